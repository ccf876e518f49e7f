/*
 * Supplies a NetworkStatusProvider for injection by handing a Context to
 * ApplicationModule.provideNetworkStatusProvider. get() reads the Context provider at call time
 * and goes through the static provideNetworkStatusProvider, which rejects null. The HTTP client
 * factory here takes a Provider<NetworkStatusProvider>, and this class caches nothing, so each of
 * its get() calls reaches the module again.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.network.NetworkStatusProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkStatusProviderFactory implements Provider<NetworkStatusProvider> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNetworkStatusProviderFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatusProvider get() {
    return provideNetworkStatusProvider(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideNetworkStatusProviderFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNetworkStatusProviderFactory(module, contextProvider);
  }

  public static NetworkStatusProvider provideNetworkStatusProvider(ApplicationModule instance,
      Context context) {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideNetworkStatusProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
