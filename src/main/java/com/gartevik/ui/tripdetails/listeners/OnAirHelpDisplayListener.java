/*
 * Callback for an AirHelp entry being displayed, receiving the related air segment.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.AirSegment;

public interface OnAirHelpDisplayListener {
    void onAirHelpDisplayed(AirSegment airSegment);
}
