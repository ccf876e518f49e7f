/*
 * Exposes ApplicationModule.provideDatabaseHelper as a Provider of DatabaseHelper. It takes the
 * Context from its provider on each get(), and the static helper calls the module, throwing a
 * NullPointerException on a null result.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.data.local.DatabaseHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDatabaseHelperFactory implements Provider<DatabaseHelper> {
  private final ApplicationModule module;

  /**
   * Supplies the Context passed to the DatabaseHelper constructor.
   */
  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideDatabaseHelperFactory(ApplicationModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  @SuppressWarnings("RawTypes")
  public DatabaseHelper get() {
    // Each call constructs a new DatabaseHelper; this class keeps no instance between calls.
    return provideDatabaseHelper(module, appContextProvider.get());
  }

  public static ApplicationModule_ProvideDatabaseHelperFactory create(ApplicationModule module,
      javax.inject.Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideDatabaseHelperFactory(module, appContextProvider);
  }

  public static DatabaseHelper provideDatabaseHelper(ApplicationModule instance,
      Context appContext) {
    return Preconditions.checkNotNull(instance.provideDatabaseHelper(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
