/*
 * Callback for an edit click, receiving the segment to be edited.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.Segment;

public interface OnEditSegmentClickListener {
    void onEditSegmentClicked(Segment segment);
}
