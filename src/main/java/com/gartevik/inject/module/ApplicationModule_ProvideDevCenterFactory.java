/*
 * Supplies a DevCenter for injection by asking ApplicationModule to build one from a Context.
 * get() fetches a Context from its provider and passes it to the static provideDevCenter, which
 * calls the module. No instance is cached here, so each get() runs the module method again.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.util.DevCenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDevCenterFactory implements Provider<DevCenter> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDevCenterFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevCenter get() {
    return provideDevCenter(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideDevCenterFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDevCenterFactory(module, contextProvider);
  }

  public static DevCenter provideDevCenter(ApplicationModule instance, Context context) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers never receive a null DevCenter.
    return Preconditions.checkNotNull(
        instance.provideDevCenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
