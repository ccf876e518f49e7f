/*
 * Builds WeatherPresenter instances for dependency injection. It holds three providers and, on
 * each get call, takes one value from each and passes them to the presenter constructor. create is
 * a static shortcut for the constructor. newInstance builds a presenter straight from dependencies
 * that are already resolved, so callers that hold those objects can skip the providers.
 */
package com.gartevik.ui.weather;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.data.repository.WeatherRepository;

import javax.inject.Provider;

public final class WeatherPresenter_Factory implements Provider<WeatherPresenter> {
  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<WeatherRepository> weatherRepositoryProvider;

  public WeatherPresenter_Factory(Provider<ErrorFactory> errorFactoryProvider,
      Provider<TripsRepository> tripsRepoProvider,
      Provider<WeatherRepository> weatherRepositoryProvider) {
    this.errorFactoryProvider = errorFactoryProvider;
    this.tripsRepoProvider = tripsRepoProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
  }

  @Override
  public WeatherPresenter get() {
    // Each call asks all three providers in turn; whether they hand back new or shared objects
    // depends on how those providers are scoped.
    return newInstance(errorFactoryProvider.get(), tripsRepoProvider.get(), weatherRepositoryProvider.get());
  }

  public static WeatherPresenter_Factory create(Provider<ErrorFactory> errorFactoryProvider,
      Provider<TripsRepository> tripsRepoProvider,
      Provider<WeatherRepository> weatherRepositoryProvider) {
    return new WeatherPresenter_Factory(errorFactoryProvider, tripsRepoProvider, weatherRepositoryProvider);
  }

  public static WeatherPresenter newInstance(ErrorFactory errorFactory,
      TripsRepository tripsRepo, WeatherRepository weatherRepository) {
    return new WeatherPresenter(errorFactory, tripsRepo, weatherRepository);
  }
}
