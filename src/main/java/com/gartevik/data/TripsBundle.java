/*
 * Holds a list of trips together with a TripsRepository.Source value; the list is kept by
 * reference, not copied.
 */
package com.gartevik.data;

import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.Trip;

import java.util.List;

public final class TripsBundle {

    private final TripsRepository.Source source;

    private final List<Trip> trips;

    public TripsBundle(TripsRepository.Source source, List<Trip> trips) {
        this.source = source;
        this.trips = trips;
    }

    public TripsRepository.Source getSource() {
        return source;
    }

    public List<Trip> getTrips() {
        return trips;
    }
}
