/*
 * Stands in for the app's backend: small helpers over Gson's JSON tree.
 */
package com.gartevik.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Json {
    private Json() {
    }

    /** A member as a string, or null when absent, JSON null or not a primitive. */
    static String text(JsonObject object, String member) {
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(member);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    static JsonObject object(JsonObject object, String member) {
        JsonElement element = object == null ? null : object.get(member);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject object, String member) {
        JsonElement element = object == null ? null : object.get(member);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    static boolean flag(JsonObject object, String member) {
        JsonElement element = object == null ? null : object.get(member);
        return element != null && element.isJsonPrimitive() && element.getAsBoolean();
    }

    /** utcTimestampMillis of a DateTime member, or 0. */
    static long millis(JsonObject object, String member) {
        JsonObject dateTime = object(object, member);
        return dateTime != null && dateTime.has("utcTimestampMillis") ? dateTime.get("utcTimestampMillis").getAsLong() : 0;
    }

    static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }
}
