/*
 * Response model that keeps the seat map as an untyped JSON tree, leaving its interpretation to
 * the code that reads it.
 */
package com.gartevik.network.model.response;

import com.google.gson.JsonElement;

public class SeatMapResponse extends BaseResponse {

    private JsonElement seatMap; // JSON element can hold any structure

    public JsonElement getSeatMap() {
        return seatMap;
    }

    public void setSeatMap(JsonElement seatMap) {
        this.seatMap = seatMap;
    }

}
