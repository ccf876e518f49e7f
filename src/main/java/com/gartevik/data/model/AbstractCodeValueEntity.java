/*
 * Generic code and value pair, used for accommodation amenities and reco availability vehicles.
 */
package com.gartevik.data.model;

abstract class AbstractCodeValueEntity {
    int id;
    String code;
    String value;

    AccommodationSegmentEntity accommodationSegment;
}
