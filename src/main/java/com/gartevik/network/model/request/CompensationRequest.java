/*
 * Pairs a trip id with its creation date; both are fixed at construction and serialized by the
 * inherited toString.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.DateTime;

public class CompensationRequest extends BaseRequest {
    private final String tripId;

    private final DateTime creationDate;

    public CompensationRequest(String tripId, DateTime creationDate) {
        this.tripId = tripId;

        this.creationDate = creationDate;
    }

    public String getTripId() {
        return tripId;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }
}
