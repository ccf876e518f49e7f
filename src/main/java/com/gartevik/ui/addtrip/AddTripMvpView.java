package com.gartevik.ui.addtrip;

import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.base.MvpView;

/**
 * View contract for the add-trip-by-reservation-number screen.
 */
public interface AddTripMvpView extends MvpView {

    /**
     * Fills the traveller name fields, for example with the signed-in user's name.
     */
    void prefillTravellerName(String firstName, String lastName);

    /**
     * Called with true when an import starts and false when it ends, and again on each attach with
     * the current state.
     */
    void showImportInProgress(boolean inProgress);

    /**
     * Each import that finishes ends in one call to either this method or onImportFailed.
     */
    void onTripImported(Trip trip);

    void onImportFailed(ErrorMessage errorMessage);
}
