package com.gartevik.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.gartevik.network.model.common.DateTime;

import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * British English fixes month names, day-first order and the label strings read from resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DateTimeUtilsTest {

    private static final long MINUTE = 60_000L;

    private static DateTime dateTime(long utcMillis, Integer offsetMinutes, boolean hasTime) {
        DateTime dateTime = new DateTime();
        dateTime.setUtcTimestampMillis(utcMillis);
        dateTime.setOffsetMinutes(offsetMinutes);
        dateTime.setHasTime(hasTime);
        return dateTime;
    }

    private static org.joda.time.DateTime day(int year, int month, int day) {
        // 10:00 UTC keeps the same calendar day for any offset from UTC-10 to UTC+13.
        return new org.joda.time.DateTime(year, month, day, 10, 0, DateTimeZone.UTC);
    }

    @Test
    public void durationIsShownInHoursAndMinutes() {
        // 630 minutes = 10 h 30 min.
        assertEquals("10h30m", DateTimeUtils.formatAsDuration(630 * MINUTE, Locale.UK));
    }

    @Test
    public void durationPadsMinutesKeepsZeroHoursAndDoesNotRollIntoDays() {
        assertEquals("0h05m", DateTimeUtils.formatAsDuration(5 * MINUTE, Locale.UK));
        // 1,800 minutes = 30 h, kept as hours rather than 1 day 6 h.
        assertEquals("30h00m", DateTimeUtils.formatAsDuration(30 * 60 * MINUTE, Locale.UK));
        assertEquals("2\u6642\u959305\u5206", DateTimeUtils.formatAsDuration(125 * MINUTE, Locale.JAPANESE));
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeDurationIsRefused() {
        // Even -1 ms is refused.
        DateTimeUtils.formatAsDuration(-1, Locale.UK);
    }

    @Test
    public void fullDateShowsLocalTimeAndOffsetOrOnlyTheDate() {
        // 2024-03-04 12:05 UTC, seen at UTC+02:00
        long utc = new org.joda.time.DateTime(2024, 3, 4, 12, 5, DateTimeZone.UTC).getMillis();
        // 12:05 UTC plus 120 minutes is 14:05 local time.
        assertEquals("Monday 4 March 2024, 14:05 UTC+02:00",
                DateTimeUtils.formatFullDateTimeWithTimezone(dateTime(utc, 120, true), Locale.UK));
        // 12:05 UTC minus 330 minutes is 06:35 local time.
        assertEquals("Monday 4 March 2024, 06:35 UTC-05:30",
                DateTimeUtils.formatFullDateTimeWithTimezone(dateTime(utc, -330, true), Locale.UK));
        // Without a time, the offset is left out too.
        assertEquals("Monday 4 March 2024",
                DateTimeUtils.formatFullDateTimeWithTimezone(dateTime(utc, 120, false), Locale.UK));
    }

    @Test
    public void tripDatesLabelCollapsesWhatBothDatesShare() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("5 March 2024", DateTimeUtils.createTripDatesLabel(context, day(2024, 3, 5), day(2024, 3, 5)));
        assertEquals("5 – 9 March 2024", DateTimeUtils.createTripDatesLabel(context, day(2024, 3, 5), day(2024, 3, 9)));
        assertEquals("28 February – 2 March 2024",
                DateTimeUtils.createTripDatesLabel(context, day(2024, 2, 28), day(2024, 3, 2)));
        assertEquals("30 December 2024 – 2 January 2025",
                DateTimeUtils.createTripDatesLabel(context, day(2024, 12, 30), day(2025, 1, 2)));
        // Same day and month in different years is not the same day.
        assertEquals("10 January 2024 – 10 January 2025",
                DateTimeUtils.createTripDatesLabel(context, day(2024, 1, 10), day(2025, 1, 10)));
    }

    @Test
    public void utcDayBoundsAndOffsetZoneIds() {
        // 90,000,000 ms is 1970-01-02 01:00 UTC, and that day starts at 86,400,000. The result's
        // offset is 0 whatever the input's offset is.
        DateTime before = DateTimeUtils.utcMidnightBefore(dateTime(90_000_000L, 120, false));
        assertEquals(86_400_000L, before.getUtcTimestampMillis());
        assertEquals(Integer.valueOf(0), before.getOffsetMinutes());
        // The next midnight after that is 172,800,000 (48 h).
        assertEquals(172_800_000L, DateTimeUtils.utcMidnightAfter(dateTime(90_000_000L, 0, true)).getUtcTimestampMillis());
        // A time already at midnight still moves a whole day on.
        assertEquals(172_800_000L, DateTimeUtils.utcMidnightAfter(dateTime(86_400_000L, 0, true)).getUtcTimestampMillis());

        // Offsets in minutes become GMT±hh:mm ids: 120 gives +02:00 and -330 gives -05:30.
        assertEquals("GMT+02:00", DateTimeUtils.getTimeZoneIdFromUtcOffset(120));
        assertEquals("GMT-05:30", DateTimeUtils.getTimeZoneIdFromUtcOffset(-330));
    }
}
