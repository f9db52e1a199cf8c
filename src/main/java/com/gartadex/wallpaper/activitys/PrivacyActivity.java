/*
 * Picks one of two bundled texts from the TYPE extra and shows it with a matching back title; it
 * makes no server calls.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.net.Api;

/**
 * Type 1 shows the user agreement, type 0 the privacy policy, both shipped with the app.
 */
public class PrivacyActivity extends BaseActivity {

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_privacy_layout;
    }

    @Override
    public Api onApiCreate() {
        // Shows static text only, so no Api is needed.
        return null;
    }

    @Override
    public View getTitleView() {
        return findViewById(R.id.layout_title);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // A missing extra defaults to 1; any other value, such as 2, shows the privacy policy.
        boolean agreement = getIntent().getIntExtra("TYPE", 1) == 1;
        setBackTitle(agreement ? "用户协议" : "隐私政策");
        ((TextView) findViewById(R.id.content_tv)).setText(agreement ? R.string.user_agreement : R.string.privacy_policy);
    }
}
