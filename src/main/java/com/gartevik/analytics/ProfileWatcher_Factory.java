/*
 * Builds ProfileWatcher objects through javax.inject.Provider. get resolves the stored
 * AnalyticsService provider on each call and hands the result to newInstance. It builds a fresh
 * ProfileWatcher every time and caches nothing. create wraps a provider, and newInstance skips
 * providers entirely.
 */
package com.gartevik.analytics;

public final class ProfileWatcher_Factory implements javax.inject.Provider<ProfileWatcher> {
  private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

  public ProfileWatcher_Factory(javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ProfileWatcher get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static ProfileWatcher_Factory create(javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
    return new ProfileWatcher_Factory(analyticsServiceProvider);
  }

  public static ProfileWatcher newInstance(AnalyticsService analyticsService) {
    return new ProfileWatcher(analyticsService);
  }
}
