/*
 * Holds one lodging booking inside a trip: hotel identity and contact data, stay dates, room and
 * guest counts, priced amounts, rate type, provider, and sets of amenities, images and logos,
 * owned by a TripDetailsEntity.
 */
package com.gartevik.data.model;

import java.util.List;
import java.util.Set;

abstract class AbstractAccommodationSegmentEntity extends AbstractSegmentEntity {
    TripDetailsEntity owner;
    String reservationNumber;
    String hotelCode;
    String chainName;
    String name;
    String phone;
    String email;
    String roomTypeCode;
    LocationEntity location;
    String ranking;
    DateTimeEntity checkin;
    DateTimeEntity checkout;
    String bedTypeCode;
    /**
     * Only this count is a primitive int; the adult, child and bed counts below are kept as
     * strings.
     */
    int numberOfNights;
    String numberOfAdults;
    String numberOfChildren;
    String numberOfBeds;
    List<TravellerEntity> travellers;
    String additionalServices;
    AmountEntity priceExcludingTax;
    AmountEntity taxFees;
    AmountEntity totalPrice;
    AmountEntity deposit;
    String websiteUrl;
    String cancellationPolicy;

    Set<CodeValueEntity> amenities;

    Set<ImageRefEntity> hotelImages;

    Set<ImageRefEntity> hotelLogos;

    CompanyEntity provider;

    RateTypeEntity rateType;
}
