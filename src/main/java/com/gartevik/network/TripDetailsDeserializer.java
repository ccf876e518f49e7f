/*
 * Builds a TripDetails by hand from a JSON object. deserialize hands each of the three arrays to
 * products, which asks the Gson context to read every element as Segment, Service or Reco and
 * keeps the original order.
 */
package com.gartevik.network;

import com.gartevik.network.model.common.Reco;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.Service;
import com.gartevik.network.model.common.TripDetails;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads "segments", "services" and "recos" through the product deserializers and leaves out the
 * products they cannot type (null), so the lists hold only supported products. A missing list
 * becomes an empty one.
 */
public class TripDetailsDeserializer implements JsonDeserializer<TripDetails> {
    @Override
    public TripDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException if the trip details are a JSON array, a
        // primitive or a JSON null.
        final JsonObject jsonObject = json.getAsJsonObject();
        // Only the three lists are set, so any other TripDetails field keeps whatever the
        // constructor gives it.
        final TripDetails tripDetails = new TripDetails();
        tripDetails.setSegments(products(jsonObject.get("segments"), Segment.class, context));
        tripDetails.setServices(products(jsonObject.get("services"), Service.class, context));
        tripDetails.setRecos(products(jsonObject.get("recos"), Reco.class, context));
        return tripDetails;
    }

    private static <T> List<T> products(JsonElement element, Class<T> productClass, JsonDeserializationContext context) {
        final List<T> products = new ArrayList<>();
        // A field that is present but not an array, such as "recos": null, is treated like a
        // missing one and yields an empty list.
        if (element != null && element.isJsonArray()) {
            final JsonArray array = element.getAsJsonArray();
            for (JsonElement productElement : array) {
                final T product = context.deserialize(productElement, productClass);
                // For three segments where the middle one has an unknown type, the list holds the
                // first and third in that order.
                if (product != null) {
                    products.add(product);
                }
            }
        }
        return products;
    }
}
