/*
 * Gathers an email and a SocialNetwork value, plus optional phone details, preferred language,
 * device and trip list window. Every field has a setter, including the two the constructor takes,
 * and any field left null is dropped from the JSON produced by the inherited toString.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.Device;
import com.gartevik.network.model.common.SocialNetwork;

public class SocialLoginRequest extends BaseRequest {
    /**
     * None of these fields is final; the constructor only seeds email and network, and the setters
     * can replace either later.
     */
    private String email;
    private SocialNetwork network;
    private String mobileCountryCode;
    private String mobilePhoneNumber;
    private String preferredLanguage;
    private Device device;
    /**
     * When set, Gson writes it as the constant name, Future or Past.
     */
    private TriplistTimeWindow triplistTimeWindow;

    public SocialLoginRequest(String email, SocialNetwork network) {
        this.email = email;
        this.network = network;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public SocialNetwork getNetwork() {
        return network;
    }

    public void setNetwork(SocialNetwork network) {
        this.network = network;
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

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public TriplistTimeWindow getTriplistTimeWindow() {
        return triplistTimeWindow;
    }

    public void setTriplistTimeWindow(TriplistTimeWindow triplistTimeWindow) {
        this.triplistTimeWindow = triplistTimeWindow;
    }
}
