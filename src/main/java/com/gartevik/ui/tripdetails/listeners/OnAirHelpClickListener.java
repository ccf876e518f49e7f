/*
 * Callback for an AirHelp click, receiving the air segment it belongs to.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.AirSegment;

public interface OnAirHelpClickListener {
    void onAirHelpClicked(AirSegment airSegment);
}
