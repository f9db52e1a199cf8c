/*
 * Reads both fields when Save is tapped, checks the nickname and sends both to Api.editMineData;
 * the screen closes only when the server reports success.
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
 * Edits the nickname and introduction at the server; the nickname may not be empty.
 */
public class EditMineDataActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, EditMineDataActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_mine_layout;
    }

    @Override
    public Api onApiCreate() {
        // Built per screen so that its progress dialog belongs to this activity.
        return new Api(mContext);
    }

    @Override
    public View getTitleView() {
        return findViewById(R.id.layout_title);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        setBackTitle("编辑资料");
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so a nickname made only of spaces counts as empty.
                String nickname = ((EditText) findViewById(R.id.nickname_et)).getText().toString().trim();
                String introduction = ((EditText) findViewById(R.id.introduction_et)).getText().toString().trim();
                // Only the nickname is required; an empty introduction is sent as "".
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showShort(mContext, "昵称不能为空");
                    return;
                }
                // The answer's data is discarded. On failure LibApi has already shown a toast, and
                // the screen stays open for another try.
                api.editMineData(nickname, introduction, new IBaseRequestImp<Object>() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        ToastUtil.showShort(mContext, "保存成功");
                        finish();
                    }
                });
            }
        });
    }
}
