/*
 * Long-running service that, when created, puts itself in the foreground, registers
 * GlobalBroadcastReceiver and starts PedometerService. On API 18 and above it builds a
 * notification with the app icon and also starts CancelService, which reuses the same notification
 * ID; below that level it uses an empty Notification. ensureRunning starts the service only when
 * the system's running-service list lacks this class.
 */
package com.beldevex.alina.presentation.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.broadcast.GlobalBroadcastReceiver;

/**
 * 全局的主服务，用于接收各种广播
 */

public class GlobalService extends Service {
    /**
     * CancelService reads this package-private constant for its own startForeground and cancel
     * calls.
     */
    static final int NOTIFICATION_ID_GOBAL = 1001;
    /**
     * 开始服务的方法
     * @param context 程序上下文环境
     */
    public static void start(Context context){
        Intent intent = new Intent(context,GlobalService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.app_ico);
            // Foreground status is taken before CancelService starts, so the ID that CancelService
            // reuses is already held by this service.
            startForeground(NOTIFICATION_ID_GOBAL, builder.build());
            startService(new Intent(this, CancelService.class));
        } else {
            startForeground(NOTIFICATION_ID_GOBAL, new Notification());
        }
        new GlobalBroadcastReceiver().register();
        // 启动计步器服务
        startService(new Intent(this, PedometerService.class));
    }

    public static void ensureRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean running = false;
        // Compares fully qualified class names; Integer.MAX_VALUE asks for every entry the system
        // returns.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (GlobalService.class.getName().equals(service.service.getClassName())) {
                running = true;
                break;
            }
        }
        if (!running) {
            GlobalService.start(context);
        }
    }
}
