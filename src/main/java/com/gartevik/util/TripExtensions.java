/*
 * Static helpers over Trip objects: splitting and ordering trip lists, finding segments, measuring
 * a trip's signed distance from the current time, deciding whether a trip qualifies for taxi,
 * activity, lounge or parking recommendation pushes, and judging whether cached AirHelp data is
 * still fresh. Most time-based decisions go through timeToNowMillis, which reads the clock on
 * every call. The eligibility checks combine that distance with the trip's recos through the
 * private any helper.
 */
package com.gartevik.util;

import com.gartevik.common.TripComparator;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.ProductStats;
import com.gartevik.network.model.common.RecoType;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.TripDetails;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A companion to the Trip model.
 */
public final class TripExtensions {

    private static final String TRIP_DETAILS_ERROR_MESSAGE = "Trip should be with details";

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used as the margin in isStronglyPastTrip.
     */
    private static final int ONE_DAY_MILLIS = 86400000;

    /**
     * Sorts by timeToNowMillis ascending: past trips first, the longest-ended earliest, then
     * ongoing trips at 0, then future trips from soonest start.
     */
    public static final Comparator<Trip> TRIP_COMPARATOR =
            (o1, o2) -> {
                long timeToNow1 = timeToNowMillis(o1);
                long timeToNow2 = timeToNowMillis(o2);
                return Long.compare(timeToNow1, timeToNow2);
            };

    private TripExtensions() {
    }

    /**
     * Each trip goes into exactly one list by isFutureOrOngoing, and both new lists are then
     * sorted with TripComparator.
     */
    public static TripsSplit splitToFutureAndPast(List<Trip> trips) {
        final List<Trip> futureOrOngoing = new ArrayList<>();
        final List<Trip> past = new ArrayList<>();
        for (Trip trip : trips) {
            if (trip.isFutureOrOngoing()) {
                futureOrOngoing.add(trip);
            } else {
                past.add(trip);
            }
        }

        final TripsSplit tripsSplit = new TripsSplit(past, futureOrOngoing);
        Collections.sort(tripsSplit.past, TripComparator.INSTANCE);
        Collections.sort(tripsSplit.futureOrOngoing, TripComparator.INSTANCE);
        return tripsSplit;
    }

    /**
     * Returns the first segment whose refId equals the argument, or null when details are absent
     * or nothing matches; refId is dereferenced, so it must not be null.
     */
    public static Segment segmentByRefId(Trip trip, String refId) {
        final TripDetails tripDetails = trip.getTripDetails();
        if (tripDetails != null) {
            for (Segment segment : tripDetails.getSegments()) {
                if (refId.equals(segment.getRefId())) {
                    return segment;
                }
            }
        }

        return null;
    }

    /**
     * Returns an empty list rather than null when the trip has no details.
     */
    public static List<AirSegment> getAirSegments(Trip trip) {
        List<AirSegment> airSegments = new ArrayList<>();
        final TripDetails tripDetails = trip.getTripDetails();
        if (tripDetails != null) {
            for (Segment segment : tripDetails.getSegments()) {
                if (segment instanceof AirSegment) {
                    airSegments.add((AirSegment) segment);
                }
            }
        }

        return airSegments;
    }

    /**
     * 0 while now lies inside [start, end] inclusive, positive milliseconds until the start for a
     * future trip, negative milliseconds since the end for a past one. Example: a trip that ended
     * two hours ago gives -7,200,000.
     */
    public static long timeToNowMillis(Trip trip) {
        final long now = System.currentTimeMillis();
        final long startMillis = trip.getStartDate().getUtcTimestampMillis();
        final long endMillis = trip.getEndDate().getUtcTimestampMillis();
        if (startMillis <= now && now <= endMillis) { // now we are within the trip [ongoing]
            return 0;
        }
        return startMillis > now ? startMillis - now : endMillis - now;
    }

    /**
     * True only when the trip ended more than a day ago. Example: ended 25 hours ago gives
     * -90,000,000 + 86,400,000 = -3,600,000, below 0; ended 23 hours ago returns false.
     */
    public static boolean isStronglyPastTrip(Trip trip) {
        final long currentToStart = timeToNowMillis(trip);
        // Note: if the trip will start in less than 24 hours, currentToStart will be positive
        return (currentToStart + ONE_DAY_MILLIS < 0);
    }

    /**
     * An ongoing trip gives 0 and is rejected, so only trips whose start is still ahead pass the
     * gate. ProductStats is read only after a Taxi reco is found, because && short-circuits.
     */
    public static boolean isTripEligibleForTaxiRecoPush(Trip trip) {
        Preconditions.checkNotNull(trip.getTripDetails(), TRIP_DETAILS_ERROR_MESSAGE);
        // it has to be future or ongoing
        if (timeToNowMillis(trip) <= 0) {
            return false;
        }

        final ProductStats productStats = trip.getProductStats();
        return any(trip.getTripDetails().getRecos(), reco -> reco.getRecoType() == RecoType.Taxi)
                && //
                // and it doesn't contain car, misc move, taxi or transfer products
                productStats.getNumberOfCar() == 0
                && productStats.getNumberOfMoveMisc() == 0
                && productStats.getNumberOfTaxi() == 0
                && productStats.getNumberOfTransfer() == 0;
    }

    /**
     * Same future-only gate as the taxi check, then any Activity reco suffices; no product counts
     * are checked.
     */
    public static boolean isTripEligibleForActivityRecoPush(Trip trip) {
        Preconditions.checkNotNull(trip.getTripDetails(), TRIP_DETAILS_ERROR_MESSAGE);
        // it has to be future or ongoing
        if (timeToNowMillis(trip) <= 0) {
            return false;
        }
        return any(trip.getTripDetails().getRecos(), reco -> reco.getRecoType() == RecoType.Activity);
    }

    /**
     * The instanceof test guards the cast, and isLoungeRecoEligible runs only for recos that are
     * Lounge-typed LoungeReco instances.
     */
    public static boolean isTripEligibleForLoungeRecoPush(Trip trip) {
        Preconditions.checkNotNull(trip.getTripDetails(), TRIP_DETAILS_ERROR_MESSAGE);
        // it has to be future or ongoing
        if (timeToNowMillis(trip) <= 0) {
            return false;
        }
        return any(trip.getTripDetails().getRecos(),
                reco -> reco.getRecoType() == RecoType.Lounge //
                        && reco instanceof LoungeReco //
                        && RecoExtensions.isLoungeRecoEligible((LoungeReco) reco, trip));
    }

    public static boolean isTripEligibleForParkingRecoPush(Trip trip) {
        Preconditions.checkNotNull(trip.getTripDetails(), TRIP_DETAILS_ERROR_MESSAGE);
        // it has to be future or ongoing
        if (timeToNowMillis(trip) <= 0) {
            return false;
        }

        final ProductStats productStats = trip.getProductStats();
        return any(trip.getTripDetails().getRecos(), reco -> reco.getRecoType() == RecoType.Parking)
                && // and it doesn't contain car, misc move, taxi or transfer products
                productStats.getNumberOfCar() == 0
                && productStats.getNumberOfMoveMisc() == 0
                && productStats.getNumberOfTaxi() == 0
                && productStats.getNumberOfTransfer() == 0;
    }

    /**
     * Sorts the refIds
     * based on the order of the segments in the Trip !
     */
    public static List<String> getSortedAssociatedRecords(List<String> refIds, List<Segment> segments) {
        // For each segment in order, takes the first refId that occurs as a substring of the
        // segment's refId and is not yet taken. Records matching no segment are dropped. Example:
        // segment refIds "AB1-x", "CD2-y" with refIds [CD2, AB1] give [AB1, CD2].
        List<String> sortedRefIdsOnSegmentsOrder = new ArrayList<>();

        for (Product product : segments) {
            for (String refId : refIds) {
                if (product.getRefId().contains(refId) && !sortedRefIdsOnSegmentsOrder.contains(refId)) {
                    sortedRefIdsOnSegmentsOrder.add(refId);
                    // Only one record is assigned per segment, even if several occur in its refId.
                    break;
                }
            }
        }
        return sortedRefIdsOnSegmentsOrder;
    }

    /**
     * Groups the sorted segments of the trip by associated record, one list per record.
     */
    public static List<List<Segment>> getSegmentsListForTripUngroup(Trip trip) {
        // Trip details must be present; the segments list is sorted in place by natural order
        // before records are ordered.
        List<Segment> segments = trip.getTripDetails().getSegments();
        Collections.sort(segments);
        List<String> sortedAssociatedRecords = getSortedAssociatedRecords(trip.getAssociatedRecords(), segments);
        List<List<Segment>> dataset = new ArrayList<>();
        for (String refId : sortedAssociatedRecords) {
            List<Segment> sublist = new ArrayList<>();
            for (Segment segment : segments) {
                // Substring match: a segment whose refId contains several record ids lands in each
                // of their sublists.
                if (segment.getRefId().contains(refId)) {
                    sublist.add(segment);
                }
            }
            dataset.add(sublist);
        }
        return dataset;
    }

    /**
     * Stops at the first accepted item; false for an empty iterable. The RxJava Function.apply
     * declares a checked Exception, hence the wrapping.
     */
    private static <T> boolean any(Iterable<T> iterable, Function<T, Boolean> predicate) {
        for (T item : iterable) {
            final boolean result;
            try {
                result = predicate.apply(item);
            } catch (Exception e) {
                // rethrow as unchecked
                throw new RuntimeException(e);
            }
            if (result) {
                return true;
            }
        }
        return false;
    }

    // /////////////////////////////////////////////////////////////////////////
    // ////////////////////////////// AirHelp ////////////////////////////////
    // /////////////////////////////////////////////////////////////////////////

    public static boolean isAirHelpCacheValid(Trip trip) {
        // A stored timestamp of 0 means no update has been recorded.
        final long distanceMillis = timeToNowMillis(trip);
        final long currentTime = System.currentTimeMillis();
        final long lastValidationMillisUtc = trip.getAirhelpLastUpdatedMillisUtc();

        // we don't have it yet, cache missed
        if (lastValidationMillisUtc == 0) {
            return false;
        }

        // trip is already past
        if (distanceMillis < 0) {
            // last updated before the trip ended: valid for 1 hour, otherwise for 1 day
            if (lastValidationMillisUtc < trip.getEndDate().getUtcTimestampMillis()) {
                return currentTime - lastValidationMillisUtc <= TimeUnit.HOURS.toMillis(1);
            } else if (lastValidationMillisUtc > trip.getEndDate().getUtcTimestampMillis()) {
                return (currentTime - lastValidationMillisUtc) <= TimeUnit.DAYS.toMillis(1);
            }

            // Reached only when the last update equals the end timestamp exactly, which counts as
            // stale.
            return false;
        }

        // within 3 days of the trip the cache is valid for 1 hour, otherwise for 1 day
        final TimeUnit heavilyValidatedUnit =
                distanceMillis <= TimeUnit.DAYS.toMillis(3) ? TimeUnit.HOURS : TimeUnit.DAYS;
        // Ongoing trips (distance 0) fall inside the three-day window. Example: a trip starting in
        // two days, updated 90 minutes ago, uses HOURS and returns false.
        final boolean validatedHeavily = (currentTime - lastValidationMillisUtc)
                <= (heavilyValidatedUnit.toMillis(1));

        return validatedHeavily;
    }

    /**
     * Returns an RxJava mapping function rather than a boolean test: it builds a new list of the
     * non-null future or ongoing trips, keeping their order.
     */
    public static Function<List<Trip>, List<Trip>> futureAndOngoingTripsPredicate() {
        return (trips -> {
            final List<Trip> futureAndOngoingTrips = new ArrayList<>();
            for (Trip trip : trips) {
                if (trip != null && trip.isFutureOrOngoing()) {
                    futureAndOngoingTrips.add(trip);
                }
            }
            return futureAndOngoingTrips;
        });
    }
}
