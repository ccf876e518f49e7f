package com.gartevik.network.model.request;

import com.gartevik.network.model.common.Location;

/**
 * Forecast for one place. The location may be null; then the field is left out.
 */
public class WeatherRequest extends BaseRequest {

    private final Location location;

    /**
     * Null is accepted without a check. The location is stored as given and cannot be replaced
     * later.
     */
    public WeatherRequest(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
