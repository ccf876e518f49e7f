// Stand-in for Google sign-in (com.google.android.gms:play-services-auth): GoogleSignInStatusCodes.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {

    /** The user left the account choice without picking an account. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}
