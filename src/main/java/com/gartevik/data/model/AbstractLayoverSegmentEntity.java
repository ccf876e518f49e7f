/*
 * Layover at one location with start and end dates and a list of related refId strings, owned by a
 * TripDetailsEntity.
 */
package com.gartevik.data.model;

import java.util.List;

abstract class AbstractLayoverSegmentEntity extends AbstractSegmentEntity {

    TripDetailsEntity owner;

    LocationEntity location;

    DateTimeEntity startDate;
    DateTimeEntity endDate;

    List<String> layoverRefIds;
}
