/*
 * Computes two Joda Periods once in the constructor and keeps only selected fields, which
 * package-private getters expose. One period spans local dates only, in months and days, giving
 * calendar months and days. The other spans full date-times with year, month, day and time fields,
 * giving elapsed days, hours and minutes.
 */
package com.gartevik.ui.triplist;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;

final class TimeDiff {

    private final int months;
    private final int calendarDays;
    private final int days;

    private final int hours;
    private final int minutes;

    TimeDiff(DateTime startTime, DateTime endTime) {
        // Dropping the time of day counts date boundaries, so 23:00 to 01:00 the next day gives 1
        // calendar day, while p2 gives 0 days and 2 hours. With no years field, months holds the
        // whole span, for example 14 for a gap of a bit over a year.
        Period p =
                new Period(startTime.toLocalDate(),
                           endTime.toLocalDate(),
                           PeriodType.forFields(new DurationFieldType[] {
                                   DurationFieldType.months(),
                                   DurationFieldType.days()}));
        this.months = p.getMonths();
        this.calendarDays = p.getDays();

        // p2's years and months are not stored, so days, hours and minutes hold only the part left
        // after whole months.
        Period p2 = new Period(startTime, endTime, PeriodType.yearMonthDayTime());
        this.days = p2.getDays();
        this.hours = p2.getHours();
        this.minutes = p2.getMinutes();
    }

    int calendarDays() {
        return calendarDays;
    }

    int months() {
        return months;
    }

    int days() {
        return days;
    }

    int hours() {
        return hours;
    }

    int minutes() {
        return minutes;
    }
}
