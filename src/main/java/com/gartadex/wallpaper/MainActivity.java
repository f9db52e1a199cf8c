/*
 * Main screen that hosts five tab fragments in one container, switched by radio buttons.
 * setFragment hides every fragment created so far, then adds the chosen one the first time or
 * shows it afterwards, so each instance is kept and reused. The fourth tab needs a stored token:
 * without one the login screen opens and the home tab is shown instead. On creation a policy
 * dialog is built and shown when the stored flag equals "0", and either of its buttons stores "1".
 * A second back press within three seconds finishes the activity.
 */
package com.gartadex.wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.activitys.BaseActivity;
import com.gartadex.wallpaper.activitys.PrivacyActivity;
import com.gartadex.wallpaper.activitys.login.LoginActivity;
import com.gartadex.wallpaper.fragments.HomeFragment;
import com.gartadex.wallpaper.fragments.MineFragment;
import com.gartadex.wallpaper.fragments.ShareFragment;
import com.gartadex.wallpaper.fragments.VideoFragment;
import com.gartadex.wallpaper.fragments.VideoTeachingFrg;
import com.gartadex.wallpaper.net.Api;
import com.gartadex.wallpaper.utils.ActivityManager;
import com.gartadex.wallpaper.utils.dialog.PopUpDialog;

public class MainActivity extends BaseActivity {

    @BindView(R.id.home_rb)
    RadioButton homeRb;

    private HomeFragment mHomeFragment;
    private VideoFragment mVideoFragment;
    private ShareFragment mShareFragment;
    private MineFragment mMineFragment;
    private VideoTeachingFrg mVideoTeachingFrg;
    /**
     * True for 3000 ms after a first back press, during which a second press exits.
     */
    private boolean hasPressedBack;
    /**
     * The span offsets in initDialog index into this text, so any change to it needs new offsets.
     */
    private String content = "请您先阅读并知悉《用户协议》与《隐私政策》，我们会严格按照协议为您提供服务，保护您的信息安全。点击“同意”即表示您已阅读并同意所有条款,可以继续使用我们的产品与服务，感谢您的理解与支持";
    /**
     * 隐私政策弹窗
     */
    private Dialog dialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // initDialog must run before the flag check because it creates the dialog that may be
        // shown.
        ImmersionBar.with(this).init();
        ActivityManager.addActivity(this);
        setFragment(0);
        initDialog();
        // The dialog appears only for the exact value "0"; any other stored value skips it.
        String policyFlag = SPUtil.getString(mContext, "one", "one_key");
        if ("0".equals(policyFlag)) {
            dialog.show();
        }

    }

    private void initDialog() {
        dialog = PopUpDialog.btmWrapLog(mContext, R.layout.popup_policy, Gravity.CENTER);
        TextView contentTv = dialog.findViewById(R.id.content);
        TextView noClick = dialog.findViewById(R.id.no_click);
        TextView okClick = dialog.findViewById(R.id.ok_click);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.startActivity(mContext, 1);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.startActivity(mContext, 0);
            }
        };
        // Offsets are end-exclusive: 8 to 14 covers the first bracketed title (characters 8
        // through 13) and 15 to 21 the second; the first opens PrivacyActivity with 1, the second
        // with 0.
        ssb.setSpan(clickableSpan1, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan2, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTv.setText(ssb);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // The same two ranges are coloured blue, and setText is called again so the colour spans
        // show.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(foregroundColorSpan, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(ssb);
        // Both buttons dismiss and store "1", so declining also keeps the dialog from showing on
        // later launches.
        noClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.save(mContext, "one", "one_key", "1");
            }
        });
        okClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.save(mContext, "one", "one_key", "1");
            }
        });

    }


    private void setFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every fragment created so far is hidden first, so after commit only the chosen one is
        // visible.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mVideoFragment != null) {
            transaction.hide(mVideoFragment);
        }
        if (mShareFragment != null) {
            transaction.hide(mShareFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        if (mVideoTeachingFrg != null) {
            transaction.hide(mVideoTeachingFrg);
        }
        // Example: tapping the fourth tab with no token starts LoginActivity, checks the home
        // button again and commits with home shown, so MineFragment is not created until a token
        // exists.
        if (index == 3) {
            String token = SPUtil.getString(mContext, "apptoken", "apptoken_key");
            if (TextUtils.isEmpty(token)) {
                LoginActivity.startActivity(mContext);
                homeRb.setChecked(true);
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();

                    transaction.add(R.id.main_frg, mHomeFragment);

                } else {
                    transaction.show(mHomeFragment);
                }
                transaction.commit();
                return;
            }
        }
        switch (index) {
            case 0:
                // The first selection adds the fragment to main_frg; later selections show the
                // same instance, so its state is kept.
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();

                    transaction.add(R.id.main_frg, mHomeFragment);

                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case 1:
                if (mVideoFragment == null) {
                    mVideoFragment = new VideoFragment();

                    transaction.add(R.id.main_frg, mVideoFragment);

                } else {
                    transaction.show(mVideoFragment);
                }
                break;
            case 2:
                if (mShareFragment == null) {
                    mShareFragment = new ShareFragment();

                    transaction.add(R.id.main_frg, mShareFragment);

                } else {
                    transaction.show(mShareFragment);
                }
                break;
            case 3:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();

                    transaction.add(R.id.main_frg, mMineFragment);

                } else {
                    transaction.show(mMineFragment);
                }
                break;
            case 4:
                if (mVideoTeachingFrg == null) {
                    mVideoTeachingFrg = new VideoTeachingFrg();

                    transaction.add(R.id.main_frg, mVideoTeachingFrg);

                } else {
                    transaction.show(mVideoTeachingFrg);
                }
                break;

            // An unknown index commits with every fragment hidden.
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: press at 0 s shows the toast, press at 2 s finishes; press at 4 s instead
            // starts the cycle again.
            if (hasPressedBack) {
                finish();
            } else {
                hasPressedBack = true;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                //利用handler延迟发送更改状态信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasPressedBack = false;
                    }
                }, 3000);
            }
            // The back key is consumed both times, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @OnClick({R.id.home_rb, R.id.video_rb, R.id.share_rb, R.id.mine_rb, R.id.teach_rb})
    public void onViewClicked(View view) {
        // Maps each tab button to its index in setFragment: home 0, video 1, share 2, mine 3,
        // teach 4.
        switch (view.getId()) {
            case R.id.home_rb:
                setFragment(0);
                break;
            case R.id.video_rb:
                setFragment(1);
                break;
            case R.id.share_rb:
                setFragment(2);
                break;
            case R.id.mine_rb:
                setFragment(3);
                break;
            case R.id.teach_rb:
                setFragment(4);
                break;
        }
    }
}
