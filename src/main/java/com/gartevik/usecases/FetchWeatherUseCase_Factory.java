/*
 * Supplies FetchWeatherUseCase objects, resolving the WeatherRepository provider again on every
 * get() call.
 */
package com.gartevik.usecases;

import com.gartevik.data.repository.WeatherRepository;

import javax.inject.Provider;

public final class FetchWeatherUseCase_Factory implements Provider<FetchWeatherUseCase> {
  private final Provider<WeatherRepository> weatherRepoProvider;

  public FetchWeatherUseCase_Factory(Provider<WeatherRepository> weatherRepoProvider) {
    this.weatherRepoProvider = weatherRepoProvider;
  }

  @Override
  public FetchWeatherUseCase get() {
    // Each call creates a new use case. Whether the repository is shared is decided by the
    // provider, not here.
    return newInstance(weatherRepoProvider.get());
  }

  public static FetchWeatherUseCase_Factory create(Provider<WeatherRepository> weatherRepoProvider) {
    return new FetchWeatherUseCase_Factory(weatherRepoProvider);
  }

  public static FetchWeatherUseCase newInstance(WeatherRepository weatherRepo) {
    return new FetchWeatherUseCase(weatherRepo);
  }
}
