/*
 * Trip-list entry wrapping a Trip. Its list id is a hash of the trip's id, so the list id follows
 * the trip rather than its position in the list.
 */
package com.gartevik.ui.triplist;

import androidx.annotation.NonNull;

import com.gartevik.common.SuppressFBWarnings;
import com.gartevik.network.model.common.Trip;
import com.gartevik.util.StringUtils;

public class TripItem extends TriplistItem<Trip> {

    @SuppressFBWarnings("NP_METHOD_PARAMETER_TIGHTENS_ANNOTATION")
    public TripItem(@NonNull Trip data) {
        super(data);
    }

    @Override
    public int viewType() {
        return TRIP_VIEW_TYPE;
    }

    @Override
    public long id() {
        return StringUtils.hashCode(data().getTripId());
    }
}
