/*
 * Wraps UserModule.provideFlightStatusRepository as a Provider. get() fetches a DatabaseHelper and
 * a TripsService and hands them, with the stored module, to a static helper that calls the module
 * and throws on null. The factory takes the database helper first, while the repository
 * constructor inside the module receives the trips service first; the module does that reordering.
 */
package com.gartevik.inject.module;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.repository.FlightStatusRepository;
import com.gartevik.network.TripsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideFlightStatusRepositoryFactory
    implements Provider<FlightStatusRepository> {
  private final UserModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TripsService> tripsServiceProvider;

  public UserModule_ProvideFlightStatusRepositoryFactory(UserModule module,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsService> tripsServiceProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.tripsServiceProvider = tripsServiceProvider;
  }

  @Override
  public FlightStatusRepository get() {
    // The order here follows the module method's parameters, database helper and then trips
    // service, not the repository constructor's order.
    return provideFlightStatusRepository(module, databaseHelperProvider.get(), tripsServiceProvider.get());
  }

  public static UserModule_ProvideFlightStatusRepositoryFactory create(UserModule module,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsService> tripsServiceProvider) {
    return new UserModule_ProvideFlightStatusRepositoryFactory(module, databaseHelperProvider, tripsServiceProvider);
  }

  public static FlightStatusRepository provideFlightStatusRepository(UserModule instance,
      DatabaseHelper databaseHelper, TripsService tripsService) {
    // Converts a null repository from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlightStatusRepository(databaseHelper, tripsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
