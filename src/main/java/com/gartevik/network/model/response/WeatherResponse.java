/*
 * Response model holding a list of daily weather forecasts in addition to the base success flag
 * and error lists.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.DayWeatherForecast;

import java.util.List;

public class WeatherResponse extends BaseResponse{
    private List<DayWeatherForecast> weatherForecast;

    public List<DayWeatherForecast> getWeatherForecast() {
        return weatherForecast;
    }

    public void setWeatherForecast(List<DayWeatherForecast> weatherForecast) {
        this.weatherForecast = weatherForecast;
    }
}
