/*
 * Builds the Gson that reads payloads containing polymorphic members. Segment, Service, Reco and
 * TripDetails each get a deserializer that picks a concrete class. ModelDeserializer keeps one
 * shared instance from here, so a new polymorphic type must be registered here before any response
 * can parse it.
 */
package com.gartevik.network;

import com.gartevik.network.model.common.Reco;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.Service;
import com.gartevik.network.model.common.TripDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class MdwPayloadGsonFactory {
    private MdwPayloadGsonFactory() {
    }

    public static Gson create() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Segment.class, new SegmentDeserializer());
        gsonBuilder.registerTypeAdapter(Service.class, new ServiceDeserializer());
        gsonBuilder.registerTypeAdapter(Reco.class, new RecoDeserializer());
        gsonBuilder.registerTypeAdapter(TripDetails.class, new TripDetailsDeserializer());
        return gsonBuilder.create();
    }
}
