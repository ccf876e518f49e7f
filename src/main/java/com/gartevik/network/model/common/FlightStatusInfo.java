/*
 * Flight status update for one air segment, identified by a reference id. It holds estimated and
 * rescheduled departure and arrival times, terminal and gate changes, a cancellation flag and a
 * last-updated time. Each ValueChange pairs a new value with a first-assignment flag.
 * hasFlightChanges folds all of these into one yes-or-no answer and ignores the reference id and
 * the timestamp.
 */
package com.gartevik.network.model.common;

public class FlightStatusInfo {

    /**
     * Single shared instance left at defaults: every reference null, timestamp 0 and both flags
     * false, so hasFlightChanges() on it returns false.
     */
    public static final FlightStatusInfo EMPTY = new FlightStatusInfo();

    private String airSegmentRefId;

    private DateTime estimatedDeparture;

    private DateTime newScheduledDeparture;

    private DateTime estimatedArrival;

    private DateTime newScheduledArrival;

    /**
     * Null means no terminal or gate news; a non-null value counts as a change only when its
     * first-assignment flag is false.
     */
    private ValueChange newDepartureTerminal;

    private ValueChange newDepartureGate;

    private ValueChange newArrivalTerminal;

    /**
     * Stored as given; hasFlightChanges never reads it.
     */
    private long flightStatusLastUpdatedMillisUtc;

    private boolean scheduleChanged;

    private boolean isCancelled;

    public String getAirSegmentRefId() {
        return airSegmentRefId;
    }

    public void setAirSegmentRefId(String airSegmentRefId) {
        this.airSegmentRefId = airSegmentRefId;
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

    public ValueChange getNewDepartureTerminal() {
        return newDepartureTerminal;
    }

    public void setNewDepartureTerminal(ValueChange newDepartureTerminal) {
        this.newDepartureTerminal = newDepartureTerminal;
    }

    public ValueChange getNewDepartureGate() {
        return newDepartureGate;
    }

    public void setNewDepartureGate(ValueChange newDepartureGate) {
        this.newDepartureGate = newDepartureGate;
    }

    public ValueChange getNewArrivalTerminal() {
        return newArrivalTerminal;
    }

    public void setNewArrivalTerminal(ValueChange newArrivalTerminal) {
        this.newArrivalTerminal = newArrivalTerminal;
    }

    public long getFlightStatusLastUpdatedMillisUtc() {
        return flightStatusLastUpdatedMillisUtc;
    }

    public void setFlightStatusLastUpdatedMillisUtc(long flightStatusLastUpdatedMillisUtc) {
        this.flightStatusLastUpdatedMillisUtc = flightStatusLastUpdatedMillisUtc;
    }

    public boolean isScheduleChanged() {
        return scheduleChanged;
    }

    public void setScheduleChanged(boolean scheduleChanged) {
        this.scheduleChanged = scheduleChanged;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public DateTime getNewScheduledDeparture() {
        return newScheduledDeparture;
    }

    public void setNewScheduledDeparture(DateTime newScheduledDeparture) {
        this.newScheduledDeparture = newScheduledDeparture;
    }

    public DateTime getNewScheduledArrival() {
        return newScheduledArrival;
    }

    public void setNewScheduledArrival(DateTime newScheduledArrival) {
        this.newScheduledArrival = newScheduledArrival;
    }

    /**
     * Returns true when any time field is non-null or either flag is set, which it finds by
     * negating the all-empty conjunction. It also returns true when any terminal or gate
     * ValueChange is non-null and not a first assignment. The outer class reads ValueChange's
     * private field directly, which Java permits for nested classes.
     */
    public boolean hasFlightChanges() {
        // Example: with only newDepartureGate set to a first assignment the result is false,
        // because the conjunction holds and the gate term fails; with that flag false the gate
        // term alone gives true. Setting only estimatedArrival gives true from the first term.
        return (!(estimatedDeparture == null
                && estimatedArrival == null
                && !scheduleChanged
                && !isCancelled
                && newScheduledDeparture == null
                && newScheduledArrival == null)
                || (newArrivalTerminal != null && !newArrivalTerminal.isFirstAssignment)
                || (newDepartureTerminal != null && !newDepartureTerminal.isFirstAssignment)
                || (newDepartureGate != null && !newDepartureGate.isFirstAssignment));
    }

    /**
     * Immutable pair of a new value and a first-assignment flag, both fixed at construction.
     */
    public final static class ValueChange {

        private final String value;

        private final boolean isFirstAssignment;

        public ValueChange(String value, boolean isFirstAssignment) {
            this.value = value;
            this.isFirstAssignment = isFirstAssignment;
        }

        public String getValue() {
            return value;
        }

        public boolean isFirstAssignment() {
            return isFirstAssignment;
        }

    }

}
