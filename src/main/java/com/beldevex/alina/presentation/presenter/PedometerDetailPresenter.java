/*
 * Reads one day's card from the shared DataModel on the calling thread and hands it, wrapped in a
 * PedometerCard, straight to the callback.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.data.model.pedometer.DataModel;
import com.beldevex.alina.data.model.pedometer.PedometerCard;
import com.beldevex.alina.presentation.module.AppContainer;
import com.beldevex.alina.presentation.view.callback.CardDataCallback;

/**
 * 某一天的计步卡片；没有记录的一天步数为 0，目标为默认目标
 */
public class PedometerDetailPresenter {

    private final CardDataCallback callback;

    public PedometerDetailPresenter(CardDataCallback callback) {
        this.callback = callback;
    }

    public void loadByDate(String date) {
        PedometerCardEntity entity = AppContainer.peekInstance().getDataModel().getCard(date);
        // A day with no stored record gets a new entity with 0 steps and the default target, so
        // the callback always receives a card.
        if (entity == null) {
            entity = new PedometerCardEntity(date, 0, DataModel.DEFAULT_TARGET_STEP_COUNT, null);
        }
        callback.onDataLoaded(new PedometerCard(entity));
    }
}
