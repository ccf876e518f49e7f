/*
 * Contact card of a travel agency: name, city, country, two address lines, logo link, phone,
 * website, two opening-hours lines and email. Every field is a plain string stored as given, with
 * no parsing or validation, so display code shows what it reads and must allow for null in any
 * field.
 */
package com.gartevik.network.model.common;

public class TravelAgency {

    private String name;
    private String cityName;
    private String countryName;
    /**
     * The address is split into two free-text lines, kept in order; either may be null.
     */
    private String addressLine1;
    private String addressLine2;
    /**
     * Kept as a string; nothing here checks that it is a valid link or loads it.
     */
    private String logoUrl;
    private String phone;
    private String website;
    /**
     * Opening hours arrive as two free-text lines and are not parsed into times, so no open-now
     * check can be made from this class alone.
     */
    private String openingHours1;
    private String openingHours2;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getOpeningHours1() {
        return openingHours1;
    }

    public void setOpeningHours1(String openingHours1) {
        this.openingHours1 = openingHours1;
    }

    public String getOpeningHours2() {
        return openingHours2;
    }

    public void setOpeningHours2(String openingHours2) {
        this.openingHours2 = openingHours2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
