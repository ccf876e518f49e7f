/*
 * Three independent strings: a city code, a city name and a further code. Nothing here fills one
 * from another or checks that they agree.
 */
package com.gartevik.network.model.common.mla;

/**
 * Location sent to the activity search; not the same class as common.Location.
 */
public class Location {

    private String cityCode;
    private String cityName;
    private String code;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
