/*
 * On opening and after each purchase answer, showStatus labels the user as a member or not from
 * ServerJudge's pay status. Tapping pay calls Api.pay with the stored token. The answer's status
 * is saved, and the label and a toast follow it.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.lib_base.utils.ToastUtil;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.beans.LoginBean;
import com.gartadex.wallpaper.net.Api;
import com.gartadex.wallpaper.utils.ServerJudge;

/**
 * The purchase screen: shows the pay status and asks the server's billing to buy; the status
 * the billing answers is stored and shown.
 */
public class PayActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_layout;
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
        setBackTitle("开通会员");
        showStatus();
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                api.pay(new IBaseRequestImp<LoginBean>() {
                    @Override
                    public void onRequestSuccess(LoginBean bean) {
                        // Stored under the same name and key that LoginActivity uses, before
                        // showStatus reads the status again.
                        SPUtil.save(mContext, "pay_status", "pay_status_key", bean.getPay_status());
                        showStatus();
                        // "0" means the purchase did not complete; any other value is reported as
                        // paid.
                        ToastUtil.showShort(mContext, "0".equals(bean.getPay_status()) ? "支付未完成" : "支付成功");
                    }
                });
            }
        });
    }

    private void showStatus() {
        // Only "0" reads as not a member; any other value, including "", shows as a member.
        boolean unpaid = "0".equals(ServerJudge.INSTANCE.getPayStatus(mContext));
        ((TextView) findViewById(R.id.pay_status_tv)).setText(unpaid ? "未开通会员" : "已开通会员");
    }
}
