/*
 * Has the same shape as the account activation request: user id, password and activation key are
 * fixed by the constructor, the device is optional, and the inherited toString produces JSON.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.Device;

public class ActivateNewPasswordRequest extends BaseRequest {
    /**
     * Taken from the login parameter, so the JSON key is userId.
     */
    private final String userId;
    private final String password;
    private final String activationKey;
    /**
     * Optional; left out of the JSON while null.
     */
    private Device device;

    public ActivateNewPasswordRequest(String login,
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
