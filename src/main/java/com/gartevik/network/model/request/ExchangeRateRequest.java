/*
 * Wraps a list of exchange pair requests for JSON serialization.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.ExchangePairRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRateRequest extends BaseRequest {

    /**
     * Serialized under currencyConversionRequests rather than the field name; the caller's list is
     * stored as is, not copied.
     */
    @SerializedName("currencyConversionRequests")
    private final List<ExchangePairRequest> requests;

    public ExchangeRateRequest(List<ExchangePairRequest> rateRequests) {
        requests = rateRequests;
    }

    public List<ExchangePairRequest> getRequests() {
        return requests;
    }
}
