/*
 * Callback for a trip-details ViewItem being displayed, receiving that item.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.ui.tripdetails.ViewItem;

public interface OnViewItemDisplayListener {
    void onViewItemDisplayed(ViewItem viewItem);
}
