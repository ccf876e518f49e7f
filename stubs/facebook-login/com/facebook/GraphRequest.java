// Stand-in for Facebook's SDK (com.facebook.android:facebook-core): GraphRequest, whose "me" request the phone's
// Facebook user answers.
package com.facebook;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityThread;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "me" answers the fields asked for ("fields": name, email) of the phone's Facebook user; without
 * one on the phone the token is refused (error 190, as for an invalid token).
 */
public class GraphRequest {

    /** The phone's Facebook user: an account named by the user's name, with the user data "email". */
    static final String ACCOUNT_TYPE = "com.facebook.auth.login";

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * The token is never looked at: any token gets the first account's fields while one exists,
     * where Facebook's server refuses an invalid one.
     */
    public GraphResponse executeAndWait() {
        AccountManager accounts = AccountManager.get(ActivityThread.currentApplication());
        Account[] users = accounts.getAccountsByType(ACCOUNT_TYPE);
        if (users.length == 0) {
            return new GraphResponse(this, null, new FacebookRequestError(190));
        }
        JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "name").split(",")) {
                if (field.equals("name")) {
                    me.put("name", users[0].name);
                } else if (field.equals("email")) {
                    me.put("email", accounts.getUserData(users[0], "email"));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new GraphResponse(this, me, null);
    }

    /** Answers on the main thread, as the SDK calls back. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = executeAndWait();
            callback.onCompleted(response.object, response);
        });
    }
}
