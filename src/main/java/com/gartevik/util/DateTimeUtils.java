/*
 * Formats durations, calendar dates and trip date ranges with Joda-Time, both for display and for
 * analytics. It also computes UTC midnight boundaries and a time-zone id from an offset. Private
 * builders create a new formatter on every call and switch suffixes and field order for Japanese.
 * The trip label methods pass day, month name and year values to a string resource chosen by how
 * far the two dates overlap.
 */
package com.gartevik.util;

import android.content.Context;

import com.gartevik.R;
import com.gartevik.network.model.common.DateTime;

import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class DateTimeUtils {
  private DateTimeUtils() {
  }


  private static PeriodFormatterBuilder hourMinuteFormatterBuilder(Locale locale) {
    boolean isJapanese = "ja".equals(locale.getLanguage());
    String displayedSuffixHour = isJapanese ? JAPANESE_HOUR_SUFFIX : NON_LOCALIZABLE_HOUR_SUFFIX;
    String displayedSuffixMinute = isJapanese ? JAPANESE_MINUTE_SUFFIX : NON_LOCALIZABLE_MINUTE_SUFFIX;

    // printZeroAlways makes the hours always print, so the hour suffix always appears as the
    // separator. Minutes are padded to two digits, so 5 minutes prints "0h05m" and 90 minutes
    // prints "1h30m".
    return new PeriodFormatterBuilder()
      .printZeroAlways()
      .appendHours()
      .appendSeparatorIfFieldsBefore(displayedSuffixHour)
      .minimumPrintedDigits(2)
      .appendMinutes()
      .appendSuffix(displayedSuffixMinute);
  }

  private static PeriodFormatter hourMinuteFormatter(Locale locale) {
    return hourMinuteFormatterBuilder(locale).toFormatter();
  }

  /**
   * For Japanese the year comes first, with the escaped CJK literals after the year and after the
   * day. Other locales get weekday, day, month name, year.
   */
  private static DateTimeFormatterBuilder calendarEntryFormatterPartial(Locale locale) {
    if("ja".equals(locale.getLanguage())){
      return new DateTimeFormatterBuilder()
        .appendDayOfWeekText()
        .appendLiteral(' ')
        .appendYear(4,4)
        .appendLiteral('\u5e74')
        .appendMonthOfYearText()
        .appendDayOfMonth(1)
        .appendLiteral('\u65e5');
    } else {
      return new DateTimeFormatterBuilder()
        .appendDayOfWeekText()
        .appendLiteral(' ')
        .appendDayOfMonth(1)
        .appendLiteral(' ')
        .appendMonthOfYearText()
        .appendLiteral(' ')
        .appendYear(4,4);
    }
  }

  private static DateTimeFormatter calendarEntryFormatterNoTime(Locale locale) {
    return calendarEntryFormatterPartial(locale).toFormatter();
  }

  private static DateTimeFormatter calendarEntryFormatterWithTime(Locale locale) {
    // Appends 24-hour time and then the offset after a literal " UTC", e.g. ", 14:05 UTC+02:00".
    // Because the zero-offset text is empty, a zero offset prints as just " UTC".
    return calendarEntryFormatterPartial(locale)
      .appendLiteral(", ")
      .appendHourOfDay(2)
      .appendLiteral(':')
      .appendMinuteOfHour(2)
      .appendLiteral(" UTC")
      .appendTimeZoneOffset("", true, 2, 2)
      .toFormatter();
  }

  /**
   * Formats duration as text.
   *
   * @return e.g. "10h30m"
   */
  public static String formatAsDuration(long durationMillis, Locale locale) {
    // Period(long) fills only precise time fields, so days are not split out. 27 hours 5 minutes
    // (97,500,000 ms) prints "27h05m", and seconds are dropped.
    if (durationMillis < 0) {
      throw new IllegalArgumentException("Negative duration");
    }
    return hourMinuteFormatter(locale)
      .print(new Period(durationMillis));
  }

  public static String formatFullDateTimeWithTimezone(final DateTime date, Locale locale) {
    final String returnString;
    // isHasTime picks the formatter with or without time. The locale is used twice: once to choose
    // the layout and once, via withLocale, for the weekday and month names.
    if(date.isHasTime()){
      returnString = calendarEntryFormatterWithTime(locale).withLocale(locale).print(date.asJodaDateTime());
    } else {
      returnString = calendarEntryFormatterNoTime(locale).withLocale(locale).print(date.asJodaDateTime());
    }
    return returnString;
  }

  public static String formatDateForAnalyticsPayload(DateTime date) {
    // Prints year-month-day digits in the zone of the Joda value that asJodaDateTime returns.
    return DateTimeFormat.forPattern(DATE_FORMAT_FOR_ANALYTICS_PAYLOAD).print(date.asJodaDateTime());
  }

  public static DateTime utcMidnightBefore(final DateTime actualDateTime) {
    DateTime midnightDate = new DateTime();
    long utcTimestampMillis = actualDateTime.getUtcTimestampMillis();
    // Subtracting the remainder of a division by one day truncates to the UTC midnight at or
    // before the instant. Example: 129,600,000 ms (1.5 days) becomes 86,400,000.
    midnightDate.setUtcTimestampMillis(utcTimestampMillis - utcTimestampMillis % MILLISECONDS_PER_DAY);
    // Marking the result as having a time and a zero offset makes it a UTC instant, whatever the
    // input's offset was.
    midnightDate.setHasTime(true);
    midnightDate.setOffsetMinutes(0);
    return midnightDate;
  }

  public static DateTime utcMidnightAfter(final DateTime datetime) {
    // Adds one day to the preceding midnight, so an input exactly at midnight gets the following
    // midnight, not itself.
    DateTime midnightDate = utcMidnightBefore(datetime);
    long tomorrowTimeMillis = midnightDate.getUtcTimestampMillis() + MILLISECONDS_PER_DAY;
    midnightDate.setUtcTimestampMillis(tomorrowTimeMillis);
    return midnightDate;
  }

  /**
   * Equals 86,400,000, which fits in an int before widening to long.
   */
  private static final long MILLISECONDS_PER_DAY = 24*60*60*1000;

  public static String getTimeZoneIdFromUtcOffset(int offsetMinutes){
    // Splits the offset into hours and minutes, e.g. 330 gives 5 hours and 30 minutes.
    int minutes = offsetMinutes % 60;
    int hours = (offsetMinutes - minutes) / 60;
    DateTimeZone dtz = DateTimeZone.forOffsetHoursMinutes(hours, minutes);
    return dtz.toTimeZone().getID();
  }

  public static String createTripDatesLabel(Context context, org.joda.time.DateTime beginDate, org.joda.time.DateTime endDate) {
    // Uses the app's supported locale rather than the raw system locale, so month names follow the
    // same fallback as getSupportedIsoLocale.
    final Locale locale = Locale.forLanguageTag(ConfigurationCompat.getSupportedIsoLocale(context));
    final DateTimeFormatter monthJodaFormatter = DateTimeFormat.forPattern("MMMM").withLocale(locale);
    boolean sameYear = beginDate.getYear() == endDate.getYear();
    // Day of year and month only make sense alongside sameYear, which every branch that uses them
    // also checks.
    boolean sameDay = beginDate.getDayOfYear() == endDate.getDayOfYear();
    boolean sameMonth = beginDate.getMonthOfYear() == endDate.getMonthOfYear();

    String date;
    if (sameDay && sameYear) {
      date = context.getString(R.string.triplist_trip_dates_dayinyear, beginDate.getDayOfMonth(), beginDate.toString(monthJodaFormatter), beginDate.getYear());
    } else if (sameMonth && sameYear) {
      date = context.getString(R.string.triplist_trip_dates_samemonth_in_year, beginDate.getDayOfMonth(), endDate.getDayOfMonth(), beginDate.toString(monthJodaFormatter), beginDate.getYear());
    } else if (sameYear) {
      date = context.getString(R.string.triplist_trip_dates_different_month_in_year, beginDate.getDayOfMonth(), beginDate.toString(monthJodaFormatter), endDate.getDayOfMonth(), endDate.toString(monthJodaFormatter), beginDate.getYear());
    } else {
      // Dates in different years pass day, month name and year for both ends, six arguments in
      // all.
      date = context.getString(R.string.triplist_trip_dates_different_year, beginDate.getDayOfMonth(), beginDate.toString(monthJodaFormatter), beginDate.getYear(), endDate.getDayOfMonth(), endDate.toString(monthJodaFormatter), endDate.getYear());
    }
    return date;
  }

  public static String createTripDetailsDateLabel(org.joda.time.DateTime date, Locale locale) {
    // "EE" gives a short weekday name, "MMM" a short month name in the given locale, and "d" an
    // unpadded day.
    final DateTimeFormatter tripDateJodaFormatter = DateTimeFormat.forPattern("EE d MMM").withLocale(locale);
    return date.toString(tripDateJodaFormatter);
  }

  private static final String JAPANESE_HOUR_SUFFIX = "\u6642\u9593";
  private static final String JAPANESE_MINUTE_SUFFIX = "\u5206";
  private static final String NON_LOCALIZABLE_HOUR_SUFFIX = "h";
  private static final String NON_LOCALIZABLE_MINUTE_SUFFIX = "m";
  private static final String DATE_FORMAT_FOR_ANALYTICS_PAYLOAD = "yyyy-MM-dd";
}
