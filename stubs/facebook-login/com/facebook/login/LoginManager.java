// Stand-in for Facebook login (com.facebook.android:facebook-login): LoginManager, which opens the login screen
// (FacebookActivity) and hands its answer to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/** A login gives a token with the permissions asked for, valid for 60 days; logout forgets it. */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).register(FacebookSdk.getCallbackRequestCodeOffset(), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                AccessToken token = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_TOKEN),
                        new HashSet<>(data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS)),
                        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                        .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions)),
                FacebookSdk.getCallbackRequestCodeOffset());
    }

    public void logOut() {
        // Only the access token is cleared here; the real SDK's logOut also clears the current
        // Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
