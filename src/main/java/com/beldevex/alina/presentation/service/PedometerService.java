/*
 * Connects the shared PedometerModel, itself a SensorEventListener, to a hardware sensor. onCreate
 * loads the pedometer and data models from AppContainer, then registers the model on the step
 * counter when one exists and is not blacklisted. Otherwise it registers the model on the
 * accelerometer, and on neither sensor if both are absent. START_STICKY asks the system to
 * recreate the service after it is killed. onDestroy releases the model and unregisters the
 * listeners.
 */
package com.beldevex.alina.presentation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.beldevex.alina.data.model.pedometer.PedometerModel;
import com.beldevex.alina.presentation.common.utils.SensorUtils;
import com.beldevex.alina.presentation.module.AlinaApplication;
import com.beldevex.alina.presentation.module.AppContainer;

/**
 * 计步器服务，控制计步器模型对传感器的监听
 */

public class PedometerService extends Service {

    private Context mContext;
    private PedometerModel pedometer;
    private SensorManager sensorManager;
    private SensorEventListener accelerometerListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = AlinaApplication.getAppContext();
        // 计步器模块初始化
        pedometer = AppContainer.peekInstance().getPedometerModel();
        pedometer.load();
        AppContainer.peekInstance().getDataModel().load();

        // 获得传感器管理的实例
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // 如果存在计步器传感器，打开计步器传感器
        if (SensorUtils.hasStepCounter(mContext) && !SensorUtils.isBlacklisted()) {
            // 部分设备需要提前打开加速度传感器
            if (SensorUtils.needsAccelerometer()) {
                // Its callbacks are empty: it exists only to keep the accelerometer registered
                // while the step counter is in use.
                accelerometerListener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    }
                };
                sensorManager.registerListener(accelerometerListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            }
            // SENSOR_DELAY_UI is the rate used for every registration in this service.
            sensorManager.registerListener(pedometer, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_UI);
        }
        // 否则打开加速度传感器
        else if (SensorUtils.hasAccelerometer(mContext)) {
            sensorManager.registerListener(pedometer, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pedometer != null) {
            pedometer.onDestroy();
            // Unregistering with only the listener removes the model from whichever sensor it was
            // attached to.
            sensorManager.unregisterListener(pedometer);
            pedometer = null;
        }
        if (accelerometerListener != null) sensorManager.unregisterListener(accelerometerListener);
        if (sensorManager != null) sensorManager = null;
        if (mContext != null) mContext = null;
    }
}
