/*
 * Turns a trip Segment into a CalendarEntry for the device calendar. fromSegment picks the start
 * and end times and flags entries that have no end as missing data. It widens entries that lack a
 * time or offset to whole days, then switches on the product type to set a title and call one of
 * the per-type description builders. Each builder assembles multi-line text from localized string
 * resources, the two locale-formatted dates that fromSegment hands it, and the dashIfEmpty and
 * emptyIfNull helpers, and ends with the separator warning line. The class holds only static
 * constants, so one instance can serve any number of calls.
 */
package com.gartevik.calendar;

import android.content.Context;

import com.gartevik.R;
import com.gartevik.common.UnknownProductTypeException;
import com.gartevik.network.model.common.AccommodationSegment;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.CarSegment;
import com.gartevik.network.model.common.DateTime;
import com.gartevik.network.model.common.HotelSegment;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.SleepMiscSegment;
import com.gartevik.network.model.common.StaySegment;
import com.gartevik.network.model.common.TrainSegment;
import com.gartevik.util.ConfigurationCompat;
import com.gartevik.util.DateTimeUtils;
import com.gartevik.util.SegmentExtensions;

import java.util.Locale;

import javax.inject.Inject;

public class CalendarEntryGenerator {
    /**
     * NEWLINE separates lines. COLON ends a heading whose value follows on the next line.
     * COLON_SPACE joins a label to a value on the same line.
     */
    private static final char NEWLINE = '\n';
    private static final char COLON = ':';
    private static final String COLON_SPACE = ": ";

    @Inject
    public CalendarEntryGenerator() {
    }

    /**
     * Builds the Locale with Locale.forLanguageTag from the tag that
     * ConfigurationCompat.getSupportedIsoLocale returns for the context, then delegates. The
     * package-private overload below takes the locale directly.
     */
    public CalendarEntry fromSegment(Context context, Segment segment) {
        return fromSegment(context, segment, Locale.forLanguageTag(ConfigurationCompat.getSupportedIsoLocale(context)));
    }

    /**
     * Fills the entry in a fixed order: location, then dates and the all-day flag, then title and
     * description by product type. Layover segments come back flagged to be ignored, segments
     * without an end come back flagged as missing data, and unlisted types throw
     * UnknownProductTypeException.
     */
    CalendarEntry fromSegment(Context context, Segment segment, Locale locale) {
        CalendarEntry calendarEntry = new CalendarEntry();
        // The location is the start location with country code, whatever the subtype. It is set
        // before either early return, so ignored and incomplete entries still carry it.
        String location = SegmentExtensions.subtypeAgnosticStartLocation(segment).fullAddressWithCountryCode();
        calendarEntry.setLocation(location);
        final DateTime start;
        final DateTime end;
        // Flights use their real start and end times; every other subtype goes through the generic
        // SegmentExtensions accessors.
        if (segment instanceof AirSegment) {
            AirSegment airSegment = (AirSegment) segment;
            start = airSegment.realStartDateTime();
            end = airSegment.realEndDateTime();
        } else {
            start = SegmentExtensions.subtypeAgnosticStartDate(segment);
            end = SegmentExtensions.subtypeAgnosticEndDate(segment);
        }

        // Only the end is checked here. Without it, the entry is returned with just the location
        // and the missing-data flag, and dates, title and description stay unset.
        if (end == null) {
            calendarEntry.setMissingData(true);
            return calendarEntry;
        }

        // Both strings are formatted before the all-day adjustment below, so descriptions show the
        // segment's own times even when the event bounds are moved to midnights.
        String formattedStart = DateTimeUtils.formatFullDateTimeWithTimezone(start, locale);
        String formattedEnd = DateTimeUtils.formatFullDateTimeWithTimezone(end, locale);
        // A missing time or offset on either side makes the event all-day. For example, a stay
        // whose start has a time and offset but whose end has no time becomes all-day.
        boolean allDayEvent = !start.isHasTime() || !end.isHasTime() || start.getOffsetMinutes() == null || end.getOffsetMinutes() == null;
        DateTime startWithoutTimezone = start, endWithoutTimezone = end;
        // All-day bounds are replaced by the values from utcMidnightBefore for the start and
        // utcMidnightAfter for the end; the originals remain only in the formatted description
        // strings.
        if (allDayEvent) {
            calendarEntry.setAllDayEvent(true);
            startWithoutTimezone = DateTimeUtils.utcMidnightBefore(startWithoutTimezone);
            endWithoutTimezone = DateTimeUtils.utcMidnightAfter(endWithoutTimezone);
        }

        calendarEntry.setStartDate(startWithoutTimezone);
        calendarEntry.setEndDate(endWithoutTimezone);
        final String eventDescription;
        // The casts in each branch rely on getType matching the concrete class; Hotel and
        // SleepMisc share the AccommodationSegment builder.
        switch (segment.getType()) {
            case Air:
                // Typed titles prefix a localized type name. A flight titled "Oslo - Bergen"
                // becomes the flight label, ": ", then that title, and a null title leaves just
                // the label and ": ".
                calendarEntry.setTitle(context.getString(R.string.segmentType_flight) + COLON_SPACE + emptyIfNull(segment.getTitle()));
                eventDescription = airEventDescription(context, (AirSegment) segment, formattedStart, formattedEnd);
                break;

            case Hotel:
            case SleepMisc:
                calendarEntry.setTitle(context.getString(R.string.segmentType_hotel) + COLON_SPACE + emptyIfNull(segment.getTitle()));
                eventDescription = hotelEventDescription(context, (AccommodationSegment) segment, formattedStart, formattedEnd);
                break;

            case Car:
                calendarEntry.setTitle(context.getString(R.string.segmentType_car) + COLON_SPACE + emptyIfNull(segment.getTitle()));
                eventDescription = carEventDescription(context, (CarSegment) segment, formattedStart, formattedEnd);
                break;

            case Train:
                calendarEntry.setTitle(context.getString(R.string.segmentType_train) + COLON_SPACE + emptyIfNull(segment.getTitle()));
                eventDescription = trainEventDescription(context, (TrainSegment) segment, formattedStart, formattedEnd);
                break;

            case Taxi:
            case Transfer:
            case Urban:
            case Activity:
            case Cruise:
            case Excursion:
            case MoveMisc:
            case Meeting:
            case Parking:
            case ShowAndEvent:
                // These types get the bare title, empty if null, and the generic two-block
                // description.
                calendarEntry.setTitle(emptyIfNull(segment.getTitle()));
                eventDescription = etrEventDescription(context, segment, formattedStart, formattedEnd);
                break;


            case Layover:
                // do not have to add layovers to android calendar
                calendarEntry.setMustBeIgnored(true);
                return calendarEntry;

            default:
                // Any type not listed above fails here instead of producing an entry without a
                // title or description.
                throw new UnknownProductTypeException(segment.getType());
        }

        // The description is set only on the paths that reach this point; layovers and entries
        // missing an end never get one.
        calendarEntry.setDescription(eventDescription);
        return calendarEntry;
    }

    /**
     * Writes the confirmation and flight number, then optional carrier and aircraft lines, a blank
     * line, departure and arrival blocks with time and airport, and the separator.
     */
    private String airEventDescription(Context context, AirSegment segment, String formattedStart, String formattedEnd) {
        // The flight number joins the airline code and number, with null parts treated as empty.
        // Code "SK" and number "4023" give "SK4023", while both null give "" and then "-".
        StringBuilder sb = new StringBuilder()

                // confirmation #
                .append(context.getString(R.string.calendar_segment_confirmationNumber))
                .append(COLON_SPACE)
                .append(dashIfEmpty(segment.getConfirmationNumber()))
                .append(NEWLINE)

                // flight #
                .append(context.getString(R.string.calendar_flight_flightNumber)) // flight no:
                .append(COLON_SPACE)
                .append(dashIfEmpty(emptyIfNull(segment.getFlight().getAirlineCode()) + emptyIfNull(segment.getFlight().getFlightNumber())))
                .append(NEWLINE);

        // airline name
        if (segment.getMarketingCarrier() != null) {
            // The marketing carrier name is written bare with no label, while the operating
            // carrier below gets an "operated by" label and a dash when its name is empty.
            sb.append(segment.getMarketingCarrier().getName()) // airline name (marketing carrier)
                    .append(NEWLINE);
        }

        if (segment.getOperatingCarrier() != null) {
            sb.append(context.getString(R.string.calendar_flight_operatedBy)) // Operated by:
                    .append(COLON_SPACE)
                    .append(dashIfEmpty(segment.getOperatingCarrier().getName()))
                    .append(NEWLINE);
        }

        // aircraft (if provided)
        if (segment.getFlight().getAircraft() != null) {
            // The aircraft name is also written bare, on its own line, and only when an aircraft
            // object is present.
            sb.append(segment.getFlight().getAircraft().getName())
                    .append(NEWLINE);
        }

        // This newline leaves a blank line between the header details and the departure block.
        sb.append(NEWLINE)

                // departure time
                .append(context.getString(R.string.calendar_segment_departure)) // departure
                .append(COLON)
                .append(NEWLINE)
                .append(formattedStart)
                .append(NEWLINE)
                .append(segment.getFromLocation().airportNameWithCode())
                .append(NEWLINE)
                .append(NEWLINE)

                // arrival time
                .append(context.getString(R.string.calendar_segment_arrival)) // arrival
                .append(COLON)
                .append(NEWLINE)
                .append(formattedEnd)
                .append(NEWLINE)
                .append(segment.getToLocation().airportNameWithCode())
                .append(NEWLINE)

                // warning
                .append(separator(context));
        return sb.toString();
    }

    /**
     * The company line appears only when both the company and its name exist. Pickup time and
     * address always follow, and the drop-off address is added only when present.
     */
    private String carEventDescription(Context context, CarSegment segment, String formattedStart, String formattedEnd) {
        StringBuilder sb = new StringBuilder();
        if (segment.getCompany() != null && segment.getCompany().getName() != null) {
            sb.append(segment.getCompany().getName()) // Company name
                    .append(NEWLINE);
        }

        sb.append(context.getString(R.string.calendar_segment_confirmationNumber)) // confirmation #
                .append(COLON_SPACE)
                .append(dashIfEmpty(segment.getConfirmationNumber()))
                .append(NEWLINE)
                .append(NEWLINE)

                // pickup time
                .append(context.getString(R.string.calendar_car_pickUpTime)) // pick up time:
                .append(COLON)
                .append(NEWLINE)
                .append(formattedStart)
                .append(NEWLINE)

                // pickup location
                .append(segment.getPickupLocation().fullAddressWithoutCountry())
                .append(NEWLINE)
                .append(NEWLINE)

                // drop off time
                .append(context.getString(R.string.calendar_car_dropOffTime)) // drop off time:
                .append(COLON)
                .append(NEWLINE)
                .append(formattedEnd);

        // drop off location
        if (segment.getDropoffLocation() != null) {
            // The newline is written before the optional drop-off address, so a missing location
            // leaves no blank line after the drop-off time.
            sb.append(NEWLINE)
                    .append(segment.getDropoffLocation().fullAddressWithoutCountry());
        }

        // This newline ends the last line, whether that is the drop-off time or the address,
        // before the separator.
        sb.append(NEWLINE)
                .append(separator(context));
        return sb.toString();
    }

    /**
     * From fromSegment only Hotel and SleepMisc arrive here, so any non-Hotel segment is cast to
     * SleepMiscSegment. The name line then comes from the provider instead of the hotel.
     */
    private String hotelEventDescription(Context context, AccommodationSegment segment, String formattedStart, String formattedEnd) {
        StringBuilder sb = new StringBuilder();

        // hotel name
        if (segment.getType() == ProductType.Hotel) {
            HotelSegment hotelSegment = (HotelSegment) segment;
            if (hotelSegment.getName() != null) {
                sb.append(hotelSegment.getName()) // Hotel name
                        .append(NEWLINE);
            }
        } else {
            if (((SleepMiscSegment) segment).getProvider() != null && ((SleepMiscSegment) segment).getProvider().getName() != null) {
                sb.append(((SleepMiscSegment) segment).getProvider().getName()) // Hotel name
                        .append(NEWLINE);
            }
        }

        // Accommodation uses the reservation number under the same confirmation label as the other
        // types.
        sb.append(context.getString(R.string.calendar_segment_confirmationNumber)) // Confirmation #
                .append(COLON_SPACE)
                .append(dashIfEmpty(segment.getReservationNumber()))
                .append(NEWLINE)
                .append(NEWLINE)

                // check-in time
                .append(context.getString(R.string.calendar_hotel_checkIn)) // check-in time:
                .append(COLON)
                .append(NEWLINE)
                .append(formattedStart)
                .append(NEWLINE)
                .append(NEWLINE)

                // check-out time
                .append(context.getString(R.string.calendar_hotel_checkOut)) // check-out time:
                .append(COLON)
                .append(NEWLINE)
                .append(formattedEnd)
                .append(NEWLINE)

                // warning
                .append(separator(context));
        return sb.toString();
    }

    /**
     * The layout matches flights, but with a company name, station addresses without country, and
     * no carrier or aircraft lines.
     */
    private String trainEventDescription(Context context, TrainSegment segment, String formattedStart, String formattedEnd) {
        StringBuilder sb = new StringBuilder();
        if (segment.getCompany() != null && segment.getCompany().getName() != null) {
            sb.append(segment.getCompany().getName()) // Company name
                    .append(NEWLINE);
        }

        sb.append(context.getString(R.string.calendar_segment_confirmationNumber)) // confirmation #
                .append(COLON_SPACE)
                .append(dashIfEmpty(segment.getConfirmationNumber()))
                .append(NEWLINE)
                .append(NEWLINE)

                // departure time
                .append(context.getString(R.string.calendar_segment_departure)) // departure
                .append(COLON)
                .append(NEWLINE)
                .append(formattedStart)
                .append(NEWLINE)
                .append(segment.getFromLocation().fullAddressWithoutCountry())
                .append(NEWLINE)
                .append(NEWLINE)

                // arrival time
                .append(context.getString(R.string.calendar_segment_arrival)) // arrival
                .append(COLON)
                .append(NEWLINE)
                .append(formattedEnd)
                .append(NEWLINE)
                .append(segment.getToLocation().fullAddressWithoutCountry())
                .append(NEWLINE)

                // warning
                .append(separator(context));
        return sb.toString();
    }

    /**
     * Stay segments label the two times as start and end dates; all other types keep departure and
     * arrival.
     */
    private String etrEventDescription(Context context, Segment segment, String formattedStart, String formattedEnd) {
        StringBuilder sb = new StringBuilder();

        final boolean isStay = segment instanceof StaySegment;

        sb.append(context.getString(isStay ? R.string.calendar_segment_startDate : R.string.calendar_segment_departure)) // departure
                .append(COLON)
                .append(NEWLINE)
                .append(formattedStart)
                .append(NEWLINE)
                .append(NEWLINE)

                // arrival time
                .append(context.getString(isStay ? R.string.calendar_segment_endDate : R.string.calendar_segment_arrival)) // arrival
                .append(COLON)
                .append(NEWLINE)
                .append(formattedEnd)
                .append(NEWLINE)

                // warning
                .append(separator(context));
        return sb.toString();
    }

    /**
     * Every description ends with this line: the localized warning framed by three dashes on each
     * side.
     */
    private String separator(Context context) {
        return "--- " + context.getString(R.string.calendar_event_separator_warning) + " ---";
    }

    /**
     * Both null and "" become "-", so a label is never left with nothing after it. Any other
     * string, even one made of spaces, is kept.
     */
    private String dashIfEmpty(String string) {
        return string != null && string.length() > 0 ? string : "-";
    }

    /**
     * Used where a missing value should simply vanish, such as titles and the flight number parts
     * before dashIfEmpty checks the joined result.
     */
    private String emptyIfNull(String string) {
        return string != null ? string : "";
    }
}
