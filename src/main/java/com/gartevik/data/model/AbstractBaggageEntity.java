/*
 * Baggage allowance as unit and quantity, with back-references for a traveller's personal or a
 * segment's general allowance.
 */
package com.gartevik.data.model;

abstract class AbstractBaggageEntity {

    Integer id;
    String unitCode;
    int quantity;
    AirTravellerEntity airTraveller; //personal baggage
    AirSegmentEntity airSegmentOwner; //general baggage
}
