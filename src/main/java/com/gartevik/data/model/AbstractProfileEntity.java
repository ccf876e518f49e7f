/*
 * User profile with name, email, mobile number split into country code and number, terms
 * acceptance, notification settings and a set of devices.
 */
package com.gartevik.data.model;

import java.util.Set;

abstract class AbstractProfileEntity {
    Integer id;

    String firstName;

    String lastName;

    boolean termsAndConditionsAccepted;

    String email;

    NotificationSettingsEntity notificationSettings;

    String mobileCountryCode;

    String mobilePhoneNumber;

    Set<DeviceEntity> devices;
}
