/*
 * Holds one day's pedometer record and keeps its per-minute breakdown as comma-separated
 * minute:steps text, the form AppDatabase stores. getStepsByMinute parses that text into a sorted
 * map on every call, and addSteps parses it, merges the new steps into one minute, writes the text
 * back in minute order and adds the same amount to the day total.
 */
package com.beldevex.alina.data.model.database.core;

import java.util.Map;
import java.util.TreeMap;

/**
 * 一天的计步记录：日期（yyyy-MM-dd）、步数、目标步数，以及当天每分钟的步数明细
 * （"分钟:步数" 以逗号分隔，分钟为一天中的第几分钟；没有步数时为 null）
 */
public class PedometerCardEntity {

    private String date;
    private int stepCount;
    private int targetStepCount;
    private String detail;

    public PedometerCardEntity(String date, int stepCount, int targetStepCount, String detail) {
        this.date = date;
        this.stepCount = stepCount;
        this.targetStepCount = targetStepCount;
        this.detail = detail;
    }

    public String getDate() {
        return date;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getTargetStepCount() {
        return targetStepCount;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * 每分钟的步数，按分钟排序
     */
    public TreeMap<Integer, Integer> getStepsByMinute() {
        TreeMap<Integer, Integer> steps = new TreeMap<>();
        // A null or empty detail yields an empty map rather than an attempt to parse an empty
        // item.
        if (detail != null && detail.length() > 0) {
            for (String item : detail.split(",")) {
                String[] pair = item.split(":");
                steps.put(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
            }
        }
        return steps;
    }

    /**
     * 在一天中的第 minute 分钟记入 steps 步
     */
    public void addSteps(int minute, int steps) {
        TreeMap<Integer, Integer> map = getStepsByMinute();
        Integer old = map.get(minute);
        // Steps in the same minute add up: with detail "30:5", addSteps(30, 3) puts 30 -> 8 in the
        // map and the text becomes "30:8".
        map.put(minute, old == null ? steps : old + steps);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(entry.getKey()).append(':').append(entry.getValue());
        }
        detail = builder.toString();
        // The total grows by exactly the added steps, so it agrees with the sum of the map only
        // while every change goes through this method.
        stepCount += steps;
    }
}
