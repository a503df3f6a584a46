// Stand-in for OkGo (com.lzy.okgo), which no registry serves here; it hands the work on to OkHttp 3.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in SharedPreferences: one string set for each host that set them.
 */
public class SPCookieStore {

    private final SharedPreferences preferences;

    public SPCookieStore(Context context) {
        preferences = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /**
     * Each cookie replaces the one of the same name that its host set before.
     */
    public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Set<String> saved = new HashSet<>(preferences.getStringSet(url.host(), Collections.emptySet()));
        for (Cookie cookie : cookies) {
            saved.removeIf(text -> text.startsWith(cookie.name() + "="));
            saved.add(cookie.toString());
        }
        preferences.edit().putStringSet(url.host(), saved).apply();
    }

    /**
     * The unexpired cookies, from any host, that match the url.
     */
    @SuppressWarnings("unchecked")
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // Reads every host's saved cookies and keeps those that match the url, whereas OkGo's
        // SPCookieStore looks only under the url's own host.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            HttpUrl origin = url.newBuilder().host(entry.getKey()).build();
            for (String text : (Set<String>) entry.getValue()) {
                Cookie cookie = Cookie.parse(origin, text);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }
}
