/*
 * Mutable profile of one user: identity, names, a mobile number split into country code and
 * number, the terms flag, registered devices and notification settings. Each getter returns the
 * stored field as it is, and each setter replaces it without copying or checking.
 */
package com.gartevik.network.model.common;

import java.util.List;

public class UserInfo {

    private String userId;
    private String firstName;
    private String lastName;
    private String mobileCountryCode;
    private String mobilePhoneNumber;
    /**
     * Primitive, so it reads false, not null, when it has never been set.
     */
    private boolean termsAndConditionsAccepted;
    /**
     * Null until setDevices is called; the list passed in is stored by reference, so later changes
     * to it show through this object.
     */
    private List<Device> devices;
    /**
     * Null until set; nothing here creates a default instance.
     */
    private NotificationSettings notificationSettings;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public boolean getTermsAndConditionsAccepted() {
        return termsAndConditionsAccepted;
    }

    public void setTermsAndConditionsAccepted(boolean termsAndConditionsAccepted) {
        this.termsAndConditionsAccepted = termsAndConditionsAccepted;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }
}
