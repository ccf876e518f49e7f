/*
 * Supplies a HybridConfiguration for injection, built by ApplicationModule from an Environment.
 * get() obtains an Environment from its provider and calls the static provideHybridConfiguration,
 * which delegates to the module and rejects null. Because this factory stores no result, every
 * get() produces a configuration from whatever Environment the provider hands back at that moment.
 */
package com.gartevik.inject.module;

import com.gartevik.common.Environment;
import com.gartevik.common.HybridConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHybridConfigurationFactory implements Provider<HybridConfiguration> {
  private final ApplicationModule module;

  private final Provider<Environment> environmentProvider;

  public ApplicationModule_ProvideHybridConfigurationFactory(
      ApplicationModule module, Provider<Environment> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public HybridConfiguration get() {
    return provideHybridConfiguration(module, environmentProvider.get());
  }

  public static ApplicationModule_ProvideHybridConfigurationFactory create(
      ApplicationModule module, Provider<Environment> environmentProvider) {
    return new ApplicationModule_ProvideHybridConfigurationFactory(module, environmentProvider);
  }

  public static HybridConfiguration provideHybridConfiguration(
      ApplicationModule instance, Environment environment) {
    // checkNotNull throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(
        instance.provideHybridConfiguration(environment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
