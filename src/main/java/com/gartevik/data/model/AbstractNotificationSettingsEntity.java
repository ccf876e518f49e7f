/*
 * Notification preferences of a profile, holding one channel setting for each of five alert kinds:
 * flight, check-in, baggage, gate and trip added.
 */
package com.gartevik.data.model;

abstract class AbstractNotificationSettingsEntity {
    Integer id;

    NotificationAlertTypeEntity flightAlertType;

    NotificationAlertTypeEntity checkinReminderType;

    NotificationAlertTypeEntity baggageType;

    NotificationAlertTypeEntity gateType;

    NotificationAlertTypeEntity tripAddedType;
}
