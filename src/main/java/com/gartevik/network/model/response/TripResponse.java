package com.gartevik.network.model.response;

import com.gartevik.network.model.common.Trip;

/**
 * One trip with its details, as answered to a retrieve or an import.
 */
public class TripResponse extends BaseResponse {

    /**
     * A single trip, which stays null until its setter runs.
     */
    private Trip trip;

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }
}
