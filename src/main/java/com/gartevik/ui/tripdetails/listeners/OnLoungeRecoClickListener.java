/*
 * Callback for a lounge recommendation click, receiving that recommendation.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.LoungeReco;

public interface OnLoungeRecoClickListener {
    void onLoungeRecoClicked(LoungeReco loungeReco);
}
