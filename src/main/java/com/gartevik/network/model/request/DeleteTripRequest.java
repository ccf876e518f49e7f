/*
 * Wraps a single trip id, which the inherited toString writes under the tripId key.
 */
package com.gartevik.network.model.request;

public class DeleteTripRequest extends BaseRequest {
    private final String tripId;

    public DeleteTripRequest(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }
}
