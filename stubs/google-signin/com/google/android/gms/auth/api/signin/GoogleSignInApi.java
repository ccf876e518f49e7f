// Stand-in for Google sign-in (com.google.android.gms:play-services-auth): GoogleSignInApi (Auth.GoogleSignInApi),
// answered from the phone's Google account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The sign-in intent opens the phone's account choice (SignInHubActivity). The account signed in
 * to the app is kept in the app's data until it signs out; silent sign-in answers it while it is
 * still on the phone, and otherwise that the user must choose (SIGN_IN_REQUIRED).
 */
public class GoogleSignInApi {

    /** The phone's Google accounts: named by their e-mail, with the user's name as the user data "name". */
    static final String ACCOUNT_TYPE = "com.google";

    private static final String PREFERENCES = "google-signin";
    private static final String SIGNED_IN_KEY = "account";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        int statusCode = data.getIntExtra(SignInHubActivity.EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        if (statusCode != CommonStatusCodes.SUCCESS) {
            return new GoogleSignInResult(null, new Status(statusCode));
        }
        // The result carries no context: the data is the running application's.
        Context context = ActivityThread.currentApplication();
        String email = data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        preferences(context).edit().putString(SIGNED_IN_KEY, email).commit();
        return new GoogleSignInResult(account(context, email), new Status(CommonStatusCodes.SUCCESS));
    }

    /**
     * Always answers at once, unlike the library, whose silent sign-in may still be pending and
     * need a result callback.
     */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        String email = preferences(client.getContext()).getString(SIGNED_IN_KEY, null);
        GoogleSignInAccount account = email == null ? null : account(client.getContext(), email);
        return new OptionalPendingResult<>(account == null
                ? new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED))
                : new GoogleSignInResult(account, new Status(CommonStatusCodes.SUCCESS)));
    }

    /**
     * Returns nothing in this stub; the library's signOut returns a PendingResult of the status.
     */
    public void signOut(GoogleApiClient client) {
        preferences(client.getContext()).edit().remove(SIGNED_IN_KEY).commit();
    }

    /** The phone's account with this e-mail, or null when the phone has none. */
    private static GoogleSignInAccount account(Context context, String email) {
        AccountManager accounts = AccountManager.get(context.getApplicationContext());
        for (Account account : accounts.getAccountsByType(ACCOUNT_TYPE)) {
            if (account.name.equals(email)) {
                return new GoogleSignInAccount(email, idToken(email, accounts.getUserData(account, "name")));
            }
        }
        return null;
    }

    /** An unsigned token in the ID token's form (header.claims.signature) with the account's e-mail and names. */
    private static String idToken(String email, String name) {
        try {
            JSONObject claims = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("email", email)
                    .put("email_verified", true)
                    .put("name", name)
                    .put("given_name", name.split(" ", 2)[0])
                    .put("family_name", name.contains(" ") ? name.split(" ", 2)[1] : "");
            // Unsigned (alg none), unlike the library's ID tokens, which Google signs.
            return base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
