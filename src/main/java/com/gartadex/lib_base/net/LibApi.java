/*
 * Posts form parameters to the configured server and turns the JSON answer into a parsed bean or a
 * failure toast. A running counter, shared by all requests of one instance, decides when the
 * single progress dialog may hide: showProgress raises it, and requestDone lowers it first thing
 * in each answer or error.
 */
package com.gartadex.lib_base.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gartadex.lib_base.R;
import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs the app's requests at the server named by the server_url setting. Every answer is
 * {"code":200,"msg":...,"data":...}: code 200 hands data, parsed into the bean, to the callback;
 * any other code, or a failed request, shows its message and tells the callback instead.
 */
public class LibApi {
    protected final Context context;
    private ProgressDialog progress;
    /**
     * Requests started but not yet answered; the dialog is dismissed once this reaches zero or
     * below.
     */
    private int running;

    public LibApi(Context context) {
        this.context = context;
    }

    protected <T> void post(String path, Map<String, String> params, Class<T> cls, IBaseRequestImp<T> callback) {
        showProgress();
        com.lzy.okgo.request.PostRequest request = OkGo.post(context.getString(R.string.server_url) + path).tag(context);
        for (Map.Entry<String, String> e : params.entrySet()) {
            request.params(e.getKey(), e.getValue());
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Runs first, so the count drops even when parsing below fails and returns early.
                requestDone();
                JsonObject answer;
                try {
                    // Text that is not a JSON object throws here and ends as a failure.
                    answer = JsonParser.parseString(s).getAsJsonObject();
                } catch (RuntimeException e) {
                    ToastUtil.showShort(context, "数据解析失败");
                    callback.onRequestFail();
                    return;
                }
                // Example: {"code":401,"msg":"x"} shows x and calls onRequestFail; only 200
                // reaches the bean.
                if (answer.get("code").getAsInt() != 200) {
                    ToastUtil.showShort(context, answer.get("msg").getAsString());
                    callback.onRequestFail();
                    return;
                }
                callback.onRequestSuccess(new Gson().fromJson(answer.get("data"), cls));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                requestDone();
                ToastUtil.showShort(context, "网络连接失败：" + e.getMessage());
                callback.onRequestFail();
            }
        });
    }

    private void showProgress() {
        running++;
        // The count rises even for a non-Activity context, which keeps requestDone balanced; a
        // finishing Activity gets no dialog.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            if (progress == null) {
                progress = new ProgressDialog(context);
                progress.setMessage("加载中...");
            }
            progress.show();
        }
    }

    private void requestDone() {
        running--;
        // With two requests in flight, the count goes from 2 to 1 on the first answer, so the
        // dialog stays, and from 1 to 0 on the second, so it hides.
        if (running <= 0) {
            disProgress();
        }
    }

    /**
     * Hides the progress indicator.
     */
    public void disProgress() {
        // Zeroing the count lets answers of requests still running push it negative, which still
        // counts as done.
        running = 0;
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
