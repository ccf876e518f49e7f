/*
 * Supplies UserPreferences for injection by passing a Context to
 * ApplicationModule.provideUserPreferences. get() reads the Context provider at call time and
 * calls the static provideUserPreferences, which delegates to the module and rejects null. No
 * result is stored, so each get() asks the module for a new UserPreferences.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.data.local.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserPreferencesFactory implements Provider<UserPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideUserPreferencesFactory(
      ApplicationModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserPreferences get() {
    return provideUserPreferences(module, appContextProvider.get());
  }

  public static ApplicationModule_ProvideUserPreferencesFactory create(
      ApplicationModule module, Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideUserPreferencesFactory(module, appContextProvider);
  }

  public static UserPreferences provideUserPreferences(ApplicationModule instance,
      Context appContext) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideUserPreferences(appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
