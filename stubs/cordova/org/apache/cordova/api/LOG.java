// Stand-in for Apache Cordova Android 1.x: org.apache.cordova.api.LOG, the host's debug log (hands on to android.util.Log).
package org.apache.cordova.api;

import android.util.Log;

/**
 * Debug logging for the Cordova host and its plugins.
 */
public class LOG {

    private LOG() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
