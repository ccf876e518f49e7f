/*
 * Subclasses inherit a toString that serializes their instance fields to JSON through one shared
 * default Gson.
 */
package com.gartevik.network.model.request;

import com.google.gson.Gson;

public class BaseRequest {
    private static final Gson GSON = new Gson();

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
