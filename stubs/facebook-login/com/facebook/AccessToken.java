// Stand-in for Facebook's SDK (com.facebook.android:facebook-core): AccessToken, the current one kept in the app's
// data as the SDK keeps it.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {

    private static final String PREFERENCES = "facebook-login";

    private final String token;
    private final Set<String> permissions;
    private final long expires;

    /**
     * Only the token, permissions and expiry are kept here. The real AccessToken also takes the
     * application id, the user id and more.
     */
    public AccessToken(String token, Set<String> permissions, long expires) {
        this.token = token;
        this.permissions = permissions;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }

    /** The token of the last login, until logout; none before. */
    public static AccessToken getCurrentAccessToken() {
        SharedPreferences preferences = preferences();
        String token = preferences.getString("token", null);
        return token == null ? null : new AccessToken(token,
                new HashSet<>(Arrays.asList(preferences.getString("permissions", "").split(","))),
                preferences.getLong("expires", 0));
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        SharedPreferences.Editor editor = preferences().edit().clear();
        if (accessToken != null) {
            editor.putString("token", accessToken.token)
                    .putString("permissions", String.join(",", accessToken.permissions))
                    .putLong("expires", accessToken.expires);
        }
        editor.commit();
    }

    // The calls take no context, so the data is the running application's.
    private static SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
