/*
 * Supplies a DistilProtection for injection, built by ApplicationModule from a Context and an
 * Environment. get() resolves both providers and hands their values to the static
 * provideDistilProtection, which calls the module and refuses a null result. No object is kept, so
 * each get() asks both providers and the module again.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.common.Environment;
import com.gartevik.network.DistilProtection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDistilProtectionFactory implements Provider<DistilProtection> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Environment> environmentProvider;

  public ApplicationModule_ProvideDistilProtectionFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public DistilProtection get() {
    // Java evaluates arguments left to right, so the Context provider always runs before the
    // Environment provider.
    return provideDistilProtection(module, contextProvider.get(), environmentProvider.get());
  }

  public static ApplicationModule_ProvideDistilProtectionFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Environment> environmentProvider) {
    return new ApplicationModule_ProvideDistilProtectionFactory(
        module, contextProvider, environmentProvider);
  }

  public static DistilProtection provideDistilProtection(
      ApplicationModule instance, Context context, Environment environment) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideDistilProtection(context, environment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
