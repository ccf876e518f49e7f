/*
 * Pairs a trip segment's reference ID with the ID of its calendar event.
 */
package com.gartevik.calendar

data class SegmentToEvent(val segmentRefId: String, val eventId: Long)
