/*
 * Layover segment with the start, end and place of the wait, tagged ProductType.Layover by its
 * constructor. Its weather check gives WeatherUtils the place together with both ends of the
 * layover.
 */
package com.gartevik.network.model.common;

import com.gartevik.util.WeatherUtils;

import java.util.List;

/**
 * Time spent between two segments; layoverRefIds name the segments around it.
 */
public class LayoverSegment extends Segment {

    private DateTime startDate;
    private DateTime endDate;
    private Location location;
    /**
     * Plain id strings rather than Segment references; null until set.
     */
    private List<String> layoverRefIds;

    public LayoverSegment() {
        setType(ProductType.Layover);
    }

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

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<String> getLayoverRefIds() {
        return layoverRefIds;
    }

    public void setLayoverRefIds(List<String> layoverRefIds) {
        this.layoverRefIds = layoverRefIds;
    }

    @Override
    public boolean isEligibleForWeatherForecast() {
        // The same shape of call that AccommodationSegment makes with check-in and check-out: a
        // place, a start and an end.
        return WeatherUtils.isEligibleForWeatherForecast(location, startDate, endDate);
    }
}
