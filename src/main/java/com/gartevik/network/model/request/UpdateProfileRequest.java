/*
 * Collects profile changes: names, phone, language, market information, an address, and twelve
 * notification flags, one for each pairing of an event (check-in reminder, trip added, baggage,
 * flight alert) with a channel (SMS, email, push). There is no constructor, so every field starts
 * null and is filled only through setters. Because the default Gson in BaseRequest drops null
 * fields, the toString output lists only the fields that were set.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.Address;

public class UpdateProfileRequest extends BaseRequest {
    /**
     * The name fields are independent; setting only the last name sends lastName alone.
     */
    private String firstName;
    private String lastName;
    /**
     * Country code and number are stored separately; each is sent only once its own setter has
     * given it a non-null value.
     */
    private String mobileCountryCode;
    private String mobilePhoneNumber;
    private String language;
    private String marketInformation;
    /**
     * The flags use Boolean rather than boolean so that null, meaning not set and therefore
     * omitted, stays distinct from an explicit false, which Gson writes out. For example, calling
     * only setBaggagePushNotification(false) yields {"baggagePushNotification":false}.
     */
    private Boolean checkinReminderSmsNotification;
    private Boolean checkinReminderEmailNotification;
    private Boolean checkinReminderPushNotification;
    private Boolean tripAddedPushNotification;
    private Boolean tripAddedEmailNotification;
    private Boolean tripAddedSmsNotification;
    private Boolean baggagePushNotification;
    private Boolean baggageEmailNotification;
    private Boolean baggageSmsNotification;
    private Boolean flightAlertPushNotification;
    private Boolean flightAlertEmailNotification;
    private Boolean flightAlertSmsNotification;
    /**
     * Nested under the address key when non-null.
     */
    private Address address;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Stored under the language key, not preferredLanguage as in SocialLoginRequest.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMarketInformation() {
        return marketInformation;
    }

    public void setMarketInformation(String marketInformation) {
        this.marketInformation = marketInformation;
    }

    /**
     * The accessors below follow a different order from the field declarations; Gson reads fields,
     * not accessors, so this order has no effect on the JSON.
     */
    public Boolean getFlightAlertSmsNotification() {
        return flightAlertSmsNotification;
    }

    /**
     * Passing null here clears an earlier choice and removes the key from the JSON again.
     */
    public void setFlightAlertSmsNotification(Boolean flightAlertSmsNotification) {
        this.flightAlertSmsNotification = flightAlertSmsNotification;
    }

    public Boolean getFlightAlertEmailNotification() {
        return flightAlertEmailNotification;
    }

    public void setFlightAlertEmailNotification(Boolean flightAlertEmailNotification) {
        this.flightAlertEmailNotification = flightAlertEmailNotification;
    }

    public Boolean getFlightAlertPushNotification() {
        return flightAlertPushNotification;
    }

    public void setFlightAlertPushNotification(Boolean flightAlertPushNotification) {
        this.flightAlertPushNotification = flightAlertPushNotification;
    }

    public Boolean getBaggagePushNotification() {
        return baggagePushNotification;
    }

    public void setBaggagePushNotification(Boolean baggagePushNotification) {
        this.baggagePushNotification = baggagePushNotification;
    }

    public Boolean getBaggageEmailNotification() {
        return baggageEmailNotification;
    }

    public void setBaggageEmailNotification(Boolean baggageEmailNotification) {
        this.baggageEmailNotification = baggageEmailNotification;
    }

    public Boolean getBaggageSmsNotification() {
        return baggageSmsNotification;
    }

    public void setBaggageSmsNotification(Boolean baggageSmsNotification) {
        this.baggageSmsNotification = baggageSmsNotification;
    }

    public Boolean getTripAddedPushNotification() {
        return tripAddedPushNotification;
    }

    public void setTripAddedPushNotification(Boolean tripAddedPushNotification) {
        this.tripAddedPushNotification = tripAddedPushNotification;
    }

    public Boolean getTripAddedEmailNotification() {
        return tripAddedEmailNotification;
    }

    public void setTripAddedEmailNotification(Boolean tripAddedEmailNotification) {
        this.tripAddedEmailNotification = tripAddedEmailNotification;
    }

    public Boolean getTripAddedSmsNotification() {
        return tripAddedSmsNotification;
    }

    public void setTripAddedSmsNotification(Boolean tripAddedSmsNotification) {
        this.tripAddedSmsNotification = tripAddedSmsNotification;
    }

    /**
     * The check-in reminder flags follow the same rule: null leaves the key out, while true or
     * false is written.
     */
    public Boolean getCheckinReminderPushNotification() {
        return checkinReminderPushNotification;
    }

    public void setCheckinReminderPushNotification(Boolean checkinReminderPushNotification) {
        this.checkinReminderPushNotification = checkinReminderPushNotification;
    }

    public Boolean getCheckinReminderEmailNotification() {
        return checkinReminderEmailNotification;
    }

    public void setCheckinReminderEmailNotification(Boolean checkinReminderEmailNotification) {
        this.checkinReminderEmailNotification = checkinReminderEmailNotification;
    }

    public Boolean getCheckinReminderSmsNotification() {
        return checkinReminderSmsNotification;
    }

    public void setCheckinReminderSmsNotification(Boolean checkinReminderSmsNotification) {
        this.checkinReminderSmsNotification = checkinReminderSmsNotification;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Keeps the caller's Address reference, so the JSON reflects that object's state at the time
     * toString is called.
     */
    public void setAddress(Address address) {
        this.address = address;
    }
}
