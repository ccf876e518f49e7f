/*
 * Reference number with a separate back-reference for each of seven owner kinds: six segment kinds
 * and services.
 */
package com.gartevik.data.model;

abstract class AbstractSystemReferenceEntity {

    Integer id;

    String number;

    EtrSegmentEntity etrSegment;

    AirSegmentEntity airSegment;

    AccommodationSegmentEntity accommodationSegment;

    TrainSegmentEntity trainSegment;

    CarSegmentEntity carSegment;

    LayoverSegmentEntity layoverSegment;

    ServiceEntity service;

}
