/*
 * Meal code and description, with back-references to an air traveller and an air segment.
 */
package com.gartevik.data.model;

abstract class AbstractMealEntity {

    Integer id;
    String code;
    String description;

    AirTravellerEntity airTraveller;

    AirSegmentEntity airSegment;

}
