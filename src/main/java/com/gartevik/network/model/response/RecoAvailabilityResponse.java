/*
 * Response model carrying taxi availability entries in addition to the base success flag and error
 * lists, exposed through a plain getter and setter pair.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.TaxiAvailability;

import java.util.List;

public class RecoAvailabilityResponse extends BaseResponse {

    private List<TaxiAvailability> taxiAvailabilities;

    public List<TaxiAvailability> getTaxiAvailabilities() {
        return taxiAvailabilities;
    }

    public void setTaxiAvailabilities(List<TaxiAvailability> taxiAvailabilities) {
        this.taxiAvailabilities = taxiAvailabilities;
    }
}
