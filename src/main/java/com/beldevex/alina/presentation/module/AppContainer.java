/*
 * Process-wide holder of the database, the DataModel and the PedometerModel. getInstance creates
 * it lazily, using double-checked locking on a volatile field. init then builds the components,
 * loads the initial data and makes sure GlobalService runs. peekInstance returns the instance
 * without creating it, so it is null before getInstance, and the getters return null until init
 * has run.
 */
package com.beldevex.alina.presentation.module;

import android.content.Context;

import com.beldevex.alina.data.model.pedometer.DataModel;
import com.beldevex.alina.data.model.pedometer.PedometerModel;
import com.beldevex.alina.data.model.database.AppDatabase;
import com.beldevex.alina.presentation.common.BaseApplication;
import com.beldevex.alina.presentation.service.GlobalService;

public class AppContainer {
    private static volatile AppContainer instance = null;

    private final Context mContext;
    private AppDatabase database;
    private DataModel dataModel;
    private PedometerModel pedometerModel;

    public static AppContainer getInstance() {
        if (instance == null) {
            synchronized (AppContainer.class) {
                if (instance == null) {
                    instance = new AppContainer();
                }
            }
        }
        return instance;
    }

    private AppContainer() {
        mContext = BaseApplication.getAppContext();
    }

    /**
     * 初始化数据层组件
     * 顺序：数据库--数据模型--计步器模型--录入初始数据--启动服务
     */
    void init() {
        // The service is started last because PedometerService reads the pedometer and data models
        // through peekInstance in its own onCreate.
        database = new AppDatabase(mContext);
        dataModel = new DataModel(mContext);
        pedometerModel = new PedometerModel();
        // 录入初始数据
        peekInstance().getDataModel().loadInitialData();
        // 启动服务
        GlobalService.ensureRunning(mContext);
    }

    public static AppContainer peekInstance() {
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public PedometerModel getPedometerModel() {
        return pedometerModel;
    }
}
