package com.gartevik.data;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.model.UserCredentials;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The OkHttp cookie jar of the app: cookies are kept in memory and the persistent ones also in
 * SharedPreferences, so a server session survives a restart. Everything is dropped when the user
 * session ends.
 */
public class CookieJarWrapper implements CookieJar, UserSession.OnLogoutListener {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public CookieJarWrapper(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Cookies persisted by an earlier run are loaded up front, so the first request after a
        // restart already sends them.
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Every cookie goes into memory, but only persistent ones reach storage, so session
        // cookies end with the process.
        cache.addAll(cookies);
        List<Cookie> persistentCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        // This is called even when there are no persistent cookies, in which case the list is
        // empty.
        persistor.saveAll(persistentCookies);
    }

    /**
     * Expired cookies are dropped on the way.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // A cookie expiring exactly now is still sent. Expired cookies leave the cache here
            // and the storage below, whichever URL they belong to.
            if (cookie.expiresAt() < now) {
                expiredCookies.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                validCookies.add(cookie);
            }
        }
        if (!expiredCookies.isEmpty()) {
            persistor.removeAll(expiredCookies);
        }
        return validCookies;
    }

    /**
     * This is synchronized with the load and save methods, so no request can run against a
     * half-cleared jar.
     */
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }

    @Override
    public void onLogoutRequested(UserCredentials user, @UserSession.StopReason int reason) {
        // The logout request still needs the session cookies; they go when the logout is finished.
    }

    @Override
    public void onLogoutFinished() {
        // Memory and storage are both emptied only after the logout request has been sent with the
        // cookies.
        clear();
    }
}
