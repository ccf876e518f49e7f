// Stand-in for Facebook's SDK (com.facebook.android:facebook-core): FacebookException.
package com.facebook;

/**
 * Only the no-argument constructor exists here; the SDK's class also takes a message or a cause.
 */
public class FacebookException extends RuntimeException {
}
