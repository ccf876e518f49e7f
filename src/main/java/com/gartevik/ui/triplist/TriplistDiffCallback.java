package com.gartevik.ui.triplist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback for the trip list; identity is the view type plus the item's stable id.
 */
class TriplistDiffCallback extends DiffUtil.Callback {

    private final List<TriplistItem<?>> oldItems;
    private final List<TriplistItem<?>> newItems;

    TriplistDiffCallback(List<TriplistItem<?>> oldItems, List<TriplistItem<?>> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        TriplistItem<?> oldItem = oldItems.get(oldPosition);
        TriplistItem<?> newItem = newItems.get(newPosition);
        // The view type must match as well as the id, so rows of different types stay apart even
        // when their ids are equal.
        return oldItem.viewType() == newItem.viewType() && oldItem.id() == newItem.id();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        TriplistItem<?> oldItem = oldItems.get(oldPosition);
        TriplistItem<?> newItem = newItems.get(newPosition);

        // DiffUtil only calls this after areItemsTheSame returned true. Both items therefore share
        // the view type, which is what makes the casts below hold.
        switch (newItem.viewType()) {
            case TriplistItem.TRIP_VIEW_TYPE:
                // Trips are updated in place (AirHelp eligibility) and their status text depends
                // on the current time, so trip rows are always rebound.
                return false;
            case TriplistItem.LOAD_PAST_TRIPS_VIEW_TYPE:
                return ((LoadPastTripsItem) oldItem).isEnabled == ((LoadPastTripsItem) newItem).isEnabled;
            case TriplistItem.TIMELINE_AD_XANDR_VIEW_TYPE:
                // This compares references, so a new data object rebinds the ad row even when it
                // is equal to the old one.
                return oldItem.data() == newItem.data();
            default:
                // The remaining rows show fixed content.
                return true;
        }
    }
}
