/*
 * Provides XandrAdFetcherImpl instances for dependency injection by combining three providers: the
 * Android Context, the AnalyticsService and the Environment. On every call, get() asks each
 * provider for a value in that order and hands the values to newInstance. Each call therefore
 * yields a new fetcher built with whatever the providers return at that moment. create is a static
 * way to build the factory from the same three providers, and newInstance builds a fetcher
 * directly from values already in hand.
 */
package com.gartevik.ads;

import android.content.Context;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;

import javax.inject.Provider;

public final class XandrAdFetcherImpl_Factory implements Provider<XandrAdFetcherImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Environment> environmentProvider;

  public XandrAdFetcherImpl_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Environment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public XandrAdFetcherImpl get() {
    return newInstance(
        contextProvider.get(), analyticsServiceProvider.get(), environmentProvider.get());
  }

  public static XandrAdFetcherImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Environment> environmentProvider) {
    return new XandrAdFetcherImpl_Factory(
        contextProvider, analyticsServiceProvider, environmentProvider);
  }

  public static XandrAdFetcherImpl newInstance(
      Context context, AnalyticsService analyticsService, Environment environment) {
    return new XandrAdFetcherImpl(context, analyticsService, environment);
  }
}
