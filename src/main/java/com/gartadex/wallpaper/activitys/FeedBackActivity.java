/*
 * Checks the trimmed feedback text when Submit is tapped and posts it with the stored token
 * through Api.feedback; success shows a toast and closes the screen.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.utils.ToastUtil;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.net.Api;

/**
 * Sends the user's feedback text to the server; empty text is refused.
 */
public class FeedBackActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_feedback_layout;
    }

    @Override
    public Api onApiCreate() {
        // Built here so that BaseActivity can dismiss its progress dialog in onDestroy.
        return new Api(mContext);
    }

    @Override
    public View getTitleView() {
        return findViewById(R.id.layout_title);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        setBackTitle("意见与反馈");
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so text made only of spaces or line breaks is refused like empty
                // text.
                String content = ((EditText) findViewById(R.id.feedback_et)).getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(mContext, "请输入反馈内容");
                    return;
                }
                // Nothing from the answer is used; a failure leaves the text in place so it can be
                // sent again.
                api.feedback(content, new IBaseRequestImp<Object>() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        ToastUtil.showShort(mContext, "提交成功");
                        finish();
                    }
                });
            }
        });
    }
}
