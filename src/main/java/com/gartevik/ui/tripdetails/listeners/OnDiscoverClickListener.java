/*
 * Callback for a discover action on a segment, receiving the segment together with a Location.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.Segment;

public interface OnDiscoverClickListener {
    void onDiscoverSegmentClicked(Segment segment, Location location);
}
