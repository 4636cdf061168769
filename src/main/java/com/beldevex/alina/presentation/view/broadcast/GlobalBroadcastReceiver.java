package com.beldevex.alina.presentation.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.beldevex.alina.presentation.common.BaseApplication;
import com.beldevex.alina.presentation.module.AppContainer;

/**
 * 全局广播接收器：日期或时间变化时，数据模型换到新一天的记录
 */
public class GlobalBroadcastReceiver extends BroadcastReceiver {

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        BaseApplication.getAppContext().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppContainer.peekInstance().getDataModel().load();
    }
}
