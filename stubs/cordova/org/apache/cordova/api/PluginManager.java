// Stand-in for Apache Cordova Android 1.x: org.apache.cordova.api.PluginManager, which runs the page's calls on the plugins of res/xml/plugins.xml.
package org.apache.cordova.api;

import android.content.res.XmlResourceParser;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the services from res/xml/plugins.xml
 * ({@code <plugins><plugin name="Service" value="fully.qualified.Class"/></plugins>}), creates one
 * plugin per service, hands each the host activity, runs the page's calls on them and sends each
 * result back to the page.
 */
public class PluginManager {

    private static final String TAG = "PluginManager";

    private final WebView appView;
    private final CordovaInterface ctx;
    /** Service name to plugin class name, in file order. */
    private final Map<String, String> services = new LinkedHashMap<>();
    /** Service name to its plugin, for the services whose class could be created. */
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public PluginManager(WebView appView, CordovaInterface ctx) {
        this.appView = appView;
        this.ctx = ctx;
        loadServices();
        for (Map.Entry<String, String> service : services.entrySet()) {
            Plugin plugin = createPlugin(service.getValue());
            if (plugin != null) {
                plugins.put(service.getKey(), plugin);
            }
        }
    }

    private void loadServices() {
        int id = ctx.getResources().getIdentifier("plugins", "xml", ctx.getPackageName());
        if (id == 0) {
            LOG.d(TAG, "No res/xml/plugins.xml in " + ctx.getPackageName() + ": no plugins");
            return;
        }
        XmlResourceParser parser = ctx.getResources().getXml(id);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    String value = parser.getAttributeValue(null, "value");
                    if (name != null && value != null) {
                        services.put(name, value);
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            LOG.d(TAG, "Cannot read res/xml/plugins.xml: " + e);
        } finally {
            parser.close();
        }
    }

    private Plugin createPlugin(String className) {
        try {
            Plugin plugin = (Plugin) Class.forName(className).getDeclaredConstructor().newInstance();
            plugin.ctx = ctx;
            return plugin;
        } catch (Exception | LinkageError e) {
            LOG.d(TAG, "Cannot create plugin " + className + ": " + e);
            return null;
        }
    }

    /**
     * One call from the page: runs {@code action} of the plugin registered for {@code service}
     * with the JSON array {@code jsonArgs}, sends the result to the page under {@code callbackId}
     * and returns it. An unknown service gives CLASS_NOT_FOUND_EXCEPTION, arguments that are not a
     * JSON array give JSON_EXCEPTION; a plugin that returns no result sends nothing.
     */
    public PluginResult exec(String service, String action, String callbackId, String jsonArgs) {
        Plugin plugin = plugins.get(service);
        PluginResult result;
        if (plugin == null) {
            result = new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION, service);
        } else {
            JSONArray args = null;
            try {
                args = jsonArgs == null || jsonArgs.isEmpty() ? new JSONArray() : new JSONArray(jsonArgs);
            } catch (JSONException e) {
                LOG.d(TAG, "Arguments for " + service + "." + action + " are not a JSON array: " + e.getMessage());
            }
            result = args == null ? new PluginResult(PluginResult.Status.JSON_EXCEPTION)
                    : plugin.execute(action, args, callbackId);
        }
        sendResult(callbackId, result);
        return result;
    }

    /**
     * Sends a result to the page: cordova.callbackSuccess(id, reply) for OK, cordova.callbackError
     * otherwise, run in the web view on the UI thread.
     */
    private void sendResult(String callbackId, PluginResult result) {
        if (result == null || callbackId == null || callbackId.isEmpty() || appView == null) {
            return;
        }
        String function = result.getStatus() == PluginResult.Status.OK ? "cordova.callbackSuccess" : "cordova.callbackError";
        final String script = "javascript:" + function + "(" + JSONObject.quote(callbackId) + ","
                + result.getJSONString() + ");";
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appView.loadUrl(script);
            }
        });
    }

    /**
     * Passes a host message to every plugin.
     */
    public void postMessage(String id, Object data) {
        List<Plugin> all = new ArrayList<>(plugins.values());
        for (Plugin plugin : all) {
            plugin.onMessage(id, data);
        }
    }
}
