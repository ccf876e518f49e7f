/*
 * Boarding pass file path for one traveller and seat, tied to an air segment by a refId string.
 */
package com.gartevik.data.model;

abstract class AbstractBoardingPassEntity {
    String airSegmentRefId;
    String travellerName;
    String pathToFile;
    String seat;
}
