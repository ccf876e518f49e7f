// Stand-in for Google sign-in (com.google.android.gms:play-services-auth): GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

/** A Google account of the phone, as signed in to the app: its e-mail and the ID token made from it and its names. */
public class GoogleSignInAccount {

    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Always set in this stub; the library's getIdToken gives null unless the options asked for an
     * ID token.
     */
    public String getIdToken() {
        return idToken;
    }
}
