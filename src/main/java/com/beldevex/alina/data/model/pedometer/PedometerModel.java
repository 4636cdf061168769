/*
 * Turns sensor events into step counts and passes them to the DataModel held by AppContainer. With
 * the step-counter sensor it adds the rise in the cumulative count since the previous event; with
 * the accelerometer it counts a step when the magnitude dips below LOW and then rises above HIGH,
 * at most one per 250 ms. load and onDestroy reset the counter baseline so a new registration does
 * not count steps taken in between.
 */
package com.beldevex.alina.data.model.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.beldevex.alina.presentation.module.AppContainer;

/**
 * 计步器模型：监听计步传感器或加速度传感器，把每一步记入数据模型中当天的记录
 */
public class PedometerModel implements SensorEventListener {

    /**
     * 加速度（m/s²）先低于 LOW 再高于 HIGH 记为一步
     */
    private static final float LOW = 9.0f;
    private static final float HIGH = 11.5f;
    /**
     * 两步之间至少间隔 250 毫秒（事件时间戳以纳秒计）
     */
    private static final long MIN_STEP_INTERVAL = 250000000L;

    /**
     * 计步传感器上一次的累计值，-1 表示还没有收到
     */
    private float lastCounterValue = -1;
    /**
     * Set by a dip under LOW; a peak above HIGH counts only while it is set, and counting clears
     * it.
     */
    private boolean belowLow;
    /**
     * Nanosecond timestamp of the last counted accelerometer step; starts at 0.
     */
    private long lastStepTime;

    /**
     * 接上今天已记录的步数，传感器的累计值从下一个事件重新起算
     */
    public void load() {
        lastCounterValue = -1;
        belowLow = false;
        getDataModel().getTodayCard();
    }

    /**
     * 保存今天的步数
     */
    public void onDestroy() {
        getDataModel().save();
        lastCounterValue = -1;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            float value = event.values[0];
            // 第一个值是开机以来的累计步数，只作为起点；累计值变小说明重新开机，同样重新起算
            if (lastCounterValue < 0 || value < lastCounterValue) {
                lastCounterValue = value;
                return;
            }
            // Example: baseline 1200 and event value 1205 give 5 steps, and the baseline moves to
            // 1205.
            int steps = (int) (value - lastCounterValue);
            if (steps > 0) {
                lastCounterValue += steps;
                getDataModel().addSteps(steps);
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Accelerometer readings include gravity, about 9.8 m/s² at rest, so steps show as
            // swings around that value.
            double magnitude = Math.sqrt(x * x + y * y + z * z);
            if (magnitude < LOW) {
                belowLow = true;
            } else if (magnitude > HIGH && belowLow) {
                belowLow = false;
                if (event.timestamp - lastStepTime >= MIN_STEP_INTERVAL) {
                    lastStepTime = event.timestamp;
                    getDataModel().addSteps(1);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private DataModel getDataModel() {
        return AppContainer.peekInstance().getDataModel();
    }
}
