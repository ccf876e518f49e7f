/*
 * Shared fields and weather check for segments that take place at a single location: start and end
 * times, location, provider, confirmation number and a stored duration. It sets no product type,
 * so the type stays null unless a subclass sets it. The weather check uses that one location with
 * both dates.
 */
package com.gartevik.network.model.common;

import com.gartevik.util.WeatherUtils;

/**
 * Base of segments held at one place (parking, meeting, excursion, show and event).
 */
public abstract class StaySegment extends Segment {

    private DateTime startDate;
    private DateTime endDate;
    private String confirmationNumber;
    private Location location;
    private Company provider;
    /**
     * Kept as given and not derived from the dates; reads 0 when never set.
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

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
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
        // Same WeatherUtils call as the moving segments, given the single location; null fields
        // are passed through unchanged.
        return WeatherUtils.isEligibleForWeatherForecast(location, startDate, endDate);
    }
}
