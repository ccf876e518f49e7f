/*
 * Lets callers look up trips, either all at once or by id.
 */
package com.gartevik.analytics;

import com.gartevik.network.model.common.Trip;

import java.util.List;

public interface ParametersProvider {
    List<Trip> trips();

    Trip tripById(String tripId);
}
