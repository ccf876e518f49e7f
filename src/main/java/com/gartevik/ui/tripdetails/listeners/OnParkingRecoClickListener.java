/*
 * Callback for a parking recommendation click, receiving that recommendation.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.ParkingReco;

public interface OnParkingRecoClickListener {
    void onParkingRecoClicked(ParkingReco parkingReco);
}
