/*
 * Declares the callbacks that screens use to drive their hosting container. They cover opening
 * trip details with a shared view, showing, hiding and closing the add-trip menu, configuring a
 * toolbar, returning to the trip list after deletions or ungrouping, and opening partner services
 * from a recommendation. Each "navigateToTriplist…" variant names the event that caused the
 * return, so the host can respond differently to each.
 */
package com.gartevik.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.ui.tripdetails.TripDetailsFragment;

public interface MainHost {

    void displayTripDetailsScreen(TripDetailsFragment.StartOptions startOptions, View sharedElement);

    void showAddTripMenuButton(boolean animate);

    void hideAddTripMenuButton(boolean animate);

    void setAddTripMenuItemClickListener(AddTripMenuItemClickListener listener);

    void closeAddTripMenu(boolean animate);

    void showHomeAsUp(boolean animate);

    void setupToolbarForTripDetails(Toolbar toolbar);

    void setupToolbarForFragment(Toolbar toolbar, Fragment fragment);

    void navigateToTriplistAfterTripDeleted();

    void navigateToTriplistAfterTripUngrouped();

    void navigateToTriplistFromTripDetails();

    void refreshTriplistAfterMultipaxPNRRemoval();


    /**
     * Receives the two add-trip menu choices. Screens register it through
     * setAddTripMenuItemClickListener.
     */
    interface AddTripMenuItemClickListener {
        void onAddTripByReservationNumberClicked();

        void onCreateTripClicked();
    }

    /**
     * Each recommendation entry point takes a differently shaped payload: a relative URL with
     * location text, a parsed ParkingReco with a Context, a raw parameter string, or data with a
     * trip id and touch point.
     */
    void navigateToActivitiesWithReco(String relativeUrl, String locationInfo);

    void navigateToParkingWithReco(ParkingReco recommendation, Context context);

    void navigateToLoungesWithReco(String parameters);

    void navigateToTaxiWithReco(String data, String tripId, StartOptionsTaxiCar.TouchPoint touchPoint);
}
