/*
 * One availability offer for a reco: shopping and reco ids, time window and endpoints, vehicle,
 * capacities, price, terms and cancellation rules, stamped with a long timestamp.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.AvailabilityType;

import java.util.List;

class AbstractRecoAvailabilityEntity {

    Integer id;

    String shoppingId;

    String recoId;

    RecoEntity owner;

    DateTimeEntity startDateTime;

    DateTimeEntity endDateTime;

    LocationEntity startLocation;

    LocationEntity endLocation;

    CodeValueEntity vehicle;

    /**
     * Integer wrappers, so an unknown capacity or count stays null.
     */
    Integer seatCapacity;

    Integer baggageQuantity;

    List<String> termsAndConditions;

    AmountEntity price;

    Integer nip;

    AvailabilityType availabilityType;

    long timestamp;

    List<String> cancellationRules;

}
