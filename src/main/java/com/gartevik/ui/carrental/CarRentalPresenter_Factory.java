package com.gartevik.ui.carrental;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.data.local.UserSession;

import javax.inject.Provider;

/**
 * Creates CarRentalPresenter, pulling its three dependencies from their providers on each get().
 */
public final class CarRentalPresenter_Factory implements Provider<CarRentalPresenter> {
  /**
   * The providers are queried on every get(). A scoped provider hands back its shared instance; an
   * unscoped one builds a new one.
   */
  private final Provider<Environment> environmentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<UserSession> userSessionProvider;

  public CarRentalPresenter_Factory(
      Provider<Environment> environmentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserSession> userSessionProvider) {
    this.environmentProvider = environmentProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public CarRentalPresenter get() {
    // Every call builds a new instance; sharing one comes only from the Lazy wrapper or the scope
    // at the injection site.
    return newInstance(environmentProvider.get(), analyticsServiceProvider.get(), userSessionProvider.get());
  }

  public static CarRentalPresenter_Factory create(
      Provider<Environment> environmentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserSession> userSessionProvider) {
    return new CarRentalPresenter_Factory(environmentProvider, analyticsServiceProvider, userSessionProvider);
  }

  /**
   * Builds directly from the given dependencies, with no providers involved.
   */
  public static CarRentalPresenter newInstance(Environment environment, AnalyticsService analyticsService, UserSession userSession) {
    return new CarRentalPresenter(environment, analyticsService, userSession);
  }
}
