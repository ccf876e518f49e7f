/*
 * Response model that wraps a single Triplist object together with the base success flag and error
 * lists.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.Triplist;

public class TriplistRefreshResponse extends BaseResponse {

    private Triplist triplist;

    public Triplist getTriplist() {
        return triplist;
    }

    public void setTriplist(Triplist triplist) {
        this.triplist = triplist;
    }
}
