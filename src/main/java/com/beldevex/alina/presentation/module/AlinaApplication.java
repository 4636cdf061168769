/*
 * Application entry point: after the base setup it starts the analytics SDK with the key and
 * channel strings, then builds the AppContainer, which also launches the background services.
 */
package com.beldevex.alina.presentation.module;

import com.beldevex.alina.presentation.common.BaseApplication;
import com.umeng.analytics.MobclickAgent;

public class AlinaApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(AlinaApplication.this, "YOUR_UMENG_APP_KEY", "baiduanzhuo");
        MobclickAgent.startWithConfigure(config);

        AppContainer.getInstance().init();
    }
}
