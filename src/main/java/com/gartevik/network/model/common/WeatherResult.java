/*
 * Weather forecast list tied to a reference id, with a UTC timestamp stored as a long.
 */
package com.gartevik.network.model.common;

import java.util.List;

public class WeatherResult {

    /**
     * Shared instance with a null list, a null refId and timestamp 0; readers see a null list
     * here, not an empty one.
     */
    public static final WeatherResult EMPTY = new WeatherResult();

    private List<FlatDayWeatherForecast> weatherList;

    private String refId;

    private long utcTimestamp;

    public List<FlatDayWeatherForecast> getWeatherList() {
        return weatherList;
    }

    public void setWeatherList(List<FlatDayWeatherForecast> weatherList) {
        this.weatherList = weatherList;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public long getUtcTimestamp() {
        return utcTimestamp;
    }

    public void setUtcTimestamp(long utcTimestamp) {
        this.utcTimestamp = utcTimestamp;
    }

}
