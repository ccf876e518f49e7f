/*
 * Records one flight status change as plain data: a change code, four optional times and a string
 * value. No method checks or links the fields, so any combination, including all null, can be set.
 */
package com.gartevik.network.model.common;

public class FlightStatusChange {

    private FlightStatusChangeType status;
    /**
     * Estimated and scheduled times are held as separate pairs; each is the model's DateTime,
     * carrying UTC milliseconds and an optional offset.
     */
    private DateTime estimatedDeparture;
    private DateTime estimatedArrival;
    private DateTime scheduledDeparture;
    private DateTime scheduledArrival;
    private String value; //Terminal, gate, other

    /**
     *
     * @return TerminalChange, GateChange, Cancelled, ChangedSchedule
     */
    public FlightStatusChangeType getStatus() {
        return status;
    }

    /**
     *
     * @param status TerminalChange, GateChange, Cancelled, ChangedSchedule
     */
    public void setStatus(FlightStatusChangeType status) {
        // Stored as given; a null status is accepted and later returned by getStatus.
        this.status = status;
    }

    public DateTime getEstimatedDeparture() {
        return estimatedDeparture;
    }

    public void setEstimatedDeparture(DateTime estimatedDeparture) {
        this.estimatedDeparture = estimatedDeparture;
    }

    public DateTime getEstimatedArrival() {
        return estimatedArrival;
    }

    public void setEstimatedArrival(DateTime estimatedArrival) {
        this.estimatedArrival = estimatedArrival;
    }

    public DateTime getScheduledDeparture() {
        return scheduledDeparture;
    }

    public void setScheduledDeparture(DateTime scheduledDeparture) {
        this.scheduledDeparture = scheduledDeparture;
    }

    public DateTime getScheduledArrival() {
        return scheduledArrival;
    }

    public void setScheduledArrival(DateTime scheduledArrival) {
        this.scheduledArrival = scheduledArrival;
    }

    /**
     * @return Terminal, gate, other
     */
    public String getValue() {
        return value;
    }

    /**
     *
     * @param value Terminal, gate, other
     */
    public void setValue(String value) {
        // Stored without trimming or checks; an empty string and null are kept distinct.
        this.value = value;
    }
}
