/*
 * Builds Google Play services API clients set up for Google Sign-In, and runs silent sign-in and
 * sign-out through a client the caller supplies. Both public factories start from the shared
 * builder in baseApiClientComponents, which adds the Sign-In API with options that ask for an ID
 * token and the user's email address. Only apiClientForSignInWithUi ties the client to a
 * FragmentActivity's lifecycle. Any other client must be connected by the caller before
 * silentSignIn or signOut can do their work.
 */
package com.gartevik.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;

public final class GoogleApiUtils {

    private GoogleApiUtils() {

    }

    public static GoogleApiClient apiClientForSignInWithUi(Context context,
                                                           FragmentActivity activity,
                                                           GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        GoogleApiClient.Builder builder = baseApiClientComponents(context);
        // Auto-management connects and disconnects the client with the activity's lifecycle, and
        // sends unresolved connection failures to the given listener.
        builder.enableAutoManage(activity, connectionFailedListener);
        return builder.build();
    }

    /**
     * This client is not auto-managed, so the caller owns its connect and disconnect calls.
     */
    public static GoogleApiClient apiClientForSignIn(Context context) {
        GoogleApiClient.Builder builder = baseApiClientComponents(context);
        return builder.build();
    }

    private static GoogleApiClient.Builder baseApiClientComponents(Context context) {
        GoogleSignInOptions.Builder googleSignInOptionsBuilder
                = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

        // Asks for an ID token issued for this client ID, alongside the default sign-in profile.
        googleSignInOptionsBuilder.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");

        googleSignInOptionsBuilder.requestEmail();
        GoogleSignInOptions googleSignInOptions = googleSignInOptionsBuilder.build();

        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(context);
        apiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions);

        return apiClientBuilder;
    }

    public static void silentSignIn(GoogleApiClient googleApiClient,
                                    ResultCallback<GoogleSignInResult> callback) {
        OptionalPendingResult<GoogleSignInResult> opr =
                Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        // With a valid cached sign-in the result is already done, and the callback runs on the
        // calling thread before this method returns; otherwise it runs later, so callers must
        // handle both timings.
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            callback.onResult(result);
        } else {
            opr.setResultCallback(callback);
        }
    }

    public static void signOut(GoogleApiClient googleApiClient) {
        // The returned pending result is dropped, so callers cannot tell when sign-out finishes or
        // whether it worked.
        Auth.GoogleSignInApi.signOut(googleApiClient);
    }
}
