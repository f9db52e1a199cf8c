/*
 * Small replacement for OkGo's cookie store: keeps the cookies each host sets, for as long as the
 * process lives, and sends the unexpired ones back.
 */
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    /**
     * Cookies are kept only in this map, unlike OkGo's store, which also writes them to
     * SharedPreferences.
     */
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        List<Cookie> kept = cookies.get(url.host());
        if (kept == null) {
            kept = new ArrayList<>();
            cookies.put(url.host(), kept);
        }
        for (Cookie cookie : list) {
            for (Iterator<Cookie> old = kept.iterator(); old.hasNext(); ) {
                if (old.next().name().equals(cookie.name())) old.remove();
            }
            kept.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies.getOrDefault(url.host(), new ArrayList<>())) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
