/*
 * Implements the shortcut contract with every method left empty, so callers can hold a working
 * CmtShortcutManager where no shortcut should ever reach the system.
 */
package com.gartevik.appshortcuts;

import com.gartevik.network.model.common.Trip;

import java.util.List;

public class CmtShortcutManagerFakeImpl implements CmtShortcutManager {

    @Override
    public void createShortcuts() {
        // no-op
    }

    @Override
    public void createFirstTripShortcut() {
        // no-op
    }

    @Override
    public void removeAllShortcuts() {
        // no-op
    }

    @Override
    public void reportTaxiShortcutUsed() {
        // no-op
    }

    @Override
    public void reportActivityShortcutUsed() {
        // no-op
    }

    @Override
    public void reportAddTripShortcutUsed() {
        // no-op
    }

    @Override
    public void reportOpenTripShortcutUsed() {
        // no-op
    }

    /**
     * Trip repository events are ignored as well, so trip changes never add, update or remove an
     * open-trip shortcut through this class.
     */
    @Override
    public void onTriplistFetched(List<Trip> triplist) {
        // no-op
    }

    @Override
    public void onTripDetailsFetched(Trip trip, Trip otherTrip) {
        // no-op
    }

    @Override
    public void onTriplistChanged(List<Trip> addedTrips, List<Trip> changedTrips, List<Trip> removedTrips) {
        // no-op
    }
}
