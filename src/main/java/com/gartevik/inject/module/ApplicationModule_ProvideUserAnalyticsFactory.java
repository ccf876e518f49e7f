/*
 * Supplies an AnalyticsUserProfile for injection, built by ApplicationModule.provideUserAnalytics
 * from an AnalyticsService. get() resolves the service provider and calls the static
 * provideUserAnalytics, which rejects null. The user manager factory takes a
 * Provider<AnalyticsUserProfile>, so each manager it builds may pull a profile through this class,
 * which keeps no instance of its own.
 */
package com.gartevik.inject.module;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.AnalyticsUserProfile;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserAnalyticsFactory implements Provider<AnalyticsUserProfile> {
  private final ApplicationModule module;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ApplicationModule_ProvideUserAnalyticsFactory(
      ApplicationModule module, Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AnalyticsUserProfile get() {
    return provideUserAnalytics(module, analyticsServiceProvider.get());
  }

  public static ApplicationModule_ProvideUserAnalyticsFactory create(
      ApplicationModule module, Provider<AnalyticsService> analyticsServiceProvider) {
    return new ApplicationModule_ProvideUserAnalyticsFactory(module, analyticsServiceProvider);
  }

  public static AnalyticsUserProfile provideUserAnalytics(ApplicationModule instance,
      AnalyticsService analyticsService) {
    // A null profile from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideUserAnalytics(analyticsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
