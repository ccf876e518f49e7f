/*
 * Wraps ApplicationModule.provideAnalyticsService as a Provider. get() pulls the Application and
 * DatabaseHelper from their providers on every call and passes them, through the static helper, to
 * the module, whose null result would be rejected with a NullPointerException. Because nothing is
 * cached, each get() builds a new aggregate and a new parameters provider.
 */
package com.gartevik.inject.module;

import android.app.Application;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.local.DatabaseHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsServiceFactory implements Provider<AnalyticsService> {
  private final ApplicationModule module;

  /**
   * Its value reaches FirebaseAnalyticsService, while the DatabaseHelper feeds
   * ParametersProviderImpl.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ApplicationModule_ProvideAnalyticsServiceFactory(ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  @SuppressWarnings("RawTypes")
  public AnalyticsService get() {
    // Application is fetched first and DatabaseHelper second, matching the module method's
    // parameter order.
    return provideAnalyticsService(module, applicationProvider.get(), databaseHelperProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsServiceFactory create(ApplicationModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<DatabaseHelper> databaseHelperProvider) {
    return new ApplicationModule_ProvideAnalyticsServiceFactory(module, applicationProvider, databaseHelperProvider);
  }

  public static AnalyticsService provideAnalyticsService(ApplicationModule instance,
      Application application, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.provideAnalyticsService(application, databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
