/*
 * Holds the past and future-or-ongoing lists built by TripExtensions.splitToFutureAndPast.
 */
package com.gartevik.util;

import com.gartevik.network.model.common.Trip;

import java.util.List;

public class TripsSplit {
    public final List<Trip> past;
    public final List<Trip> futureOrOngoing;

    TripsSplit(List<Trip> past, List<Trip> futureOrOngoing) {
        this.past = past;
        this.futureOrOngoing = futureOrOngoing;
    }
}
