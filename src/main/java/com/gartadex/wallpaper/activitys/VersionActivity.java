/*
 * Shows a version-information screen. startActivity launches it, onBaseCreate applies ImmersionBar
 * to the window and sets the back-title text, and layoutTitle is returned as the title view.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.gartadex.lib_base.views.FontLayout;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.net.Api;

public class VersionActivity extends BaseActivity{
    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    public static void startActivity(Context context){
        Intent intent = new Intent(context,VersionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        setBackTitle("版本信息");
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    /**
     * The layout reused here is act_about_us_layout, so the three bound ids must exist in it or
     * binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_about_us_layout;
    }
}
