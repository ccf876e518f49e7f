/*
 * Groups accessors for every click and display callback the trip-details screen uses, so a single
 * implementing object can hand each view the handler it needs.
 */
package com.gartevik.ui.tripdetails.listeners;

public interface ListenersStorage {
    OnBoardingPassClickListener getOnBoardingPassClickListener();
    OnAirHelpClickListener getOnAirHelpClickListener();
    OnAirHelpDisplayListener getOnAirHelpDisplayListener();
    OnFlightCheckinClickListener getOnFlightCheckinClickListener();
    OnParkingRecoClickListener getOnParkingRecoClickListener();
    OnTaxiRecoClickListener getOnTaxiRecoClickListener();
    OnLoungeRecoClickListener getOnLoungeRecoClickListener();
    OnActivityRecoClickListener getOnActivityRecoClickListener();
    /**
     * The getter is named with Clicked while its return type is OnEditSegmentClickListener, and
     * implementers must match this exact name.
     */
    OnEditSegmentClickListener getOnEditSegmentClickedListener();
    OnDiscoverClickListener getOnDiscoverClickListener();
    OnDirectionsClickListener getOnDirectionsClickListener();
}
