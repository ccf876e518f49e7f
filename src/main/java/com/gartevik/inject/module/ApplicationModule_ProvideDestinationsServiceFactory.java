/*
 * Exposes ApplicationModule.provideDestinationsService as a Provider. Unlike the other service
 * clients, this one depends on the OkHttpClient and a HybridConfiguration rather than the session
 * and analytics. get() obtains both from their providers on each call, and the static helper
 * passes them to the module, turning a null result into a NullPointerException.
 */
package com.gartevik.inject.module;

import com.gartevik.common.HybridConfiguration;
import com.gartevik.network.DestinationsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideDestinationsServiceFactory implements Provider<DestinationsService> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Supplies the hybridConfiguration argument of the module method.
   */
  private final Provider<HybridConfiguration> hybridConfigProvider;

  public ApplicationModule_ProvideDestinationsServiceFactory(ApplicationModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<HybridConfiguration> hybridConfigProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.hybridConfigProvider = hybridConfigProvider;
  }

  @Override
  @SuppressWarnings("RawTypes")
  public DestinationsService get() {
    // The client comes from its provider on every call; with the unscoped module method, that is a
    // newly built OkHttpClient with its full interceptor chain.
    return provideDestinationsService(module, httpClientProvider.get(), hybridConfigProvider.get());
  }

  public static ApplicationModule_ProvideDestinationsServiceFactory create(ApplicationModule module,
      javax.inject.Provider<OkHttpClient> httpClientProvider,
      javax.inject.Provider<HybridConfiguration> hybridConfigProvider) {
    return new ApplicationModule_ProvideDestinationsServiceFactory(module, httpClientProvider, hybridConfigProvider);
  }

  public static DestinationsService provideDestinationsService(ApplicationModule instance,
      OkHttpClient httpClient, HybridConfiguration hybridConfiguration) {
    return Preconditions.checkNotNull(instance.provideDestinationsService(httpClient, hybridConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
