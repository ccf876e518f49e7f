/*
 * Holds a location and a currency code, both fixed at construction; the inherited toString writes
 * them under the location and currencyCode keys.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.mla.Location;

public class FindActivityRequest extends BaseRequest {

    private final Location location;
    private final String currencyCode;

    public FindActivityRequest(Location location, String currencyCode) {
        this.location = location;
        this.currencyCode = currencyCode;
    }

    public Location getLocation() {
        return location;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
