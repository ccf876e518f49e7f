/*
 * Wires a WeatherRepository from a DatabaseHelper and a TripsService. The constructor or create()
 * stores the two providers, and get() resolves them and passes the results to newInstance.
 */
package com.gartevik.data.repository;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.network.TripsService;

import javax.inject.Provider;

/**
 * Provider for WeatherRepository. Each get() resolves the database helper and trips service
 * providers and returns a new repository.
 */
public final class WeatherRepository_Factory implements Provider<WeatherRepository> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TripsService> tripsServiceProvider;

  public WeatherRepository_Factory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsService> tripsServiceProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.tripsServiceProvider = tripsServiceProvider;
  }

  @Override
  public WeatherRepository get() {
    // Both providers are asked again on every call, so whether two repositories share a helper or
    // service depends only on what those providers return.
    return newInstance(databaseHelperProvider.get(), tripsServiceProvider.get());
  }

  public static WeatherRepository_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsService> tripsServiceProvider) {
    return new WeatherRepository_Factory(databaseHelperProvider, tripsServiceProvider);
  }

  /**
   * Being static, it needs no factory object and can be called with dependencies obtained
   * elsewhere.
   */
  public static WeatherRepository newInstance(DatabaseHelper databaseHelper, TripsService tripsService) {
    return new WeatherRepository(databaseHelper, tripsService);
  }
}
