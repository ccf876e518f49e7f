/*
 * Maps a segment id to a long event id; the trip id field is marked deprecated.
 */
package com.gartevik.data.model;

abstract class AbstractCalendarEventEntity {
    String segmentId;
    @Deprecated
    String tripId;
    long eventId;
}
