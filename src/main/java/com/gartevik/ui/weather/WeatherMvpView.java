/*
 * Declares the two callbacks a weather screen receives: a list of daily forecasts to show, or an
 * error to report.
 */
package com.gartevik.ui.weather;

import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.FlatDayWeatherForecast;
import com.gartevik.ui.base.MvpView;

import java.util.List;

public interface WeatherMvpView extends MvpView {

    void onShowWeather(List<FlatDayWeatherForecast> weather);
    void onShowError(ErrorMessage errorMessage);

}
