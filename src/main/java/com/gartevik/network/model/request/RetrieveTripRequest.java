/*
 * Looks up a trip by last name, first name and identifier, with an optional creation date set
 * afterwards.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.DateTime;

public class RetrieveTripRequest extends BaseRequest {

    private final String lastName;
    private final String firstName;
    private final String tripId;
    /**
     * Null unless setCreationDate is called, and omitted from the JSON while null.
     */
    private DateTime creationDate;

    /**
     * Takes the last name first; the recordIdentifier argument becomes the tripId field and JSON
     * key.
     */
    public RetrieveTripRequest(String lastName,
                               String firstName,
                               String recordIdentifier) {
        this.lastName = lastName;
        this.firstName = firstName;
        tripId = recordIdentifier;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTripId() {
        return tripId;
    }

    public String getFirstName() {
        return firstName;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }
}
