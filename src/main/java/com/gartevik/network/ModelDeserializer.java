/*
 * Unwraps a response envelope. Gson calls it for each registered response type, and it parses only
 * the envelope's model member into the requested type, using the payload Gson.
 */
package com.gartevik.network;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

class ModelDeserializer<T> implements JsonDeserializer<T> {

    /**
     * Static, so a single Gson serves every instance and type. It has none of the response-type
     * adapters, so parsing the inner model binds reflectively and does not come back here.
     */
    private static final Gson GSON = MdwPayloadGsonFactory.create();

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws if the reply is not a JSON object.
        final JsonObject jsonObject = json.getAsJsonObject();
        final JsonElement dataElement = jsonObject.get("model");
        try {
            return GSON.fromJson(dataElement, typeOfT);
        } catch (JsonSyntaxException e) {
            // The full envelope text goes into the message, to show what failed to parse.
            throw new JsonParseException("Failed to parse json=" + json.toString(), e);
        }
    }
}
