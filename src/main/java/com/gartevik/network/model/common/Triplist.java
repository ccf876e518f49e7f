/*
 * Holds a trip list and offers two static filters that split any list into future-or-ongoing and
 * past trips by Trip.isFutureOrOngoing.
 */
package com.gartevik.network.model.common;

import java.util.ArrayList;
import java.util.List;

public class Triplist {

    private List<Trip> trips;

    public List<Trip> getTrips() {
        return trips;
    }

    public void setTrips(List<Trip> trips) {
        this.trips = trips;
    }

    /**
     * Returns a new list and leaves the input untouched; null entries are skipped, and a null list
     * throws NullPointerException.
     */
    public static List<Trip> futureOrOngoingTrips(List<Trip> trips) {
        final List<Trip> futureOrOngoingTrips = new ArrayList<>();

        for (Trip trip : trips) {
            if (trip != null && trip.isFutureOrOngoing()) {
                futureOrOngoingTrips.add(trip);
            }
        }

        return futureOrOngoingTrips;
    }

    /**
     * Complement of futureOrOngoingTrips: every non-null trip lands in exactly one of the two
     * results, in input order.
     */
    public static List<Trip> pastTrips(List<Trip> trips) {
        final List<Trip> pastTrips = new ArrayList<>();

        for (Trip trip : trips) {
            if (trip != null && !trip.isFutureOrOngoing()) {
                pastTrips.add(trip);
            }
        }

        return pastTrips;
    }

}
