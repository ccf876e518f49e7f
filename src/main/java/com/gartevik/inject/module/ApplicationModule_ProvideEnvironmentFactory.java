/*
 * Supplies an Environment for injection by passing a Context from its provider to
 * ApplicationModule.provideEnvironment. get() goes through the static provideEnvironment, which
 * rejects a null result. Several other factories shown here take a Provider<Environment>, and this
 * class keeps no instance, so each get() on it builds a new Environment.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.common.Environment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEnvironmentFactory implements Provider<Environment> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideEnvironmentFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Environment get() {
    return provideEnvironment(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideEnvironmentFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideEnvironmentFactory(module, contextProvider);
  }

  public static Environment provideEnvironment(ApplicationModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideEnvironment(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
