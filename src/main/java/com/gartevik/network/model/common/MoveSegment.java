/*
 * Shared fields and weather check for segments that travel from one location to another.
 * Subclasses get start and end times, both endpoints, provider, confirmation number and a stored
 * duration. This class sets no product type, so the type stays null unless a subclass sets it. The
 * weather check looks only at the destination.
 */
package com.gartevik.network.model.common;

import com.gartevik.util.WeatherUtils;

/**
 * Base of segments that go from one place to another (taxi, transfer, cruise, ...).
 */
public abstract class MoveSegment extends Segment {

    private DateTime startDate;
    private DateTime endDate;
    private String confirmationNumber;
    private Location fromLocation;
    private Location toLocation;
    private Company provider;
    /**
     * Stored as given; nothing here derives it from startDate and endDate, so the three values can
     * disagree. Reads 0 when never set.
     */
    private long durationMinutes;

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public Location getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(Location fromLocation) {
        this.fromLocation = fromLocation;
    }

    public Location getToLocation() {
        return toLocation;
    }

    public void setToLocation(Location toLocation) {
        this.toLocation = toLocation;
    }

    public Company getProvider() {
        return provider;
    }

    public void setProvider(Company provider) {
        this.provider = provider;
    }

    public long getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(long durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    @Override
    public boolean isEligibleForWeatherForecast() {
        // Passes the destination with both dates to WeatherUtils, not fromLocation; null fields
        // are passed through unchanged.
        return WeatherUtils.isEligibleForWeatherForecast(toLocation, startDate, endDate);
    }
}
