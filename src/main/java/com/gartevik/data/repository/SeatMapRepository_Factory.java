/*
 * Builds SeatMapRepository instances from a database-helper provider and a trips-service provider.
 * The static create stores the two providers, and newInstance builds one from values already
 * obtained.
 */
package com.gartevik.data.repository;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.network.TripsService;

import javax.inject.Provider;

public final class SeatMapRepository_Factory implements Provider<SeatMapRepository> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TripsService> tripsServiceProvider;

  public SeatMapRepository_Factory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsService> tripsServiceProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.tripsServiceProvider = tripsServiceProvider;
  }

  @Override
  public SeatMapRepository get() {
    // Gets a value from each provider on every call, database helper first as the constructor
    // expects, and returns a new repository.
    return newInstance(databaseHelperProvider.get(), tripsServiceProvider.get());
  }

  public static SeatMapRepository_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsService> tripsServiceProvider) {
    return new SeatMapRepository_Factory(databaseHelperProvider, tripsServiceProvider);
  }

  public static SeatMapRepository newInstance(DatabaseHelper databaseHelper, TripsService tripsService) {
    return new SeatMapRepository(databaseHelper, tripsService);
  }
}
