/*
 * Decides what the launch screen shows and where it goes next. onBaseCreate fetches a switch from
 * the server and stores its status and version through ServerJudge. Once storage permission is
 * granted, it either loads a splash ad into splashContainer or runs a three-second countdown
 * through the handler. The countdown's end and the ad callbacks for error, timeout, skip and
 * time-over all call skipActivity, which routes to the guide on first run and to MainActivity
 * afterwards. A request whose grant is still pending is kept in permissionUtils and repeated from
 * onRestart.
 */
package com.gartadex.wallpaper.activitys;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.wallpaper.MainActivity;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.beans.SwitchBean;
import com.gartadex.wallpaper.managers.AppStatusManager;
import com.gartadex.wallpaper.net.Api;
import com.gartadex.wallpaper.utils.PackageUtils;
import com.gartadex.wallpaper.utils.PermissionUtils;
import com.gartadex.wallpaper.utils.ServerJudge;
import com.gartadex.wallpaper.utils.TTAdManagerHolder;

/**
 * 描述：各种业务逻辑判断
 */
public class SplashActivity extends BaseActivity {
    /**
     * Holds the splash ad view; it is hidden on the countdown path.
     */
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    /**
     * Countdown ticks left. Each message 1 takes one off, a second apart, so starting from 3
     * navigation comes about three seconds after the first tick: 3→2, 2→1, 1→0, then message 2.
     */
    private int second = 3;


    private TTAdNative mTTAdNative;
    /**
     * Handed to loadSplashAd as its timeout argument, in milliseconds.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Ad slot code id placed in the AdSlot that loadSplashAd builds.
     */
    private String mCodeId = "887392829";

    /**
     * Hidden whenever the ad path is taken; it stays visible during the countdown.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * The storage request still waiting for a grant; it asks again when the user comes back.
     */
    private PermissionUtils permissionUtils;


    /**
     * Runs on the looper of the thread that constructs the activity. Message 1 is a countdown tick
     * that re-posts itself every second while second is above zero; any other message triggers
     * navigation.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                if (second > 0){
                    second--;
                    Message msg2 = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg2, 1000);
                }else {
                    handler.sendEmptyMessage(2);
                }
            }else {
                skipActivity();
            }
        }
    };

    /**
     * 跳转
     */
    private void skipActivity() {

        // The "First" flag defaults to true when absent, so only the first launch reaches
        // GuidanceActivity. commit writes the flag synchronously before the next screen starts.
        SharedPreferences sharedPreferences = getSharedPreferences("FirstRun", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("First", true)) {
            sharedPreferences.edit().putBoolean("First", false).commit();
            GuidanceActivity.startActivity(mContext);
        } else {
            MainActivity.startActivity(mContext);
        }
        // Removes the splash screen from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    /**
     * Both storage permissions must be granted before the choice between ad and countdown is made.
     */
    private static final String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_splash_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate; loadSplashAd uses it and is only called from inside the
        // bgSwitch callback.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }


    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        PermissionUtils.init(mContext);
        // The choice between ad and countdown is made inside the success callback; a failed
        // request runs the countdown.
        api.bgSwitch(new IBaseRequestImp<SwitchBean>() {
            @Override
            public void onRequestSuccess(final SwitchBean bean) {
                // Server values are stored before the permission check, so they are kept even
                // while permission is still pending.
                ServerJudge.INSTANCE.setComStatus(mContext, bean.getMi_status());
                // Integer.valueOf throws NumberFormatException if app_version is not a decimal
                // integer.
                ServerJudge.INSTANCE.setVersion(mContext, Integer.valueOf(bean.getApp_version()));

                if (PermissionUtils.isGranted(mPermission)) {
                    // A server version newer than the installed version code shows the ad;
                    // otherwise mi_status "1" also shows it. E.g. server 12 against installed 10
                    // loads the ad, while 10 against 10 with mi_status "0" runs the countdown.
                    if (Integer.valueOf(bean.getApp_version())>PackageUtils.getVersionCode(mContext)){
                        ll.setVisibility(View.GONE);
                        loadSplashAd();
                    }else {
                        if ("1".equals(bean.getMi_status())){
                            ll.setVisibility(View.GONE);
                            loadSplashAd();
                        }else {
                            splashContainer.setVisibility(View.GONE);
                            handler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    // Kept in a field so that onRestart can repeat the request.
                    permissionUtils = PermissionUtils.permission(mPermission);
                    permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            permissionUtils = null;
                            // Same choice as the already-granted branch above, made once the grant
                            // arrives.
                            if (Integer.valueOf(bean.getApp_version())>PackageUtils.getVersionCode(mContext)){
                                ll.setVisibility(View.GONE);
                                loadSplashAd();
                            }else {
                                if ("1".equals(bean.getMi_status())){
                                    ll.setVisibility(View.GONE);
                                    loadSplashAd();
                                }else {
                                    splashContainer.setVisibility(View.GONE);
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }

                        @Override
                        public void onDenied() {
                            // On denial the app settings page opens; back from it, onRestart
                            // checks again.
                            PermissionUtils.openAppSettings();
                            Toast.makeText(mContext, "请允许权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                    permissionUtils.request();
                }
            }

            @Override
            public void onRequestFail() {
                // This path skips the permission check too, so it never asks for storage access.
                splashContainer.setVisibility(View.GONE);
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a request still awaiting a grant is repeated; onGranted nulls the field, so later
        // restarts do nothing.
        if (permissionUtils != null) {
            permissionUtils.request();
        }
    }


    private void loadSplashAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // String.valueOf turns a null message into "null", so the log call always gets a
                // string.
                LogUtils.e(String.valueOf(s));
                skipActivity();
            }
            @Override
            public void onTimeout() {
                LogUtils.e("超时");
                skipActivity();
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                if(ad == null) return;

                View view = ad.getSplashView();
                // The ad view is added only while the container is bound and the activity is not
                // finishing; otherwise the app moves on at once.
                if (view != null && splashContainer != null && !SplashActivity.this.isFinishing()){
                    // Clearing first keeps a single ad view in the container.
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                }else{
                    skipActivity();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.e("开屏广告点击");
                        // 4: download-type ad
                        if (ad.getInteractionType() == 4){
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                boolean hasShow = false;
                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    // hasShow belongs to this listener, and a new listener is set
                                    // on each click, so the in-progress log appears once per
                                    // click.
                                    if (!hasShow) {
                                        LogUtils.e("下载中...");
                                        hasShow = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    LogUtils.e("下载暂停...");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    LogUtils.e("下载失败...");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    LogUtils.e("下载完成...");
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    LogUtils.e("安装完成...");
                                }

                                @Override
                                public void onIdle() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.e("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        // Drops any pending countdown tick before leaving.
                        handler.removeMessages(1);
                        skipActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.e("开屏广告倒计时结束");
                        // Same cleanup as onAdSkip, reached when the ad's own countdown runs out.
                        handler.removeMessages(1);
                        skipActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown chain so no tick re-posts after the activity is gone.
        handler.removeMessages(1);

    }
}
