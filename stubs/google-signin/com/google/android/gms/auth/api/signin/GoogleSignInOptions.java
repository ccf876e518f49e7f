// Stand-in for Google sign-in (com.google.android.gms:play-services-auth): GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

/** The phone's sign-in always gives the account's e-mail and an ID token, which is what the app asks for. */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Ignores the client ID, which the library makes the ID token's audience.
         */
        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
