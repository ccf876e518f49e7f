/*
 * Callback for a taxi recommendation click, receiving the recommendation together with its
 * TaxiAvailability data.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.network.model.common.TaxiReco;

public interface OnTaxiRecoClickListener {
    void onTaxiRecoClicked(TaxiReco taxiReco,
                           TaxiAvailability taxiAvailability);
}
