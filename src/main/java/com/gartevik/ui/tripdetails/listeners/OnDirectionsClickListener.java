/*
 * Callback for a directions click, receiving the segment the directions are for.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.Segment;

public interface OnDirectionsClickListener {
    void onDirectionsSegmentClicked(Segment segment);
}
