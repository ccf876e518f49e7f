/*
 * Holds a user id, password and activation key fixed at construction, plus an optional device set
 * afterwards; the inherited toString renders these fields as JSON.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.Device;

public class ActivateAccountRequest extends BaseRequest {
    /**
     * Filled from the login argument, so the JSON key is userId, not login.
     */
    private final String userId;
    private final String password;
    private final String activationKey;
    /**
     * Stays null until setDevice is called, and a null device is left out of the JSON.
     */
    private Device device;

    public ActivateAccountRequest(String login,
                                  String password,
                                  String activationKey) {
        userId = login;
        this.password = password;
        this.activationKey = activationKey;
    }
    public String getActivationKey() {
        return activationKey;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
