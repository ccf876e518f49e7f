package com.gartevik.ui.tutorial;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.local.AppPreferences;

import javax.inject.Provider;

/**
 * Creates TutorialPresenter, pulling AppPreferences and AnalyticsService from their providers on each get().
 */
public final class TutorialPresenter_Factory implements Provider<TutorialPresenter> {
  /**
   * Providers are held rather than values, so each get() asks the providers for the dependencies
   * again.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TutorialPresenter_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TutorialPresenter get() {
    // Every call builds a new instance; sharing one comes only from the Lazy wrapper or the scope
    // at the injection site.
    return newInstance(appPreferencesProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static TutorialPresenter_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TutorialPresenter_Factory(appPreferencesProvider, analyticsServiceProvider);
  }

  /**
   * Static, so the presenter can be built without a factory instance; both arguments are passed on
   * unchanged.
   */
  public static TutorialPresenter newInstance(AppPreferences appPreferences, AnalyticsService analyticsService) {
    return new TutorialPresenter(appPreferences, analyticsService);
  }
}
