package com.gartevik.network.model.common;

/**
 * A push-capable device of the user: its system (e.g. "Android") and push token.
 */
public class Device {

    private String system;

    private String token;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public Device() {
    }

    /**
     * system names the platform, e.g. "Android"; token is its push token.
     */
    public Device(String system, String token) {
        this.system = system;
        this.token = token;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
