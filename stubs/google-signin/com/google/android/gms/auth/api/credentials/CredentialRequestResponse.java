// Stand-in for Google's Credentials API (com.google.android.gms:play-services-auth): CredentialRequestResponse.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequestResponse {

    private final Credential credential;

    CredentialRequestResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
