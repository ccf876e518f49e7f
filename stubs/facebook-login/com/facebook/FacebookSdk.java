// Stand-in for Facebook's SDK (com.facebook.android:facebook-core): FacebookSdk.
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** The stand-in talks to no Facebook server, so the app's id is not needed. */
    public static void setApplicationId(String id) {
    }

    /** The request code under which the login screen answers its caller. */
    public static int getCallbackRequestCodeOffset() {
        return 0xface;
    }
}
