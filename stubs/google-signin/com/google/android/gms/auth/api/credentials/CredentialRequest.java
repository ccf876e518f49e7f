// Stand-in for Google's Credentials API (com.google.android.gms:play-services-auth): CredentialRequest.
package com.google.android.gms.auth.api.credentials;

/** The phone keeps saved passwords only, which is what the app asks for. */
public class CredentialRequest {

    public static final class Builder {
        /**
         * The argument is ignored; the real builder given false asks for no saved passwords.
         */
        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
