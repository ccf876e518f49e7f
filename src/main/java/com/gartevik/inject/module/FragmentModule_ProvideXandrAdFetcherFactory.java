/*
 * Wraps FragmentModule.provideXandrAdFetcher as a Provider. get() resolves an AnalyticsService and
 * an Environment from their providers and passes them, with the stored module, to the static
 * helper. That helper calls the module and throws if the module returns null. The factory caches
 * nothing, so each get() calls the module again.
 */
package com.gartevik.inject.module;

import com.gartevik.ads.XandrAdFetcher;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideXandrAdFetcherFactory implements Provider<XandrAdFetcher> {
  private final FragmentModule module;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Environment> environmentProvider;

  public FragmentModule_ProvideXandrAdFetcherFactory(FragmentModule module,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public XandrAdFetcher get() {
    // Dependencies are resolved in parameter order, analytics first and then environment, before
    // the module method runs.
    return provideXandrAdFetcher(module, analyticsServiceProvider.get(), environmentProvider.get());
  }

  public static FragmentModule_ProvideXandrAdFetcherFactory create(FragmentModule module,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Environment> environmentProvider) {
    return new FragmentModule_ProvideXandrAdFetcherFactory(module, analyticsServiceProvider, environmentProvider);
  }

  public static XandrAdFetcher provideXandrAdFetcher(FragmentModule instance,
      AnalyticsService analyticsService, Environment environment) {
    // A null from the module becomes a NullPointerException carrying this message, rather than a
    // null fetcher reaching the caller.
    return Preconditions.checkNotNull(instance.provideXandrAdFetcher(analyticsService, environment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
