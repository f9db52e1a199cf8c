/*
 * Application setup that keeps a static handle to itself and, on start, configures logging, the
 * global OkGo HTTP client, app-status tracking, notifications, the X5 web SDK and the ad manager.
 * It also pins the font scale to the default.
 */
package com.gartadex.wallpaper;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.apkfuns.logutils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.tencent.smtt.sdk.QbSdk;
import com.gartadex.wallpaper.helper.NotificationHelper;
import com.gartadex.wallpaper.managers.AppStatusManager;
import com.gartadex.wallpaper.utils.TTAdManagerHolder;

public class App extends Application {

    private NotificationHelper helper;
    /**
     * Set only in onCreate, so getInstans returns null before the application has been created.
     */
    private static App app;
    public static App getInstans(){
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        app= (App) getApplicationContext();
        LogUtils.getLogConfig()
                .configAllowLog(true)//是否输出日志
                .configShowBorders(true);//是否排版显示
        initOkgo();
        AppStatusManager.init(this);
        helper=NotificationHelper.getInstance();
        QbSdk.initX5Environment(this, null);
        TTAdManagerHolder.init(this);


    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any non-default font scale goes through getResources, which resets the configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A font scale other than 1, for example 1.3 set by the user, is replaced by a default
        // configuration, so text stays at its normal size whatever the system setting.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }
    private void initOkgo() {
        OkGo.init(this);
        try {
            // All three timeouts are 60000 ms, a failed request falls back to the cache, requests
            // retry once, and cookies persist across runs; any exception here is only printed.
            OkGo.getInstance().setConnectTimeout(60000L).setReadTimeOut(60000L)
                    .setWriteTimeOut(60000L)
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).setCacheTime(-1)
                    .setRetryCount(1).setCookieStore(new PersistentCookieStore());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
