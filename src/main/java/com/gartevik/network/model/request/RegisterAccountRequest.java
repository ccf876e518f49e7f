/*
 * The user id and password are required by the constructor and final, while the two names can only
 * be added afterwards through their setters. No field is validated here.
 */
package com.gartevik.network.model.request;

/**
 * Account creation. The names are optional and left out of the JSON unless set.
 */
public class RegisterAccountRequest extends BaseRequest {

    private final String userId;

    private final String password;

    /**
     * Stays null unless setFirstName is called; lastName behaves the same way with its own setter.
     */
    private String firstName;

    private String lastName;

    public RegisterAccountRequest(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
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
}
