/*
 * Asks about a trip id and a list of reference ids fixed at construction, with an availability
 * type and currency code that callers may add later. Fields left unset are null and are dropped
 * from the JSON.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.AvailabilityType;

import java.util.List;

public class RecoAvailabilityRequest extends BaseRequest {

    private final String tripId;

    /**
     * Stored without copying, so changes to the caller's list appear in later toString output.
     */
    private final List<String> refIds;

    private AvailabilityType availabilityType;

    private String currencyCode;

    public RecoAvailabilityRequest(String tripId, List<String> refIds) {
        this.tripId = tripId;
        this.refIds = refIds;
    }

    public String getTripId() {
        return tripId;
    }

    public AvailabilityType getAvailabilityType() {
        return availabilityType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public List<String> getRefIds() {
        return refIds;
    }

    public void setAvailabilityType(AvailabilityType availabilityType) {
        this.availabilityType = availabilityType;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
