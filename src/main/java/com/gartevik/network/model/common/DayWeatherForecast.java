package com.gartevik.network.model.common;

/**
 * One day's forecast. Its minimum and maximum temperatures are kept as separate objects.
 */
public class DayWeatherForecast {

    /**
     * Uses the model's DateTime, so the time part may be absent.
     */
    private DateTime forecastDateTime;
    private WeatherSummary weatherSummary;
    private WeatherTemperature maxTemp;
    private WeatherTemperature minTemp;


    /**
     * @return Time of forecast
     */
    public DateTime getForecastDateTime() {
        return forecastDateTime;
    }

    /**
     * @param forecastDateTime Time of forecast
     */
    public void setForecastDateTime(DateTime forecastDateTime) {
        this.forecastDateTime = forecastDateTime;
    }

    /**
     * @return Details of general weather
     */
    public WeatherSummary getWeatherSummary() {
        return weatherSummary;
    }

    /**
     * @param weatherSummary Details of general weather
     */
    public void setWeatherSummary(WeatherSummary weatherSummary) {
        this.weatherSummary = weatherSummary;
    }

    /**
     * @return Maximum temperatue predicted
     */
    public WeatherTemperature getMaxTemp() {
        return maxTemp;
    }

    /**
     * @param maxTemp Maximum temperatue predicted
     */
    public void setMaxTemp(WeatherTemperature maxTemp) {
        this.maxTemp = maxTemp;
    }

    /**
     * @return Minimum temperature predicted
     */
    public WeatherTemperature getMinTemp() {
        return minTemp;
    }

    /**
     * @param minTemp Minimum temperature predicted
     */
    public void setMinTemp(WeatherTemperature minTemp) {
        this.minTemp = minTemp;
    }
}
