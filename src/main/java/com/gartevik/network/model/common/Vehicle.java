/*
 * Holds a vehicle's code and its description as two plain strings; both stay null until set, and
 * nothing ties one to the other.
 */
package com.gartevik.network.model.common;

public class Vehicle {

    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
