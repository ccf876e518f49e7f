/*
 * Callback the ungroup button row fires on click; the activity forwards it to its presenter.
 */
package com.gartevik.ui.tripungroup;

public interface OnTripUngroupClickListener {

  void onTripUngroupClicked();
}
