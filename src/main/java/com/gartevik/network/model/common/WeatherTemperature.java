/*
 * Holds a temperature value with its unit string; the value is a boxed Float, so it reads null,
 * not 0, when never set.
 */
package com.gartevik.network.model.common;

public class WeatherTemperature {

    private Float value;
    private String unit;

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
