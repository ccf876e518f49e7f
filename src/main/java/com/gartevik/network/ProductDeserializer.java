/*
 * Base for deserializers of Product subtypes. concreteType reads the type member and returns the
 * ProductType whose constant name matches it exactly, or null otherwise. Subclasses supply
 * deserialize and branch on that result.
 */
package com.gartevik.network;

import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.ProductType;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class ProductDeserializer<T extends Product> implements JsonDeserializer<T> {
    ProductType concreteType(JsonElement json) {
        final JsonObject jsonObject = json.getAsJsonObject();
        final String value = jsonObject.get("type").getAsString();
        return isInSupportedTypes(value) ? ProductType.valueOf(value) : null;
    }

    /**
     * Checking names first keeps valueOf from throwing on unknown or differently cased values:
     * "reco" gives null, while "Reco" gives ProductType.Reco.
     */
    private boolean isInSupportedTypes(String value) {
        final ProductType[] products = ProductType.values();
        for (ProductType product : products) {
            if (product.name().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
