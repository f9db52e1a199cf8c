/*
 * Small replacement for OkGo's POST request: form parameters and a tag, run on OkHttp.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void execute(StringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).tag(tag).build();
        enqueue(request, url + params, OkGo.getInstance().getRetryCount(), callback);
    }

    private void enqueue(final Request request, final String cacheKey, final int retriesLeft, final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    enqueue(request, cacheKey, retriesLeft - 1, callback);
                } else {
                    fail(call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    final String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(call, response, new IOException("HTTP " + response.code()));
                        return;
                    }
                    okGo.putCache(cacheKey, body);
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            // Only onSuccess or onError is ever called here; OkGo's callbacks also
                            // get onBefore and onAfter calls around them.
                            callback.onSuccess(body, call, response);
                        }
                    });
                } catch (IOException e) {
                    fail(call, response, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call call, final Response response, final Exception e) {
                if (call.isCanceled()) {
                    return;
                }
                final String cached = okGo.getFailedCache(cacheKey);
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (cached != null) {
                            // A cached body reaches onSuccess, the same path as a fresh answer,
                            // whereas OkGo hands a cache hit to onCacheSuccess.
                            callback.onSuccess(cached, call, response);
                        } else {
                            callback.onError(call, response, e);
                        }
                    }
                });
            }
        });
    }
}
