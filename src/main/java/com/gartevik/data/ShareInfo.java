/*
 * Holds a trip and a share id, both stored unchanged as passed to the constructor.
 */
package com.gartevik.data;

import com.gartevik.network.model.common.Trip;

public class ShareInfo {

    private final Trip trip;

    private final String shareId;

    public ShareInfo(Trip trip, String shareId) {
        this.trip = trip;
        this.shareId = shareId;
    }

    public Trip getTrip() {
        return trip;
    }

    public String getShareId() {
        return shareId;
    }
}
