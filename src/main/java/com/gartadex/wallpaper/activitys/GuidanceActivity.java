/*
 * Marks the guide as seen as soon as it opens, then waits for the enter button to open
 * MainActivity and close itself.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.MainActivity;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.net.Api;

/**
 * First-run guide. It stores "0" under "one", so MainActivity shows the privacy dialog once.
 */
public class GuidanceActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuidanceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_guidance_layout;
    }

    @Override
    public Api onApiCreate() {
        // No server calls are made here, so api stays null.
        return null;
    }

    @Override
    public View getTitleView() {
        // There is no title view, so BaseActivity adds no status bar padding.
        return null;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Saved on creation, so leaving the guide without tapping enter still counts as seen.
        SPUtil.save(mContext, "one", "one_key", "0");
        findViewById(R.id.enter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startActivity(mContext);
                // Finished so that Back from MainActivity does not return to the guide.
                finish();
            }
        });
    }
}
