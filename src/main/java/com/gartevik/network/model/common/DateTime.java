package com.gartevik.network.model.common;

import com.gartevik.util.DateTimeUtils;

import java.util.Locale;

import org.joda.time.DateTimeZone;

/**
 * Class for general date time with optional time part and UTC date time representation.
 * Both UTC time and UTC offset can be used to get joda {@link org.joda.time.DateTime}.
 */
public class DateTime {

    private boolean hasTime;

    /**
     * Null means no offset is known; the result then stays in UTC.
     */
    private Integer offsetMinutes;

    private long utcTimestampMillis;


    /**
     * @return true if time is set, false otherwise
     */
    public boolean isHasTime() {
        return hasTime;
    }

    /**
     * @param hasTime indicates time is included
     */
    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
    }


    /**
     * @return Offset of the date in minutes
     */
    public Integer getOffsetMinutes() {
        return offsetMinutes;
    }

    /**
     * @param offsetMinutes Offset of the date in minutes
     */
    public void setOffsetMinutes(Integer offsetMinutes) {
        this.offsetMinutes = offsetMinutes;
    }

    /**
     * @return Date time moment in UTC
     */
    public long getUtcTimestampMillis() {
        return utcTimestampMillis;
    }

    /**
     * @param utcTimestampMillis Date time moment in UTC
     */
    public void setUtcTimestampMillis(long utcTimestampMillis) {
        this.utcTimestampMillis = utcTimestampMillis;
    }


    /**
     * @return {@link org.joda.time.DateTime} with UTC and offset data. May default to 12:00:00 if did not contain {@link DateTime#hasTime} data.
     */
    public org.joda.time.DateTime asJodaDateTime() {
        org.joda.time.DateTime result = new org.joda.time.DateTime(utcTimestampMillis, DateTimeZone.UTC);

        if (offsetMinutes != null) {
            // Both parts take the sign of the offset. For example, -330 gives hours -5 and minutes
            // -30, which is -05:30.
            result = result.toDateTime(DateTimeZone.forOffsetHoursMinutes(offsetMinutes / 60, offsetMinutes % 60));
        }

        // Date-only values are pinned to local noon, so the calendar date holds across offsets.
        if (!hasTime) {
            // Runs after the zone change, so noon is in the offset's zone, not in UTC.
            result = result.withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        }

        return result;
    }

    @Override
    public String toString() {
        return DateTimeUtils.formatFullDateTimeWithTimezone(this, Locale.getDefault());
    }

}
