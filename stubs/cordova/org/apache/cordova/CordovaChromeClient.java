// Stand-in for Apache Cordova Android 1.x: org.apache.cordova.CordovaChromeClient, the chrome client of the host's web view.
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * The web view's chrome client; keeps the host it belongs to and otherwise behaves as a plain
 * {@link WebChromeClient}.
 */
public class CordovaChromeClient extends WebChromeClient {

    protected final Context ctx;

    public CordovaChromeClient(Context ctx) {
        this.ctx = ctx;
    }
}
