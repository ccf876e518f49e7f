/*
 * Builds FlightStatusRepository instances from a trips-service provider and a database-helper
 * provider. The static create stores the two providers, and newInstance builds one directly from
 * ready values.
 */
package com.gartevik.data.repository;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.network.TripsService;

import javax.inject.Provider;

public final class FlightStatusRepository_Factory implements Provider<FlightStatusRepository> {
  private final Provider<TripsService> tripsServiceProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public FlightStatusRepository_Factory(
      Provider<TripsService> tripsServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.tripsServiceProvider = tripsServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public FlightStatusRepository get() {
    // Resolves both providers anew on each call, trips service first, and returns a new
    // repository. Any sharing of the service or the helper comes from the providers themselves.
    return newInstance(tripsServiceProvider.get(), databaseHelperProvider.get());
  }

  public static FlightStatusRepository_Factory create(
      Provider<TripsService> tripsServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new FlightStatusRepository_Factory(tripsServiceProvider, databaseHelperProvider);
  }

  public static FlightStatusRepository newInstance(TripsService tripsService, DatabaseHelper databaseHelper) {
    return new FlightStatusRepository(tripsService, databaseHelper);
  }
}
