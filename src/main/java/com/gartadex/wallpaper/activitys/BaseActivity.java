/*
 * Subclasses supply four hooks, and onCreate calls them in a fixed order: the layout id, then the
 * Api, then the title view, then onBaseCreate, so each hook can rely on the ones before it.
 * onDestroy undoes the view binding and dismisses any progress dialog of the Api. Permission
 * results are forwarded to PermissionUtils.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartadex.lib_base.utils.StatusBarUtils;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.managers.AppStatusManager;
import com.gartadex.wallpaper.net.Api;
import com.gartadex.wallpaper.utils.PermissionUtils;

/**
 * Base of every screen: sets the layout, binds the views, creates the API object and pads the
 * title view below the status bar, then calls onBaseCreate. A screen restored in a new process,
 * where the launcher has not run, goes back to SplashActivity instead.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    /**
     * Null for screens whose onApiCreate returns null; those screens must not call it.
     */
    public Api api;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract Api onApiCreate();

    public abstract View getTitleView();

    public abstract void onBaseCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // On this path nothing is bound and api stays null, which is why onDestroy checks both.
        if (AppStatusManager.getInstance().getAppStatus() != AppStatusManager.STATUS_NORMAL) {
            startActivity(new Intent(this, SplashActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return;
        }
        setContentView(getLayoutId());
        // Must follow setContentView so that the bound views exist.
        unbinder = ButterKnife.bind(this);
        api = onApiCreate();
        initTitleLayout();
        onBaseCreate(savedInstanceState);
    }

    private void initTitleLayout() {
        final View titleView = getTitleView();
        if (titleView != null) {
            // Posted so it runs after layout, when the measured height is known. Example: a 48px
            // title under a 72px status bar becomes 120px tall with 72px of top padding, which
            // keeps its content below the bar.
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                    int barHeight = StatusBarUtils.getStatusBarHeight(mContext);
                    layoutParams.height = titleView.getMeasuredHeight() + barHeight;
                    titleView.setLayoutParams(layoutParams);
                    titleView.setPadding(0, barHeight, 0, 0);
                }
            });
        }
    }

    /**
     * Needs tv_nav_title and iv_nav_back in the layout; the back arrow is made visible and closes
     * the screen.
     */
    protected void setBackTitle(String title) {
        TextView titleTv = findViewById(R.id.tv_nav_title);
        titleTv.setText(title);
        titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.blackText));
        ImageView back = findViewById(R.id.iv_nav_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (api != null) {
            // Dismisses a dialog that is still showing so it does not outlive the window.
            api.disProgress();
        }
        super.onDestroy();
    }
}
