/*
 * Callback for a boarding pass click, receiving the segment it belongs to.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.Segment;

public interface OnBoardingPassClickListener {
    void onBoardingPassClicked(Segment segment);
}
