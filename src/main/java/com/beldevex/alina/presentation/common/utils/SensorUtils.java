/*
 * Answers two kinds of question. First, whether the device has a step counter or an accelerometer,
 * both checked through hasSensor. Second, whether the running model is in one of two fixed lists
 * that need special step-counting handling. The model is matched by its exact Build.MODEL string.
 */
package com.beldevex.alina.presentation.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * 传感器相关：设备有哪些传感器，以及按机型区分的计步传感器问题
 */
public class SensorUtils {

    /**
     * 计步传感器计数不可靠的机型，改用加速度传感器计步
     */
    private static final List<String> BLACKLISTED_MODELS = Arrays.asList(
            "SM-N9005", "SM-G9006V", "HM NOTE 1LTE");

    /**
     * 只有加速度传感器打开时计步传感器才上报的机型
     */
    private static final List<String> ACCELEROMETER_MODELS = Arrays.asList(
            "MI 4LTE", "MI NOTE LTE", "Redmi Note 3");

    public static boolean hasStepCounter(Context context) {
        return hasSensor(context, Sensor.TYPE_STEP_COUNTER);
    }

    public static boolean hasAccelerometer(Context context) {
        return hasSensor(context, Sensor.TYPE_ACCELEROMETER);
    }

    public static boolean isBlacklisted() {
        return BLACKLISTED_MODELS.contains(Build.MODEL);
    }

    public static boolean needsAccelerometer() {
        return ACCELEROMETER_MODELS.contains(Build.MODEL);
    }

    /**
     * Looks up the default sensor of the given type.
     */
    private static boolean hasSensor(Context context, int type) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service counts as no sensor, so the result is false rather than a
        // thrown exception.
        return sensorManager != null && sensorManager.getDefaultSensor(type) != null;
    }
}
