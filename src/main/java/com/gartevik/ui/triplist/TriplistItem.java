/*
 * Base for rows of the trip list: each row has a stable id, one of six view-type constants that
 * the adapter and fragment switch on, and an optional payload returned by data(). isAdvertisement
 * is derived from the view type.
 */
package com.gartevik.ui.triplist;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

abstract class TriplistItem<T> {
    @Retention(RetentionPolicy.RUNTIME)
    @IntDef({
            LOAD_PAST_TRIPS_VIEW_TYPE,
            TRIP_VIEW_TYPE,
            PARSER_SUGGESTION_VIEW_TYPE,
            TIMELINE_AD_XANDR_VIEW_TYPE,
            WELCOME_CARD_VIEW_TYPE,
            COVID19_VIEW_TYPE
    })
    @interface ViewType {
    }

    /**
     * Values 0 to 5 are also the RecyclerView view types; the fragment's scroll logic checks
     * TRIP_VIEW_TYPE.
     */
    static final int LOAD_PAST_TRIPS_VIEW_TYPE = 0;
    static final int TRIP_VIEW_TYPE = 1;
    static final int PARSER_SUGGESTION_VIEW_TYPE = 2;
    static final int TIMELINE_AD_XANDR_VIEW_TYPE = 3;
    static final int WELCOME_CARD_VIEW_TYPE = 4;
    static final int COVID19_VIEW_TYPE = 5;

    private T data;

    TriplistItem(T data) {
        this.data = data;
    }

    /**
     * Rows built this way have no payload, so data() returns null.
     */
    TriplistItem() {
    }

    public abstract long id();

    @ViewType
    public abstract int viewType();

    public final boolean isAdvertisement() {
        return viewType() == TIMELINE_AD_XANDR_VIEW_TYPE;
    }

    public T data() {
        return data;
    }
}
