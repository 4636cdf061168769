/*
 * Derives display values for one day from a PedometerCardEntity: distance and calories from the
 * step total through PedometerStatistics, and active minutes and a 24-bucket hourly chart from the
 * per-minute detail, which is parsed again on each call.
 */
package com.beldevex.alina.data.model.pedometer;

import com.beldevex.alina.data.model.database.core.PedometerCardEntity;

import java.util.Map;

/**
 * 一天的计步卡片：当天的记录，以及由记录算出的距离、热量、活动时间和每小时步数的图表数据
 */
public class PedometerCard {

    private final PedometerCardEntity entity;
    private final PedometerStatistics statistics;

    public PedometerCard(PedometerCardEntity entity) {
        this.entity = entity;
        // Statistics are fixed from the step count at construction; later addSteps calls on the
        // entity do not change this card's distance or calories.
        this.statistics = new PedometerStatistics(entity.getStepCount());
    }

    public PedometerCardEntity getPedometerCardEntity() {
        return entity;
    }

    public double getDistance() {
        return statistics.getDistance();
    }

    public double getCalorie() {
        return statistics.getCalorie();
    }

    /**
     * 活动时间（分钟）：当天有步数的分钟数
     */
    public int getActiveMinutes() {
        return entity.getStepsByMinute().size();
    }

    /**
     * 当天每分钟的步数明细，没有记录时为 null
     */
    public String getDetail() {
        return entity.getDetail();
    }

    /**
     * 图表横轴：一天 24 小时，每 6 小时标一次
     */
    public String[] getChartLabels() {
        String[] labels = new String[24];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i % 6 == 0 ? i + ":00" : "";
        }
        return labels;
    }

    /**
     * 每小时的步数，每次调用返回新的数组
     */
    public float[] getChartValues() {
        float[] values = new float[24];
        for (Map.Entry<Integer, Integer> entry : entity.getStepsByMinute().entrySet()) {
            // Minute 845 falls in bucket 845 / 60 = 14, the hour from 14:00 to 15:00.
            values[entry.getKey() / 60] += entry.getValue();
        }
        return values;
    }

    /**
     * 一小时内最多的步数
     */
    public float getMaxValue() {
        float max = 0;
        // Rebuilds the hourly values on each call; a day without detail gives 0.
        for (float value : getChartValues()) {
            max = Math.max(max, value);
        }
        return max;
    }
}
