/*
 * Calls a taxi presenter makes on its screen: switching among page, progress and error views,
 * loading the booking URL, reporting import errors and booking completion, and running page
 * scripts.
 */
package com.gartevik.ui.taxi;

import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.base.MvpView;

public interface TaxiMvpView extends MvpView {
    void showTaxiView();
    void showProgress(boolean cancelable);

    void showPageLoadErrorView();

    void startBookingProcess(String taxiUrl);

    void showImportTripError(ErrorMessage errorMessage);

    void onBookingFinished(Trip updatedTrip, String taxiBookingId);

    void evaluateJavascript(String script);
}
