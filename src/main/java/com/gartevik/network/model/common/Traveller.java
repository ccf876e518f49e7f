/*
 * Name and contact fields shared by travellers; TrainTraveller extends this class with seat and
 * ticket data. All fields are strings stored as given, with no format check on email or phone.
 */
package com.gartevik.network.model.common;

public class Traveller {

    private String email;
    private String firstName;
    private String middleName;
    private String lastName;
    private String phone;
    /**
     * A code, not display text; nothing here maps it to a title, and it is null when unset.
     */
    private String titleCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }
}
