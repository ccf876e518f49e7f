/*
 * Carries one TriplistTimeWindow, set only by the constructor; Gson writes it as the constant
 * name, Future or Past.
 */
package com.gartevik.network.model.request;

public class RemoveMultipaxRequest extends BaseRequest {

    private TriplistTimeWindow triplistTimeWindow;

    public RemoveMultipaxRequest(TriplistTimeWindow timeWindow) {
        triplistTimeWindow = timeWindow;
    }

    public TriplistTimeWindow getTriplistTimeWindow() {
        return triplistTimeWindow;
    }
}
