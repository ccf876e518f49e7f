// Stand-in for Facebook's SDK (com.facebook.android:facebook-core): FacebookRequestError.
package com.facebook;

/**
 * Holds only an error code, unlike the SDK's class, which also gives a message, type and category.
 */
public class FacebookRequestError {

    private final int errorCode;

    FacebookRequestError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
