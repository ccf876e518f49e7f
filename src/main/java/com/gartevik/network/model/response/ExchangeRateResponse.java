/*
 * Response model carrying a list of exchange rates along with the base success flag and error
 * lists.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.ExchangeRate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRateResponse extends BaseResponse {

    /**
     * Mapped by Gson from the JSON key currencyConversions.
     */
    @SerializedName("currencyConversions")
    private List<ExchangeRate> conversions;

    public List<ExchangeRate> getConversions() {
        return conversions;
    }

    public void setConversions(List<ExchangeRate> conversions) {
        this.conversions = conversions;
    }
}
