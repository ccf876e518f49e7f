// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms:play-services-base).
package com.google.android.gms.common;

/** The phone's sign-in service is always available: no error of a connection is one that the user could fix. */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        // Always false in this stub; the library answers true for codes such as SERVICE_MISSING.
        return false;
    }
}
