/*
 * Contract for creating, removing and reporting launcher shortcuts, which also receives trip
 * repository events as a listener.
 */
package com.gartevik.appshortcuts;

import com.gartevik.data.repository.TripsRepository;

public interface CmtShortcutManager extends TripsRepository.EventsListener {

    void createShortcuts();

    void createFirstTripShortcut();

    void removeAllShortcuts();

    void reportTaxiShortcutUsed();

    void reportActivityShortcutUsed();

    void reportAddTripShortcutUsed();

    void reportOpenTripShortcutUsed();

}
