/*
 * Instant as UTC milliseconds plus a nullable offset in minutes, with a flag for whether a time of
 * day is present.
 */
package com.gartevik.data.model;

abstract class AbstractDateTimeEntity {
    Integer id;
    long utcTimestampMillis;
    Integer offsetMinutes;
    boolean hasTime;
}
