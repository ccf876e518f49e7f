/*
 * Orders trips by the UTC millisecond timestamp of their start date, earliest first; the one
 * shared stateless instance is used everywhere.
 */
package com.gartevik.common;

import com.gartevik.network.model.common.Trip;

import java.io.Serializable;
import java.util.Comparator;

public final class TripComparator implements Comparator<Trip>, Serializable {

    private static final long serialVersionUID = 1L;

    public static final TripComparator INSTANCE = new TripComparator();

    private TripComparator() {
    }

    @Override
    public int compare(Trip trip1, Trip trip2) {
        // Long.compare avoids the overflow that subtracting timestamps could cause.
        return Long.compare(
                trip1.getStartDate().getUtcTimestampMillis(),
                trip2.getStartDate().getUtcTimestampMillis());
    }
}
