/*
 * Plain data holder for the booking reference, contact details, stay dates, guest counts and
 * travellers that accommodation segments share, filled through its setters. It sets no product
 * type itself; a concrete subclass such as HotelSegment does that in its constructor. Its only
 * behaviour is the weather-forecast eligibility check, which hands the location and the stay
 * window to WeatherUtils.
 */
package com.gartevik.network.model.common;

import com.gartevik.util.WeatherUtils;

import java.util.List;

/**
 * Base of hotel and other accommodation segments. Guest counts arrive as text.
 */
public abstract class AccommodationSegment extends Segment {

    private String reservationNumber;
    private String phone;
    private String email;
    private Location location;
    private DateTime checkin;
    private DateTime checkout;
    /**
     * Stored as given and never derived from checkin and checkout here, so the two can disagree;
     * as a primitive it reads 0 when never set.
     */
    private int numberOfNights;
    private String numberOfAdults;
    private String numberOfChildren;
    /**
     * Null until setTravellers is called; the setter keeps the caller's list itself, so later
     * changes to that list show through the getter.
     */
    private List<Traveller> travellers;

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public DateTime getCheckin() {
        return checkin;
    }

    public void setCheckin(DateTime checkin) {
        this.checkin = checkin;
    }

    public DateTime getCheckout() {
        return checkout;
    }

    public void setCheckout(DateTime checkout) {
        this.checkout = checkout;
    }

    public int getNumberOfNights() {
        return numberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        this.numberOfNights = numberOfNights;
    }

    public String getNumberOfAdults() {
        return numberOfAdults;
    }

    public void setNumberOfAdults(String numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    public String getNumberOfChildren() {
        return numberOfChildren;
    }

    public void setNumberOfChildren(String numberOfChildren) {
        this.numberOfChildren = numberOfChildren;
    }

    public List<Traveller> getTravellers() {
        return travellers;
    }

    public void setTravellers(List<Traveller> travellers) {
        this.travellers = travellers;
    }

    @Override
    public boolean isEligibleForWeatherForecast() {
        // Passes both ends of the stay, so the check sees the whole check-in to check-out window;
        // CarSegment passes null as the end instead.
        return WeatherUtils.isEligibleForWeatherForecast(location, checkin, checkout);
    }
}
