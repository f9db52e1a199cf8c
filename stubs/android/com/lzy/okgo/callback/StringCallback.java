/*
 * Small replacement for OkGo's string callback: the answer's body as text, or the failure.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /** response is null when no answer came at all. */
    public void onError(Call call, Response response, Exception e) {
    }
}
