/*
 * Identifies a trip by its id and the traveller's names, plus a context trip id, all fixed at
 * construction.
 */
package com.gartevik.network.model.request;

public class ImportTripRequest extends BaseRequest {
    private final boolean blockMultiPax;
    private final String tripId;
    private final String lastName;
    private final String firstName;
    private final String contextTripId;

    public ImportTripRequest(String tripId, String lastName, String firstName, String contextTripId) {
        // Always true, so the JSON always carries blockMultiPax: true; no constructor argument or
        // setter changes it.
        blockMultiPax = true;
        this.tripId = tripId;
        this.lastName = lastName;
        this.firstName = firstName;
        this.contextTripId = contextTripId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getContextTripId() {
        return contextTripId;
    }

    /**
     * Returns the literal true, which matches the field because that field never changes.
     */
    public boolean isBlockMultiPax() {
        return true;
    }

}
