// Stand-in for Google's Credentials API (com.google.android.gms:play-services-auth): Credentials.
package com.google.android.gms.auth.api.credentials;

import android.content.Context;

public final class Credentials {

    private Credentials() {
    }

    public static CredentialsClient getClient(Context context) {
        return new CredentialsClient(context);
    }
}
