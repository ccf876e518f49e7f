/*
 * Traveller on an accommodation or car segment, with a back-reference to each.
 */
package com.gartevik.data.model;

abstract class AbstractTravellerEntity extends AbstractTravellerBaseEntity {

    int id;

    AccommodationSegmentEntity accommodationSegment;

    CarSegmentEntity carSegment;

}
