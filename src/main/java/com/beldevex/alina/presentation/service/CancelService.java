/*
 * Short-lived service that takes the foreground slot with GlobalService's notification ID. On a
 * worker thread it then waits one second, drops foreground status, cancels that notification ID
 * and stops itself. Binding is not supported.
 */
package com.beldevex.alina.presentation.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.beldevex.alina.R;

/**
 * 以相同的通知ID启动前台服务，一秒后取消，从而去掉全局服务的前台通知
 */

public class CancelService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.app_ico);
        startForeground(GlobalService.NOTIFICATION_ID_GOBAL, builder.build());
        // The sleep runs off the main thread, so onStartCommand returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                stopForeground(true);
                NotificationManager nm = (NotificationManager)
                        getSystemService(NOTIFICATION_SERVICE);
                nm.cancel(GlobalService.NOTIFICATION_ID_GOBAL);
                stopSelf();
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }
}
