/*
 * Smooth scroller whose vertical scrolls always stop with the target item aligned to the top of
 * the list.
 */
package com.gartevik.ui.tripdetails;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

class SnapToStartLinearSmoothScroller extends LinearSmoothScroller {

    SnapToStartLinearSmoothScroller(Context context) {
        super(context);
    }

    protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
