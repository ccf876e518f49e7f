/*
 * Identifies a trip by its id, the traveller's names and a creation date, all fixed at
 * construction.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.DateTime;

public class ShareTripRequest extends BaseRequest {

    private final String tripId;
    private final String firstName;
    private final String lastName;
    private final DateTime creationDate;

    /**
     * First name comes before last name here, the reverse of RetrieveTripRequest, so swapped
     * arguments would silently swap the JSON values.
     */
    public ShareTripRequest(String tripId, String firstName, String lastName, DateTime creationDate) {
        this.tripId = tripId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.creationDate = creationDate;
    }

    public String getTripId() {
        return tripId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }
}
