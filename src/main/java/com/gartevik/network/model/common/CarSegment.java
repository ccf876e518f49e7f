/*
 * Car rental segment holding the booking number, pickup and drop-off times, places and phones, the
 * rental company, price, rate code, category and travellers. The constructor tags each instance
 * with ProductType.Car, so no further call is needed to type it. The weather check looks only at
 * the pickup side: it hands WeatherUtils the pickup location and time and no end date.
 */
package com.gartevik.network.model.common;

import com.gartevik.util.WeatherUtils;

import java.util.List;

public class CarSegment extends Segment {

    private String confirmationNumber;
    private DateTime pickupDateTime;
    private DateTime dropoffDateTime;
    /**
     * Also the location passed to the weather check; dropoffLocation plays no part in that check.
     */
    private Location pickupLocation;
    private Location dropoffLocation;
    private String pickupPhone;
    private String dropoffPhone;
    private Company company;
    /**
     * Price as an Amount, a float value with its own currency code; null when never set.
     */
    private Amount price;
    private String carDescription;
    private String rateCode;
    private Category category;
    /**
     * Null until setTravellers is called; the setter stores the caller's list itself, not a copy.
     */
    private List<Traveller> travellers;

    public CarSegment() {
        setType(ProductType.Car);
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public DateTime getPickupDateTime() {
        return pickupDateTime;
    }

    public void setPickupDateTime(DateTime pickupDateTime) {
        this.pickupDateTime = pickupDateTime;
    }

    public DateTime getDropoffDateTime() {
        return dropoffDateTime;
    }

    public void setDropoffDateTime(DateTime dropoffDateTime) {
        this.dropoffDateTime = dropoffDateTime;
    }

    public Location getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(Location pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public Location getDropoffLocation() {
        return dropoffLocation;
    }

    public void setDropoffLocation(Location dropoffLocation) {
        this.dropoffLocation = dropoffLocation;
    }

    public String getPickupPhone() {
        return pickupPhone;
    }

    public void setPickupPhone(String pickupPhone) {
        this.pickupPhone = pickupPhone;
    }

    public String getDropoffPhone() {
        return dropoffPhone;
    }

    public void setDropoffPhone(String dropoffPhone) {
        this.dropoffPhone = dropoffPhone;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Amount getPrice() {
        return price;
    }

    public void setPrice(Amount price) {
        this.price = price;
    }

    public String getCarDescription() {
        return carDescription;
    }

    public void setCarDescription(String carDescription) {
        this.carDescription = carDescription;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public List<Traveller> getTravellers() {
        return travellers;
    }

    public void setTravellers(List<Traveller> travellers) {
        this.travellers = travellers;
    }

    @Override
    public boolean isEligibleForWeatherForecast() {
        // The third argument is null, so the check gets a single point in time and ignores
        // drop-off, unlike the accommodation and layover segments, which pass a start and an end.
        return WeatherUtils.isEligibleForWeatherForecast(pickupLocation, pickupDateTime, null);
    }
}
