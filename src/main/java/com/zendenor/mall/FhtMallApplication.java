/*
 * Stores the application context in a static field before any other start-up step, then runs each
 * plugin's init and each helper's init once, in a fixed order, on the main thread while the
 * process starts. getAppContext returns null until this onCreate has run.
 */
package com.zendenor.mall;

import android.app.Application;
import android.content.Context;

import com.zendenor.mall.base.helper.DataSyncHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.model.pay.weixin.mgr.WeiXinPayHandle;
import com.zendenor.mall.plugin.BugLyPlugin;
import com.zendenor.mall.plugin.EventBusPlugin;
import com.zendenor.mall.plugin.LogUtilsPlugin;
import com.zendenor.mall.plugin.OkHttpPlugin;
import com.zendenor.mall.plugin.RealmPlugin;

/**
 * 应用入口: 初始化各个插件与帮助类
 */
public class FhtMallApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before the init calls below, so any of them that reads getAppContext
        // gets a non-null context.
        appContext = getApplicationContext();

        LogUtilsPlugin.getInstance().init();
        OkHttpPlugin.getInstance().init();
        RealmPlugin.getInstance().init(this);
        EventBusPlugin.getInstance().init();
        BugLyPlugin.getInstance().init(this);

        DataSyncHelper.init(this);
        LocationHelper.INSTANCE.init(this);
        // The payment handler is registered with the app ID taken from FhtMallConfig.
        WeiXinPayHandle.init(this, FhtMallConfig.WEIXIN_PAY.APP_ID);
    }
}
