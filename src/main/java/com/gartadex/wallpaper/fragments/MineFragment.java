/*
 * Shows the signed-in user's profile and a menu of account actions. Each time the fragment resumes
 * it asks the Api for the profile and fills the avatar, nickname and introduction views. Clicks on
 * the menu rows reach onViewClicked through the ButterKnife binding class, and each row either
 * opens another screen or changes stored login state.
 */
package com.gartadex.wallpaper.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.lib_base.utils.ToastUtil;
import com.gartadex.wallpaper.MainActivity;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.activitys.CollectActivity;
import com.gartadex.wallpaper.activitys.EditMineDataActivity;
import com.gartadex.wallpaper.activitys.FeedBackActivity;
import com.gartadex.wallpaper.activitys.PrivacyActivity;
import com.gartadex.wallpaper.activitys.VersionActivity;
import com.gartadex.wallpaper.beans.MineDataBean;
import com.gartadex.wallpaper.net.Api;
import com.gartadex.wallpaper.utils.ActivityManager;
import com.gartadex.wallpaper.utils.CacheUtils;
import com.gartadex.wallpaper.utils.baserecycler.GlideUtils;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_head_img)
    ImageView mineHeadImg;
    @BindView(R.id.mine_name_tv)
    TextView mineNameTv;
    @BindView(R.id.sign_tv)
    TextView signTv;

    @Override
    public Api onApiCreate() {
        // Runs from onLibApiCreate in BaseFragment, which keeps the result in the inherited api
        // field that initData calls.
        return new Api(mContext);
    }

    @Override
    public void viewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Only non-empty profile values are written, so an empty nickname or introduction leaves
     * whatever text the view already shows, and an empty avatar skips the image load.
     */
    private void initData() {
        api.mineData(new IBaseRequestImp<MineDataBean>() {
            @Override
            public void onRequestSuccess(MineDataBean mineDataBean) {
                MineDataBean.UserInfoBean userInfoBean = mineDataBean.getUser_info();
                if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                    // The avatar is a relative path and is appended to the media host to form the
                    // full image URL.
                    GlideUtils.loadCircleImage(mineHeadImg, "https://media.example/" + userInfoBean.getAvatar());
                }
                if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
                    mineNameTv.setText(userInfoBean.getNickname());
                }
                if (!TextUtils.isEmpty(userInfoBean.getIntroduction())) {
                    signTv.setText(userInfoBean.getIntroduction());
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.frg_mine_layout;
    }

    @Override
    public void loadData() {

    }

    /**
     * Reloading on every resume means changes made in EditMineDataActivity appear as soon as the
     * user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void startPackageName(Context context, String id, String packageName) {
        try {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + id);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // NEW_TASK lets startActivity work when the context passed in is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * The binding class attaches one debounced listener per listed id and routes it here, so an id
     * added to this annotation needs a matching case below.
     */
    @OnClick({R.id.mine_head_img, R.id.mine_like_click, R.id.out_click, R.id.clear_click,
            R.id.about_us_click, R.id.feedback_click, R.id.privacy_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_head_img://编辑资料
                EditMineDataActivity.startActivity(mContext);
                break;
            case R.id.mine_like_click://我喜欢
                CollectActivity.Companion.startActivity(mContext);
                break;
            case R.id.out_click://退出登录
                // Logout stores a null token and resets the pay status to "0" before
                // ActivityManager.exit runs. MainActivity is started last, so it opens after the
                // stored session has been cleared.
                SPUtil.save(mContext, "apptoken", "apptoken_key", null);
                SPUtil.save(mContext, "pay_status", "pay_status_key", "0");
                ActivityManager.exit();
                MainActivity.startActivity(mContext);
                break;
            case R.id.clear_click://清除缓存
                // The success toast is shown without checking the result of cleanInternalCache.
                CacheUtils.cleanInternalCache(mContext);
                ToastUtil.showShort(mContext, "清理成功");
                break;
            case R.id.about_us_click://关于我们
                VersionActivity.startActivity(mContext);
                break;
            case R.id.feedback_click://意见与反馈
                FeedBackActivity.startActivity(mContext);
                break;
            case R.id.privacy_click://用户协议和隐私协议
                // The 1 is passed to PrivacyActivity unchanged. Its meaning is set in
                // PrivacyActivity.
                PrivacyActivity.startActivity(mContext, 1);
                break;
        }
    }

}
