/*
 * Maps a polymorphic Segment onto common facts (start and end time, start and end place,
 * confirmation number, display names) by switching on its product type and casting to the concrete
 * subtype that holds those fields, so callers never cast themselves. The time helpers feed one
 * private core that turns a start/end pair into a signed distance from the current clock. The
 * past, future and ongoing predicates and the edit and boarding-pass visibility checks all build
 * on that value. Types without dates or places (Visa, Insurance, ProductService, ServiceMisc,
 * Reco) throw UnknownProductTypeException from most switches, so callers must filter them first.
 */
package com.gartevik.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartevik.R;
import com.gartevik.common.UnknownProductTypeException;
import com.gartevik.network.model.common.AccommodationSegment;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.CarSegment;
import com.gartevik.network.model.common.DateTime;
import com.gartevik.network.model.common.Flight;
import com.gartevik.network.model.common.LayoverSegment;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.MoveSegment;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.StaySegment;
import com.gartevik.network.model.common.TrainSegment;

import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Static-only holder; the private constructor blocks instantiation and there is no shared state.
 */
public final class SegmentExtensions {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int; it is widened to long when added to
     * millisecond values in isStronglyPastSegment.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    private SegmentExtensions() { }

    /**
     * The start time is picked per subtype: departure for flights and trains, check-in for Hotel
     * and SleepMisc, pickup for cars. Each cast relies on getType() agreeing with the runtime
     * class; a mismatch throws ClassCastException. The dateless types and any unlisted type throw
     * UnknownProductTypeException.
     */
    @NonNull
    public static DateTime subtypeAgnosticStartDate(@NonNull Segment segment) {
        switch (segment.getType()) {
            case Air:
                return ((AirSegment) segment).getStartDate();
            case Hotel:
            case SleepMisc:
                return ((AccommodationSegment) segment).getCheckin();
            case Car:
                return ((CarSegment) segment).getPickupDateTime();
            case Train:
                return ((TrainSegment) segment).getStartDate();
            case Excursion:
            case Meeting:
            case Parking:
            case ShowAndEvent:
                return ((StaySegment) segment).getStartDate();
            case Cruise:
            case Activity:
            case MoveMisc:
            case Taxi:
            case Transfer:
            case Urban:
                return ((MoveSegment) segment).getStartDate();
            case Layover:
                return ((LayoverSegment) segment).getStartDate();
            case Visa:
            case Insurance:
            case ProductService:
            case ServiceMisc:
            case Reco:
            default:
                throw new UnknownProductTypeException(segment.getType());
        }
    }

    /**
     * Mirrors subtypeAgnosticStartDate with the same grouping and the same throwing types,
     * returning checkout for accommodations and dropoff for cars.
     */
    @NonNull
    public static DateTime subtypeAgnosticEndDate(@NonNull Segment segment) {
        switch (segment.getType()) {
            case Air:
                return ((AirSegment) segment).getEndDate();
            case Hotel:
            case SleepMisc:
                return ((AccommodationSegment) segment).getCheckout();
            case Car:
                return ((CarSegment) segment).getDropoffDateTime();
            case Train:
                return ((TrainSegment) segment).getEndDate();
            case Excursion:
            case Meeting:
            case Parking:
            case ShowAndEvent:
                return ((StaySegment) segment).getEndDate();
            case Cruise:
            case Activity:
            case MoveMisc:
            case Taxi:
            case Transfer:
            case Urban:
                return ((MoveSegment) segment).getEndDate();
            case Layover:
                return ((LayoverSegment) segment).getEndDate();
            case Visa:
            case Insurance:
            case ProductService:
            case ServiceMisc:
            case Reco:
            default:
                throw new UnknownProductTypeException(segment.getType());
        }
    }

    /**
     * May return null when the subtype has no location set. Accommodation, stay-type and layover
     * segments hold a single location, so for them this method and subtypeAgnosticEndLocation
     * return the same value. Flights, trains and move types give their origin, and cars their
     * pickup point.
     */
    @Nullable
    public static Location subtypeAgnosticStartLocation(@NonNull Segment segment) {
        switch (segment.getType()) {
            case Air:
                return ((AirSegment) segment).getFromLocation();
            case Hotel:
            case SleepMisc:
                return ((AccommodationSegment) segment).getLocation();
            case Car:
                return ((CarSegment) segment).getPickupLocation();
            case Train:
                return ((TrainSegment) segment).getFromLocation();
            case Excursion:
            case Meeting:
            case Parking:
            case ShowAndEvent:
                return ((StaySegment) segment).getLocation();
            case Cruise:
            case Activity:
            case MoveMisc:
            case Taxi:
            case Transfer:
            case Urban:
                return ((MoveSegment) segment).getFromLocation();
            case Layover:
                return ((LayoverSegment) segment).getLocation();
            case Visa:
            case Insurance:
            case ProductService:
            case ServiceMisc:
            case Reco:
            default:
                throw new UnknownProductTypeException(segment.getType());
        }
    }

    /**
     * End counterpart: destination for Air, Train and the move types, dropoff for Car, and the
     * single location for the rest; the same dateless types throw.
     */
    @Nullable
    public static Location subtypeAgnosticEndLocation(@NonNull Segment segment) {
        switch (segment.getType()) {
            case Air:
                return ((AirSegment) segment).getToLocation();
            case Hotel:
            case SleepMisc:
                return ((AccommodationSegment) segment).getLocation();
            case Car:
                return ((CarSegment) segment).getDropoffLocation();
            case Train:
                return ((TrainSegment) segment).getToLocation();
            case Excursion:
            case Meeting:
            case Parking:
            case ShowAndEvent:
                return ((StaySegment) segment).getLocation();
            case Cruise:
            case Activity:
            case MoveMisc:
            case Taxi:
            case Transfer:
            case Urban:
                return ((MoveSegment) segment).getToLocation();
            case Layover:
                return ((LayoverSegment) segment).getLocation();
            case Visa:
            case Insurance:
            case ProductService:
            case ServiceMisc:
            case Reco:
            default:
                throw new UnknownProductTypeException(segment.getType());
        }
    }

    /**
     * @return number of milliseconds from now to segment start if the segment is in the future,
     * 0 if the segment is ongoing now, or from now to segment end (negative) if the segment is in the past
     */
    public static long timeToNowMillis(@NonNull Segment segment) {
        // Each branch reads the subtype's own start/end pair and hands it to the private overload,
        // which owns the sign convention; dateless types throw before the clock is read.
        switch (segment.getType()) {
            case Air: {
                AirSegment airSegment = (AirSegment) segment;
                return timeToNowMillis(airSegment.getStartDate(), airSegment.getEndDate());
            }
            case Hotel:
            case SleepMisc: {
                AccommodationSegment accommodationSegment = (AccommodationSegment) segment;
                return timeToNowMillis(accommodationSegment.getCheckin(), accommodationSegment.getCheckout());
            }
            case Car: {
                CarSegment carSegment = (CarSegment) segment;
                return timeToNowMillis(carSegment.getPickupDateTime(), carSegment.getDropoffDateTime());
            }
            case Train: {
                TrainSegment trainSegment = (TrainSegment) segment;
                return timeToNowMillis(trainSegment.getStartDate(), trainSegment.getEndDate());
            }
            case Excursion:
            case Meeting:
            case Parking:
            case ShowAndEvent: {
                StaySegment staySegment = (StaySegment) segment;
                return timeToNowMillis(staySegment.getStartDate(), staySegment.getEndDate());
            }
            case Cruise:
            case Activity:
            case MoveMisc:
            case Taxi:
            case Transfer:
            case Urban: {
                MoveSegment moveSegment = (MoveSegment) segment;
                return timeToNowMillis(moveSegment.getStartDate(), moveSegment.getEndDate());
            }
            case Layover: {
                LayoverSegment layoverSegment = (LayoverSegment) segment;
                return timeToNowMillis(layoverSegment.getStartDate(), layoverSegment.getEndDate());
            }
            case Visa:
            case Insurance:
            case ProductService:
            case ServiceMisc:
            case Reco:
            default:
                throw new UnknownProductTypeException(segment.getType());
        }
    }

    /**
     * True when timeToNowMillis is zero or positive; the second call runs only for segments that
     * are not in the future.
     */
    public static boolean isFutureOrOngoingSegment(@NonNull Segment segment) {
        return isFutureSegment(segment) || isOngoingSegment(segment);
    }

    /**
     * A positive value means now is strictly before the start.
     */
    public static boolean isFutureSegment(@NonNull Segment segment) {
        return timeToNowMillis(segment) > 0;
    }

    /**
     * Zero only while now lies between start and end inclusive; a future segment never yields zero
     * because its result is at least 1 ms.
     */
    public static boolean isOngoingSegment(@NonNull Segment segment) {
        return timeToNowMillis(segment) == 0;
    }

    /**
     * Negative means now is after the end. With a null end the start serves as the end, so a
     * point-in-time segment turns past one millisecond after it begins.
     */
    public static boolean isPastSegment(@NonNull Segment segment) {
        return timeToNowMillis(segment) < 0;
    }

    /**
     * A segment that ended only recently is past but not yet strongly past.
     * The threshold is one day.
     *
     * @return true if the segment ended more than one day ago.
     */
    public static boolean isStronglyPastSegment(@NonNull Segment segment) {
        // Example: a segment that ended 25 hours ago gives -90,000,000; adding 86,400,000 leaves
        // -3,600,000, so it is strongly past. One that ended 23 hours ago gives -82,800,000 +
        // 86,400,000 = 3,600,000, so it is not strongly past. Future and ongoing segments never
        // qualify.
        return timeToNowMillis(segment) + ONE_DAY_MILLIS < 0;
    }

    /**
     * Core of every time check. A missing start or end is replaced by the other, turning the
     * segment into a single instant; with both missing it throws IllegalArgumentException.
     * Example: a start two hours ahead returns 7,200,000, now between start and end returns 0, and
     * an end three hours ago returns -10,800,000.
     */
    private static long timeToNowMillis(@Nullable DateTime start, @Nullable DateTime end) {

        // The clock is sampled once, so all the comparisons below use the same instant.
        long now = System.currentTimeMillis();

        if (start == null && end == null) {
            throw new IllegalArgumentException("No start and end datetime provided");
        }
        if (start == null) {
            start = end;
        }
        if (end == null) {
            end = start;
        }

        if (now < start.getUtcTimestampMillis()) {
            return start.getUtcTimestampMillis() - now;
        } else if (start.getUtcTimestampMillis() <= now && now <= end.getUtcTimestampMillis()) {
            return 0;
        } else {
            return end.getUtcTimestampMillis() - now;
        }
    }

    /**
     * Ready when the flight has check-in data with a non-empty URL and starts within the window
     * given by CheckinUtils. Ongoing flights (value 0) also pass; past ones never do. Example: a
     * 24-hour window is 86,400,000 ms, so a departure 5 hours ahead (18,000,000) is ready and one
     * 30 hours ahead is not.
     */
    public static boolean isReadyForCheckin(@NonNull AirSegment segment) {
        // Guard that runs before CheckinUtils receives the check-in object.
        if (segment.getCheckIn() == null) {
            return false;
        }
        boolean hasCheckinUrl = StringUtils.isNotNullOrEmpty(CheckinUtils.getCheckinUrl(segment.getCheckIn()));
        long timeToCheckinMillis = timeToNowMillis(segment);
        int checkinWindowHours = CheckinUtils.getCheckinStartsBeforeHours(segment.getCheckIn());
        return hasCheckinUrl && timeToCheckinMillis >= 0 && timeToCheckinMillis <= TimeUnit.HOURS.toMillis(checkinWindowHours);
    }

    /**
     * Flags the flight when either the marketing or the operating carrier code equals the fixed
     * code, ignoring case. A missing carrier counts as no match, and a null code makes
     * equalsIgnoreCase return false rather than throw.
     */
    public static boolean isAirHelpBlacklisted(@NonNull AirSegment segment) {
        String BLACKLISTED_CARRIER_CODE = "BT";

        boolean isBlacklistedMarketing = segment.getMarketingCarrier() != null ? BLACKLISTED_CARRIER_CODE.equalsIgnoreCase(segment.getMarketingCarrier().getCode()) : false;
        boolean isBlacklistedOperating = segment.getOperatingCarrier() != null ? BLACKLISTED_CARRIER_CODE.equalsIgnoreCase(segment.getOperatingCarrier().getCode()) : false;
        return isBlacklistedMarketing || isBlacklistedOperating;
    }

    /**
     * Accommodations expose a reservation number; the other types expose a confirmation number.
     * Unlike the date and location lookups, Layover and the service-like types return null here
     * instead of throwing, and only unlisted types reach default.
     */
    @Nullable
    public static String subtypeAgnosticConfirmationNumber(@NonNull Segment segment) {
        switch (segment.getType()) {
            case Air:
                return ((AirSegment) segment).getConfirmationNumber();
            case Hotel:
            case SleepMisc:
                return ((AccommodationSegment) segment).getReservationNumber();
            case Car:
                return ((CarSegment) segment).getConfirmationNumber();
            case Train:
                return ((TrainSegment) segment).getConfirmationNumber();
            case Excursion:
            case Meeting:
            case Parking:
            case ShowAndEvent:
                return ((StaySegment) segment).getConfirmationNumber();
            case Cruise:
            case Activity:
            case MoveMisc:
            case Taxi:
            case Transfer:
            case Urban:
                return ((MoveSegment) segment).getConfirmationNumber();
            case Layover:
            case Visa:
            case Insurance:
            case ProductService:
            case ServiceMisc:
            case Reco:
                return null;
            default:
                throw new UnknownProductTypeException(segment.getType());
        }
    }

    /**
     * Formats the start location by type: airport form for flights, station form for trains, and
     * full address with country name for everything else. Types rejected by
     * subtypeAgnosticStartLocation throw there before this switch, and a null location returns
     * null before any formatting.
     */
    @Nullable
    public static String subtypeAgnosticStartLocationName(@NonNull Segment segment) {
        Location location = subtypeAgnosticStartLocation(segment);
        if (location == null) {
            return null;
        }
        switch (segment.getType()) {
            case Air:
                return location.airportAddress();
            case Hotel:
            case SleepMisc:
            case Car:
            case Excursion:
            case Meeting:
            case Parking:
            case ShowAndEvent:
            case Cruise:
            case Activity:
            case MoveMisc:
            case Taxi:
            case Transfer:
            case Urban:
            case Layover:
                return location.fullAddressWithCountryName();
            case Train:
                return location.trainStationAddress();
            default:
                throw new UnknownProductTypeException(segment.getType());
        }
    }

    /**
     * Applies the same type-to-format mapping to the end location, with the same null and throwing
     * behavior.
     */
    @Nullable
    public static String subtypeAgnosticEndLocationName(@NonNull Segment segment) {
        Location location = subtypeAgnosticEndLocation(segment);
        if (location == null) {
            return null;
        }
        switch (segment.getType()) {
            case Air:
                return location.airportAddress();
            case Hotel:
            case SleepMisc:
            case Car:
            case Excursion:
            case Meeting:
            case Parking:
            case ShowAndEvent:
            case Cruise:
            case Activity:
            case MoveMisc:
            case Taxi:
            case Transfer:
            case Urban:
            case Layover:
                return location.fullAddressWithCountryName();
            case Train:
                return location.trainStationAddress();
            default:
                throw new UnknownProductTypeException(segment.getType());
        }
    }

    /**
     * Delegates to subtypeAgnosticProductType but rejects Visa, ProductService, Insurance and
     * ServiceMisc, even though that method has labels for them. Reco still throws through its
     * default branch, and Layover yields "".
     */
    @NonNull
    public static String subtypeAgnosticSegmentType(@NonNull Context context, @NonNull Segment segment) {
        switch (segment.getType()) {
            case Visa:
            case ProductService:
            case Insurance:
            case ServiceMisc:
                throw new UnknownProductTypeException(segment.getType());
            default:
                return subtypeAgnosticProductType(context, segment.getType());
        }
    }

    /**
     * Resolves a localized label from string resources. Hotel and SleepMisc share one label, as do
     * ProductService and ServiceMisc. Layover has no label; Reco and unlisted types throw.
     */
    @NonNull
    public static String subtypeAgnosticProductType(@NonNull Context context, @NonNull ProductType productType) {
        String segmentType;
        switch (productType) {
            case Air:
                segmentType = context.getString(R.string.segmentType_flight);
                break;
            case Hotel:
            case SleepMisc:
                segmentType = context.getString(R.string.segmentType_hotel);
                break;
            case Car:
                segmentType = context.getString(R.string.segmentType_car);
                break;
            case Train:
                segmentType = context.getString(R.string.segmentType_train);
                break;
            case Excursion:
                segmentType = context.getString(R.string.segmentType_excursion);
                break;
            case Meeting:
                segmentType = context.getString(R.string.segmentType_meeting);
                break;
            case Parking:
                segmentType = context.getString(R.string.segmentType_parking);
                break;
            case ShowAndEvent:
                segmentType = context.getString(R.string.segmentType_showAndEvent);
                break;
            case Cruise:
                segmentType = context.getString(R.string.segmentType_cruise);
                break;
            case Activity:
                segmentType = context.getString(R.string.segmentType_activity);
                break;
            case MoveMisc:
                segmentType = context.getString(R.string.segmentType_moveMisc);
                break;
            case Taxi:
                segmentType = context.getString(R.string.segmentType_taxi);
                break;
            case Transfer:
                segmentType = context.getString(R.string.segmentType_transfer);
                break;
            case Urban:
                segmentType = context.getString(R.string.segmentType_urban);
                break;
            case Layover:
                segmentType = null;
                break;
            case Visa:
                segmentType = context.getString(R.string.segmentType_visa);
                break;
            case ProductService:
            case ServiceMisc:
                segmentType = context.getString(R.string.segmentType_service);
                break;
            case Insurance:
                segmentType = context.getString(R.string.segmentType_insurance);
                break;
            default:
                throw new UnknownProductTypeException(productType);
        }
        // Turns the Layover null into "", so callers always get a non-null string.
        return segmentType == null ? "" : segmentType;
    }

    /**
     * @return true if the end destination (especially relevant for flights) has the same currency
     *         as the current system's locale.
     */
    public static boolean isEndLocationCurrencyEqualToSystem(@NonNull Segment segment) {

        // A segment without an end location yields a null code, which makes the equals below
        // return false.
        Location endLocation = subtypeAgnosticEndLocation(segment);
        String endLocationCurrencyCode = endLocation != null ? endLocation.getCurrencyCode() : null;

        String systemCurrencyCode;
        // Currency.getInstance throws IllegalArgumentException for an unsupported locale country.
        // It returns null for a region without a currency, which makes getCurrencyCode throw
        // NullPointerException; both exceptions are caught below.
        try {
            systemCurrencyCode = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
            return systemCurrencyCode.equals(endLocationCurrencyCode);
        } catch (NullPointerException | IllegalArgumentException e) {
            Timber.e(e, "Cannot get currency for current locale");
            // When the locale's currency cannot be determined, the method reports a match rather
            // than a difference.
            return true;
        }
    }

    /**
     * Concatenates airline code and flight number with no separator, so code "XY" and number "123"
     * give "XY123". Returns null when the flight or either part is missing or empty.
     */
    @Nullable
    public static String fullFlightNumber(@NonNull AirSegment segment) {
        Flight flight = segment.getFlight();
        if (flight == null || StringUtils.isNullOrEmpty(flight.getAirlineCode()) || StringUtils.isNullOrEmpty(flight.getFlightNumber())) {
            return null;
        }
        return flight.getAirlineCode() + flight.getFlightNumber();
    }

    /**
     * @param segment segment to check
     * @param offsetMillis milliseconds added to the segment's start and end dates, 0 for none
     *
     * @return true if the (shifted) segment starts more than one hour from now
     */
    static boolean isFlightMinOneHourBefore(@NonNull AirSegment segment, long offsetMillis) {
        // A non-zero offset builds shifted copies of the dates, while a zero offset goes straight
        // to the subtype dispatch. The start date is read without a check in this branch, so it
        // must be non-null.
        if (offsetMillis != 0) {
            DateTime startDate = new DateTime();
            startDate.setUtcTimestampMillis(segment.getStartDate().getUtcTimestampMillis() + offsetMillis);

            DateTime endDate = new DateTime();
            // Without an end date the shifted start doubles as the end, treating the flight as an
            // instant.
            if (segment.getEndDate() != null) {
                endDate.setUtcTimestampMillis(segment.getEndDate().getUtcTimestampMillis() + offsetMillis);
            } else {
                endDate.setUtcTimestampMillis(segment.getStartDate().getUtcTimestampMillis() + offsetMillis);
            }

            // Requires strictly more than 3,600,000 ms. Example: a flight 30 minutes ahead,
            // shifted by one hour, starts in 90 minutes; 5,400,000 > 3,600,000, so the result is
            // true, while unshifted it is false. Ongoing flights give 0 and fail.
            return timeToNowMillis(startDate, endDate) > TimeUnit.HOURS.toMillis(1);
        } else {
            return SegmentExtensions.timeToNowMillis(segment) > TimeUnit.HOURS.toMillis(1);
        }
    }

    /**
     * Editable only for manually created segments while the mobile experience is unlocked and the
     * segment ended at most one day ago. The time check runs last, so it is skipped when an
     * earlier condition already fails.
     */
    public static boolean canShowEditSegment(@NonNull Segment segment, boolean isMobileExperienceLocked) {
        return segment.isManuallyCreated() && !isMobileExperienceLocked && !isStronglyPastSegment(segment);
    }

    /**
     * Only AirSegment instances qualify, under the same lock and one-day cutoff as editing.
     */
    public static boolean canShowBoardingPassForSegment(@NonNull Segment segment, boolean isMobileExperienceLocked) {
        return (segment instanceof AirSegment) && !isMobileExperienceLocked && !isStronglyPastSegment(segment);
    }


}
