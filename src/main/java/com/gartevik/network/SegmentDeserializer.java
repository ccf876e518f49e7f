/*
 * Turns one JSON product into the matching Segment subclass. deserialize asks the inherited
 * concreteType for the product type, segmentClass maps that type to a class, and the Gson context
 * then reads the element as that class. A missing type or a type with no mapping gives null for
 * the whole element, and TripDetailsDeserializer drops null entries from its lists.
 */
package com.gartevik.network;

import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.CarSegment;
import com.gartevik.network.model.common.CruiseSegment;
import com.gartevik.network.model.common.ExcursionSegment;
import com.gartevik.network.model.common.HotelSegment;
import com.gartevik.network.model.common.LayoverSegment;
import com.gartevik.network.model.common.MeetingSegment;
import com.gartevik.network.model.common.MiscActivitySegment;
import com.gartevik.network.model.common.MiscMoveSegment;
import com.gartevik.network.model.common.ParkingSegment;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.ShowAndEventSegment;
import com.gartevik.network.model.common.SleepMiscSegment;
import com.gartevik.network.model.common.TaxiSegment;
import com.gartevik.network.model.common.TrainSegment;
import com.gartevik.network.model.common.TransferSegment;
import com.gartevik.network.model.common.UrbanTransportationSegment;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Picks the concrete Segment subclass from "type". Unknown and non-segment types deserialize to
 * null.
 */
public class SegmentDeserializer extends ProductDeserializer<Segment> {
    @Override
    public Segment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final ProductType productType = concreteType(json);
        // The null check must come before segmentClass, because switching on a null enum throws
        // NullPointerException.
        final Class<? extends Segment> segmentClass = productType != null ? segmentClass(productType) : null;
        // Delegating to the concrete subclass avoids re-entering this deserializer, which is
        // registered for Segment only.
        return segmentClass != null ? context.deserialize(json, segmentClass) : null;
    }

    /**
     * Maps sixteen product types, and some class names differ from their type. For example,
     * Activity gives MiscActivitySegment, MoveMisc gives MiscMoveSegment and Urban gives
     * UrbanTransportationSegment.
     */
    private static Class<? extends Segment> segmentClass(ProductType productType) {
        switch (productType) {
            case Air:
                return AirSegment.class;
            case Hotel:
                return HotelSegment.class;
            case SleepMisc:
                return SleepMiscSegment.class;
            case Car:
                return CarSegment.class;
            case Train:
                return TrainSegment.class;
            case Excursion:
                return ExcursionSegment.class;
            case Meeting:
                return MeetingSegment.class;
            case Parking:
                return ParkingSegment.class;
            case ShowAndEvent:
                return ShowAndEventSegment.class;
            case Cruise:
                return CruiseSegment.class;
            case Activity:
                return MiscActivitySegment.class;
            case MoveMisc:
                return MiscMoveSegment.class;
            case Taxi:
                return TaxiSegment.class;
            case Transfer:
                return TransferSegment.class;
            case Urban:
                return UrbanTransportationSegment.class;
            case Layover:
                return LayoverSegment.class;
            // Service types such as Visa or Insurance, and any ProductType constant without a case
            // above, end here, so the caller returns null instead of throwing.
            default:
                return null;
        }
    }
}
