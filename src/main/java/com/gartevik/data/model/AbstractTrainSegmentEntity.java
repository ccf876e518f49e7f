/*
 * One train leg of a trip with number, type, company, endpoints, dates, travellers and
 * confirmation number.
 */
package com.gartevik.data.model;

import java.util.List;

abstract class AbstractTrainSegmentEntity extends AbstractSegmentEntity {

    TripDetailsEntity owner;

    /**
     * Defaults to -1 instead of 0, so a duration never assigned reads as -1.
     */
    long durationMinutes = -1;

    String trainNumber;

    String trainTypeCode;

    String trainTypeName;

    CompanyEntity company;

    LocationEntity fromLocation;

    LocationEntity toLocation;

    DateTimeEntity startDate;

    DateTimeEntity endDate;

    List<TrainTravellerEntity> travellers;

    String confirmationNumber;
}
