/*
 * One car booking of a trip: company, vehicle category and description, pickup and drop-off
 * places, times and phones, travellers, rate code and price, owned by a TripDetailsEntity.
 */
package com.gartevik.data.model;

import java.util.List;

abstract class AbstractCarSegmentEntity extends AbstractSegmentEntity {

    TripDetailsEntity owner;
    String confirmationNumber;
    CompanyEntity company;
    String categoryCode;
    String categoryDescription;
    String carDescription;
    LocationEntity pickupLocation;
    LocationEntity dropoffLocation;
    DateTimeEntity pickupDateTime;
    DateTimeEntity dropoffDateTime;
    String pickupPhone;
    String dropoffPhone;
    List<TravellerEntity> travellers;
    String rateCode;
    AmountEntity price;
}
