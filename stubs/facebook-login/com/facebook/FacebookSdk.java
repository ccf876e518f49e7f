// Stand-in for Facebook's SDK (com.facebook.android:facebook-core): FacebookSdk.
package com.facebook;

public final class FacebookSdk {

    private static volatile String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    /** The request code under which the login screen answers its caller. */
    public static int getCallbackRequestCodeOffset() {
        return 0xface;
    }
}
