/*
 * Callback for a flight check-in click, receiving the air segment involved.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.AirSegment;

public interface OnFlightCheckinClickListener {
    void onFlightCheckinClicked(AirSegment airSegment);
}
