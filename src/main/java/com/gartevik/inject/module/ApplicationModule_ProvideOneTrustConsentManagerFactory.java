/*
 * Supplies a consent manager of type OneTrustConsentManager for injection, built by
 * ApplicationModule from a Context and an Environment. get() resolves both providers when called
 * and passes the values to the static provideOneTrustConsentManager, which calls the module and
 * rejects null. No instance is retained, so each get() creates the Context, Environment and
 * manager anew from their sources.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.common.Environment;
import com.gartevik.usecases.OneTrustConsentManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOneTrustConsentManagerFactory implements Provider<OneTrustConsentManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Environment> environmentProvider;

  public ApplicationModule_ProvideOneTrustConsentManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public OneTrustConsentManager get() {
    // Arguments are evaluated left to right, so the Context provider is always asked before the
    // Environment provider.
    return provideOneTrustConsentManager(module, contextProvider.get(), environmentProvider.get());
  }

  public static ApplicationModule_ProvideOneTrustConsentManagerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Environment> environmentProvider) {
    return new ApplicationModule_ProvideOneTrustConsentManagerFactory(
        module, contextProvider, environmentProvider);
  }

  public static OneTrustConsentManager provideOneTrustConsentManager(ApplicationModule instance,
      Context context, Environment environment) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOneTrustConsentManager(context, environment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
