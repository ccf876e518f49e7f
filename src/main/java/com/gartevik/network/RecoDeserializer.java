/*
 * Turns a JSON product into the concrete Reco subclass named by its recoType member. It proceeds
 * only when the type member maps to ProductType.Reco. It then maps Taxi, Activity, Lounge or
 * Parking to TaxiReco, ActivityReco, LoungeReco or ParkingReco, and lets the context parse the
 * whole object as that class. Any other product type, an unknown recoType, or a RecoType without a
 * case yields null instead of an exception.
 */
package com.gartevik.network;

import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Reco;
import com.gartevik.network.model.common.RecoType;
import com.gartevik.network.model.common.TaxiReco;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RecoDeserializer extends ProductDeserializer<Reco> {
    @Override
    public Reco deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Stays null unless every check below passes.
        Reco reco = null;
        final ProductType productType = concreteType(json);
        if (productType == ProductType.Reco) {
            final JsonObject jsonObject = json.getAsJsonObject();
            final Class kindRecoClass;

            final RecoType recoType = recoType(jsonObject);
            if (recoType != null) {
                switch (recoType) {
                    case Taxi:
                        kindRecoClass = TaxiReco.class;
                        break;
                    case Activity:
                        kindRecoClass = ActivityReco.class;
                        break;
                    case Lounge:
                        kindRecoClass = LoungeReco.class;
                        break;
                    case Parking:
                        kindRecoClass = ParkingReco.class;
                        break;
                    // Catches any RecoType constant without a class here, so a new enum value
                    // deserializes to null until a case is added.
                    default:
                        kindRecoClass = null;
                }
            } else {
                kindRecoClass = null;
            }

            if (kindRecoClass != null) {
                // The adapter is registered for Reco exactly, so parsing as a concrete subclass
                // binds reflectively and does not re-enter this method.
                reco = context.deserialize(json, kindRecoClass);
            }
        }
        return reco;
    }

    private RecoType recoType(JsonObject jsonObject) {
        final String value = jsonObject.get("recoType").getAsString();
        // Same exact-name match as concreteType: "taxi" yields null, while "Taxi" yields
        // RecoType.Taxi.
        return isInSupportedRecoTypes(value) ? RecoType.valueOf(value) : null;
    }

    private boolean isInSupportedRecoTypes(String value) {
        final RecoType[] recoTypes = RecoType.values();
        for (RecoType recoType : recoTypes) {
            if (recoType.name().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
