/*
 * Groups three NotificationAlertType entries, for flight alerts, trip additions and check-in
 * reminders, each with its own SMS, push and email flags.
 */
package com.gartevik.network.model.common;

public class NotificationSettings {

    /**
     * Each entry stays null until set, so callers that read channel flags must handle a missing
     * entry.
     */
    private NotificationAlertType flightAlertType;
    private NotificationAlertType tripAddedType;
    private NotificationAlertType checkinReminderType;

    public NotificationAlertType getFlightAlertType() {
        return flightAlertType;
    }

    public void setFlightAlertType(NotificationAlertType flightAlertType) {
        this.flightAlertType = flightAlertType;
    }

    public NotificationAlertType getTripAddedType() {
        return tripAddedType;
    }

    public void setTripAddedType(NotificationAlertType tripAddedType) {
        this.tripAddedType = tripAddedType;
    }

    public NotificationAlertType getCheckinReminderType() {
        return checkinReminderType;
    }

    public void setCheckinReminderType(NotificationAlertType checkinReminderType) {
        this.checkinReminderType = checkinReminderType;
    }
}
