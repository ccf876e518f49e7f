/*
 * Creates ForwardAnalyticsListener instances for dependency injection from a Provider of
 * AnalyticsService. get() builds a new listener with a freshly requested service on each call.
 * create() wraps the provider, and newInstance() takes the service directly.
 */
package com.gartevik.ui.etrmgmt;

import com.gartevik.analytics.AnalyticsService;

import javax.inject.Provider;

public final class ForwardAnalyticsListener_Factory implements Provider {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ForwardAnalyticsListener_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ForwardAnalyticsListener get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static ForwardAnalyticsListener_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ForwardAnalyticsListener_Factory(analyticsServiceProvider);
  }

  public static ForwardAnalyticsListener newInstance(AnalyticsService analyticsService) {
    return new ForwardAnalyticsListener(analyticsService);
  }
}
