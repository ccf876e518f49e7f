/*
 * Exposes ApplicationModule.provideAppPreferences as a Provider of AppPreferences. get() fetches a
 * Context from its provider each time, and the static helper calls the module and throws a
 * NullPointerException if it returns null.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.data.local.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppPreferencesFactory implements Provider<AppPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAppPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("RawTypes")
  public AppPreferences get() {
    // No caching: with the unscoped module method, each call yields a fresh AppPreferences over
    // the application context.
    return provideAppPreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAppPreferencesFactory create(ApplicationModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAppPreferencesFactory(module, contextProvider);
  }

  public static AppPreferences provideAppPreferences(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
