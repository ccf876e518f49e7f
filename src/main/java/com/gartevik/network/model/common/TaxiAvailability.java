/*
 * Holds one taxi offer as received: its time window, start and end locations, availability type,
 * vehicle, price, capacity, baggage and rule texts, plus shopping and recommendation ids. It has
 * no logic. Every field is read and written through plain accessors, and nothing checks that the
 * end follows the start or that the fields agree with each other.
 */
package com.gartevik.network.model.common;

import java.util.List;

/**
 * One priced taxi offer for a recommendation. nip is the number of passengers.
 */
public class TaxiAvailability {

    private DateTime startDateTime;
    private DateTime endDateTime;
    private Location startLocation;
    private Location endLocation;
    private AvailabilityType availabilityType;
    /**
     * Boxed like the other Integer counts, so null means the value was not given; unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer nip;
    private String shoppingId;
    /**
     * Null when the offer gives no baggage count, which is not the same as an explicit 0.
     */
    private Integer baggageQuantity;
    /**
     * Both rule lists are stored by reference as received and may be null; code that iterates them
     * must check first.
     */
    private List<String> termsAndConditions;
    private List<String> cancellationRules;
    /**
     * Seat capacity and passenger count are separate fields; nothing here checks that nip fits
     * within seatCapacity.
     */
    private Integer seatCapacity;
    private String recoId;
    private Amount price;
    private Vehicle vehicle;
    /**
     * Primitive, so an offer that was never given a timestamp reads 0 rather than null; this class
     * fixes neither its unit nor its clock.
     */
    private long timestamp;

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(DateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    public Location getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
    }

    public Location getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(Location endLocation) {
        this.endLocation = endLocation;
    }

    public AvailabilityType getAvailabilityType() {
        return availabilityType;
    }

    public void setAvailabilityType(AvailabilityType availabilityType) {
        this.availabilityType = availabilityType;
    }

    public Integer getNip() {
        return nip;
    }

    public void setNip(Integer nip) {
        this.nip = nip;
    }

    public String getShoppingId() {
        return shoppingId;
    }

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }

    public Integer getBaggageQuantity() {
        return baggageQuantity;
    }

    public void setBaggageQuantity(Integer baggageQuantity) {
        this.baggageQuantity = baggageQuantity;
    }

    public List<String> getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(List<String> termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public List<String> getCancellationRules() {
        return cancellationRules;
    }

    public void setCancellationRules(List<String> cancellationRules) {
        this.cancellationRules = cancellationRules;
    }

    public Integer getSeatCapacity() {
        return seatCapacity;
    }

    public void setSeatCapacity(Integer seatCapacity) {
        this.seatCapacity = seatCapacity;
    }

    public String getRecoId() {
        return recoId;
    }

    public void setRecoId(String recoId) {
        this.recoId = recoId;
    }

    public Amount getPrice() {
        return price;
    }

    public void setPrice(Amount price) {
        this.price = price;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
