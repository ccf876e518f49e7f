// Stand-in for Apache Cordova Android 1.x: org.apache.cordova.api.PluginResult, a plugin's answer with its Status.
package org.apache.cordova.api;

import org.json.JSONObject;

/**
 * The answer of a plugin call: a status and an optional string message.
 */
public class PluginResult {

    public enum Status {
        OK,
        /** The page named a service that res/xml/plugins.xml does not list or whose class cannot be created. */
        CLASS_NOT_FOUND_EXCEPTION,
        IO_EXCEPTION,
        INVALID_ACTION,
        JSON_EXCEPTION,
        ERROR
    }

    private final Status status;
    private final String message;

    public PluginResult(Status status) {
        this(status, null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * The message as JSON text: a quoted JSON string, or {@code null} when there is no message.
     */
    public String getMessage() {
        return message == null ? "null" : JSONObject.quote(message);
    }

    /**
     * The reply as the page receives it: {"status": ordinal, "message": message}.
     */
    public String getJSONString() {
        return "{\"status\":" + status.ordinal() + ",\"message\":" + getMessage() + "}";
    }
}
