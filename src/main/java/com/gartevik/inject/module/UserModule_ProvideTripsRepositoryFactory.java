/*
 * Provides TripsRepository by resolving a DatabaseHelper, an AnalyticsService and a TripsService
 * on each get(). It passes them with the stored UserModule to a static helper that calls the
 * module and rejects null. The UserSession the repository also needs does not pass through this
 * factory: the module adds the session it was built with. The repository's session is therefore
 * fixed by which UserModule instance this factory holds.
 */
package com.gartevik.inject.module;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.TripsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideTripsRepositoryFactory implements Provider<TripsRepository> {
  /**
   * Decides the session that every repository from this factory is bound to, since the module
   * supplies its own stored UserSession.
   */
  private final UserModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TripsService> tripsServiceProvider;

  public UserModule_ProvideTripsRepositoryFactory(UserModule module,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TripsService> tripsServiceProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.tripsServiceProvider = tripsServiceProvider;
  }

  @Override
  public TripsRepository get() {
    return provideTripsRepository(module, databaseHelperProvider.get(), analyticsServiceProvider.get(), tripsServiceProvider.get());
  }

  public static UserModule_ProvideTripsRepositoryFactory create(UserModule module,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TripsService> tripsServiceProvider) {
    return new UserModule_ProvideTripsRepositoryFactory(module, databaseHelperProvider, analyticsServiceProvider, tripsServiceProvider);
  }

  public static TripsRepository provideTripsRepository(UserModule instance,
      DatabaseHelper databaseHelper, AnalyticsService analyticsService, TripsService tripsService) {
    // Throws a NullPointerException with this message rather than returning a null repository.
    return Preconditions.checkNotNull(instance.provideTripsRepository(databaseHelper, analyticsService, tripsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
