/*
 * Bundles a trip id, traveller names, creation date and provider name, all final and set once by
 * the constructor, for JSON serialization through the inherited toString.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.DateTime;

public class TargetingCriteriaRequest extends BaseRequest {

    private final String tripId;
    private final String firstName;
    private final String lastName;
    private final DateTime creationDate;
    private final String providerName;

    /**
     * The argument order is tripId, firstName, lastName, creationDate, providerName; the getters
     * below are declared in a different order, which has no effect on the JSON.
     */
    public TargetingCriteriaRequest(String tripId,
                                    String firstName,
                                    String lastName,
                                    DateTime creationDate,
                                    String providerName) {
        this.tripId = tripId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.creationDate = creationDate;
        this.providerName = providerName;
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

    public String getProviderName() {
        return providerName;
    }
}
