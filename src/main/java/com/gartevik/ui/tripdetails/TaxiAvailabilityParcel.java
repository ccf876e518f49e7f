/*
 * Pairs a taxi reco reference id with its list of taxi availabilities, so the view gets both in
 * one addTaxiAvailability call. The list reference is kept as passed in.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.network.model.common.TaxiAvailability;

import java.util.List;

public class TaxiAvailabilityParcel {
    private final String taxiRecoRefId;
    private final List<TaxiAvailability> taxiAvailabilities;

    public TaxiAvailabilityParcel(String taxiRecoRefId, List<TaxiAvailability> taxiAvailabilities) {
        this.taxiRecoRefId = taxiRecoRefId;
        this.taxiAvailabilities = taxiAvailabilities;
    }

    public String getTaxiRecoRefId() {
        return taxiRecoRefId;
    }

    public List<TaxiAvailability> getTaxiAvailabilities() {
        return taxiAvailabilities;
    }
}
