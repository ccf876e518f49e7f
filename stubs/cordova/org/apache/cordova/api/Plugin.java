// Stand-in for Apache Cordova Android 1.x: org.apache.cordova.api.Plugin, the base class of a native service the page calls.
package org.apache.cordova.api;

import org.json.JSONArray;

/**
 * A native service. The {@link PluginManager} creates it from the class named in
 * res/xml/plugins.xml, hands it the host activity in {@link #ctx}, runs {@link #execute} for each
 * call from the page and passes host messages to {@link #onMessage}.
 */
public abstract class Plugin {

    /** The host activity; set by the PluginManager before the first call. */
    protected CordovaInterface ctx;

    /**
     * Runs one action.
     *
     * @param action     the action name the page sent
     * @param args       the arguments the page sent
     * @param callbackId the page's id for the reply
     * @return the result sent back to the page
     */
    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    /**
     * A message posted by the host (for example "onPrepareOptionsMenu" with the menu). Does nothing
     * unless a plugin overrides it.
     */
    public void onMessage(String id, Object data) {
    }
}
