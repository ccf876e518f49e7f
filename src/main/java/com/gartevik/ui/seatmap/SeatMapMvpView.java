/*
 * Callbacks the seat map presenter uses to show a loaded map or report a failure.
 */
package com.gartevik.ui.seatmap;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

public interface SeatMapMvpView extends MvpView {

    void displaySeatMap(String seatMapUrl, String travellersAsJsonArray, String seatMapAsJsonObject);

    void onSeatMapFailure(ErrorMessage errorMessage);

}
