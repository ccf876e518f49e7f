/*
 * Timed trip segment with a provider, start and end locations plus a single location, and start
 * and end dates, owned by a TripDetailsEntity.
 */
package com.gartevik.data.model;

abstract class AbstractEtrSegmentEntity extends AbstractSegmentEntity {

    TripDetailsEntity owner;

    String confirmationNumber;
    long durationMinutes = -1;

    LocationEntity startLocation;
    LocationEntity endLocation;

    CompanyEntity provider;

    LocationEntity location;

    DateTimeEntity startDate;
    DateTimeEntity endDate;
}
