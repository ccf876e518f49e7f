/*
 * Trip-list entry for loading past trips, with a public isEnabled flag and an id hashed from a
 * constant string.
 */
package com.gartevik.ui.triplist;

import com.gartevik.util.StringUtils;

public class LoadPastTripsItem extends TriplistItem<Object> {

    public boolean isEnabled;

    /**
     * The no-argument constructor leaves isEnabled at its default of false.
     */
    public LoadPastTripsItem() { }

    public LoadPastTripsItem(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public long id() {
        return StringUtils.hashCode("PAST_TRIPS");
    }

    @Override
    public int viewType() {
        return LOAD_PAST_TRIPS_VIEW_TYPE;
    }

}
