package com.gartevik.ui.flightcheckin;

import com.gartevik.ui.base.MvpView;

/**
 * View of the web check-in: loads the airline page and shows it once the prefill script is ready.
 */
public interface FlightCheckinMvpView extends MvpView {

    /**
     * @return the address the page was first loaded from, or null while nothing was loaded
     */
    String getOriginalUrl();

    /**
     * Loads the page without revealing it. The page becomes visible only through showCheckinView.
     */
    void loadCheckinPage(String url);

    /**
     * Runs the injection code in the loaded page and shows it.
     */
    void showCheckinView(String injectionCode);
}
