// Stand-in for Facebook's SDK (com.facebook.android:facebook-core): GraphResponse.
package com.facebook;

import org.json.JSONObject;

/**
 * Holds a request with its result or error; unlike the SDK's class it has no getJSONObject(), so
 * the result reaches apps only through the callback.
 */
public class GraphResponse {

    private final GraphRequest request;
    final JSONObject object;
    private final FacebookRequestError error;

    GraphResponse(GraphRequest request, JSONObject object, FacebookRequestError error) {
        this.request = request;
        this.object = object;
        this.error = error;
    }

    public GraphRequest getRequest() {
        return request;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
