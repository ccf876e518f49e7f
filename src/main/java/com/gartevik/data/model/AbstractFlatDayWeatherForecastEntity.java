/*
 * One day's weather for a segment, with one back-reference per segment kind, an icon, a
 * description and temperatures with their own units.
 */
package com.gartevik.data.model;

abstract class AbstractFlatDayWeatherForecastEntity {

    Integer id;

    String refId;

    AirSegmentEntity airSegment;

    EtrSegmentEntity etrSegment;

    AccommodationSegmentEntity accommodationSegment;

    TrainSegmentEntity trainSegment;

    CarSegmentEntity carSegment;

    LayoverSegmentEntity layoverSegment;

    long dateTimeMillisUtc;
    int offsetMinutes;
    String icon;
    String description;
    /**
     * Float rather than float, so a missing temperature stays null instead of reading as 0.
     */
    Float minTempValue;
    String minTempUnit;
    Float maxTempValue;
    String maxTempUnit;
}
