/*
 * Stores one day's weather forecast as flat fields: a UTC timestamp, a reference id, a
 * description, an icon, minimum and maximum temperatures each split into value and unit, and a UTC
 * offset in minutes. Only getOffsetMillis derives anything; the rest are plain accessors.
 */
package com.gartevik.network.model.common;

public class FlatDayWeatherForecast {
    /**
     * Forecast moment in UTC epoch milliseconds; the local offset is stored separately in
     * offsetMinutes.
     */
    private long dateTimeMillisUtc;
    private String refId;
    private String description;
    /**
     * Temperatures are boxed Float, so each may be null, while offsetMinutes is an int that
     * defaults to 0.
     */
    private Float minTempValue;
    private String minTempUnit;
    private Float maxTempValue;
    private String maxTempUnit;
    private String icon;
    private int offsetMinutes;


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Float getMaxTempValue() {
        return maxTempValue;
    }

    public void setMaxTempValue(Float maxTempValue) {
        this.maxTempValue = maxTempValue;
    }

    public String getMaxTempUnit() {
        return maxTempUnit;
    }

    public void setMaxTempUnit(String maxTempUnit) {
        this.maxTempUnit = maxTempUnit;
    }

    public Float getMinTempValue() {
        return minTempValue;
    }

    public void setMinTempValue(Float minTempValue) {
        this.minTempValue = minTempValue;
    }

    public String getMinTempUnit() {
        return minTempUnit;
    }

    public void setMinTempUnit(String minTempUnit) {
        this.minTempUnit = minTempUnit;
    }

    public long getDateTimeMillisUtc() {
        return dateTimeMillisUtc;
    }

    public void setDateTimeMillisUtc(long dateTimeMillisUtc) {
        this.dateTimeMillisUtc = dateTimeMillisUtc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getOffsetMinutes() {
        return offsetMinutes;
    }

    public void setOffsetMinutes(int offsetMinutes) {
        this.offsetMinutes = offsetMinutes;
    }

    public long getOffsetMillis(){
        // offsetMinutes * 60 is int math, then * 1000L widens it to long; for example -330 gives
        // -19,800,000.
        return offsetMinutes * 60 * 1000L;
    }
}
