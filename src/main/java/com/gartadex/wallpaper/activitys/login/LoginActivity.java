/*
 * Checks the entered name and password, posts them through Api.login, and on success saves the
 * returned token and pay status before closing. Later requests read the token through
 * Api.userParams, and PayActivity writes the pay status under the same name and key.
 */
package com.gartadex.wallpaper.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.lib_base.utils.ToastUtil;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.activitys.BaseActivity;
import com.gartadex.wallpaper.beans.LoginBean;
import com.gartadex.wallpaper.net.Api;

/**
 * Logs in at the server and stores the token and the user's pay status.
 */
public class LoginActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_layout;
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public View getTitleView() {
        return findViewById(R.id.layout_title);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        setBackTitle("登录");
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is trimmed, while the password is sent as typed, so its leading or
                // trailing spaces count.
                String username = ((EditText) findViewById(R.id.username_et)).getText().toString().trim();
                String password = ((EditText) findViewById(R.id.password_et)).getText().toString();
                // Both must be non-empty; a password made only of spaces passes this check.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    ToastUtil.showShort(mContext, "请输入用户名和密码");
                    return;
                }
                api.login(username, password, new IBaseRequestImp<LoginBean>() {
                    @Override
                    public void onRequestSuccess(LoginBean bean) {
                        // Saved before finish, so requests started after this screen closes carry
                        // the token.
                        SPUtil.save(mContext, "apptoken", "apptoken_key", bean.getToken());
                        SPUtil.save(mContext, "pay_status", "pay_status_key", bean.getPay_status());
                        ToastUtil.showShort(mContext, "登录成功");
                        // On failure LibApi has shown the message, and the screen stays open.
                        finish();
                    }
                });
            }
        });
    }
}
