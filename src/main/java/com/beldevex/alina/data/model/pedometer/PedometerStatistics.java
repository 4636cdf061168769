/*
 * Converts a step count into distance and calories with fixed constants: 10000 steps give 10000 *
 * 0.0007 = 7 km, and 60 * 7 * 1.036 = 435.12 kcal.
 */
package com.beldevex.alina.data.model.pedometer;

/**
 * 步数统计：步数，以及由步数算出的距离（公里）和消耗的热量（千卡）
 */
public class PedometerStatistics {

    /**
     * 步长，公里
     */
    static final double STEP_LENGTH = 0.0007;
    /**
     * 体重，千克
     */
    static final double WEIGHT = 60;
    /**
     * 每千克体重每公里消耗的千卡数
     */
    static final double CALORIE_FACTOR = 1.036;

    private final int steps;

    public PedometerStatistics(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }

    public double getDistance() {
        return steps * STEP_LENGTH;
    }

    public double getCalorie() {
        return WEIGHT * getDistance() * CALORIE_FACTOR;
    }
}
