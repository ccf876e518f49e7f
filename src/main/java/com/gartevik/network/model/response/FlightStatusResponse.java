/*
 * Response model that adds a list of flight status changes to the base success flag and error
 * lists; the list stays null until something sets it.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.FlightStatusChange;

import java.util.List;

public class FlightStatusResponse extends BaseResponse {

    private List<FlightStatusChange> changes;

    public List<FlightStatusChange> getChanges() {
        return changes;
    }

    public void setChanges(List<FlightStatusChange> changes) {
        this.changes = changes;
    }

}
