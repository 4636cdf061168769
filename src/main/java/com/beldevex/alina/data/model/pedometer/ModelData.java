/*
 * Wraps today's record for ModelCallback listeners; DataModel builds one per notification around
 * the same entity object it caches.
 */
package com.beldevex.alina.data.model.pedometer;

import com.beldevex.alina.data.model.database.core.PedometerCardEntity;

/**
 * 数据模型载入或更新后交给 ModelCallback 的数据：今天的记录
 */
public class ModelData {

    private final PedometerCardEntity todayCard;

    public ModelData(PedometerCardEntity todayCard) {
        this.todayCard = todayCard;
    }

    public PedometerCardEntity getTodayCard() {
        return todayCard;
    }
}
