// Stand-in for PersistentCookieJar (com.franmontiel:PersistentCookieJar): SetCookieCache, an in-memory cookie cache holding one cookie per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Holds one cookie per name, domain and path; a newer cookie replaces the held one. Expired
 * cookies are yielded like the others (the cookie jar drops them, through the iterator's remove,
 * when loading a request).
 */
public class SetCookieCache implements Iterable<Cookie> {

    /**
     * Keeps arrival order; the library's cache is a HashSet and gives no order.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    /** Adds the cookies, each replacing a held one of the same name, domain and path. */
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = key(cookie);
            // Re-inserting moves the replaced cookie to the end, in arrival order.
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    static String key(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }
}
