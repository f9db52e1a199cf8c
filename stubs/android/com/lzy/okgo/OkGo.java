/*
 * Small replacement for the OkGo 2.x request library: only the members that App, LibBaseFragment
 * and LibApi call, handing the work on to OkHttp. Answers reach the callback on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount;
    /** Last good answer per request key, with the time it came. */
    private final Map<String, Object[]> cache = new HashMap<>();

    public static void init(Application app) {
        getInstance();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setCookieStore(CookieJar cookieJar) {
        builder.cookieJar(cookieJar);
        client = null;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** -1 keeps a cached answer for ever. */
    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public synchronized void putCache(String key, String body) {
        if (cacheMode != CacheMode.NO_CACHE) {
            cache.put(key, new Object[]{body, System.currentTimeMillis()});
        }
    }

    /** The cached answer to fall back on after a failure, or null. */
    public synchronized String getFailedCache(String key) {
        Object[] entry = cache.get(key);
        if (cacheMode != CacheMode.REQUEST_FAILED_READ_CACHE || entry == null) {
            return null;
        }
        boolean fresh = cacheTime < 0 || System.currentTimeMillis() - (Long) entry[1] <= cacheTime;
        return fresh ? (String) entry[0] : null;
    }

    /** Cancels every queued or running request that carries this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
