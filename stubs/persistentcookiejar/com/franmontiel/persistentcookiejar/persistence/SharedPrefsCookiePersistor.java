// Stand-in for PersistentCookieJar (com.franmontiel:PersistentCookieJar): SharedPrefsCookiePersistor, which keeps cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps each cookie in SharedPreferences as its Set-Cookie text, keyed by name, domain and path,
 * and reads it back with {@link Cookie#parse} against a URL of its domain.
 */
public class SharedPrefsCookiePersistor {

    private static final String PREFS = "CookiePersistence";

    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Every stored cookie, expired ones included. */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            Cookie cookie = value instanceof String ? decode(entry.getKey(), (String) value) : null;
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /** Stores the cookies, each replacing a stored one of the same name, domain and path. */
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            // Stored as Set-Cookie text, unlike the library, which stores the serialized cookie; a
            // reloaded expiry keeps only whole seconds.
            editor.putString(key(cookie), cookie.toString());
        }
        editor.apply();
    }

    /** Removes the stored cookies with the same name, domain and path as the given ones. */
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    /** "https://domain/path|name" for a secure cookie, "http://..." otherwise. */
    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Parses the stored Set-Cookie text against a URL built from the key's scheme and domain; the
     * text carries the path, expiry, domain (when not host-only) and flags.
     */
    private static Cookie decode(String key, String setCookie) {
        int schemeEnd = key.indexOf("://");
        if (schemeEnd < 0) {
            return null;
        }
        String rest = key.substring(schemeEnd + 3);
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        try {
            HttpUrl url = new HttpUrl.Builder()
                    .scheme(key.substring(0, schemeEnd))
                    .host(host)
                    .build();
            return Cookie.parse(url, setCookie);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
