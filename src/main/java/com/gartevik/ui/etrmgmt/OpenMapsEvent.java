/*
 * Gson target for openMapsEvent messages; the JSON key latLong is stored unparsed as a single
 * string.
 */
package com.gartevik.ui.etrmgmt;

import com.google.gson.annotations.SerializedName;

public class OpenMapsEvent {
    @SerializedName("latLong")
    private String locationCoordinates;

    String getLocationCoordinates() {
        return locationCoordinates;
    }
}
