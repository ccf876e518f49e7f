/*
 * Supplies TaxiPresenter instances from one injection Provider for each constructor dependency.
 * get() asks every provider for a current value and passes them to newInstance, which calls the
 * presenter constructor. Each get() call therefore builds a new presenter. Whether the
 * dependencies are shared between presenters depends only on the providers passed in.
 */
package com.gartevik.ui.taxi;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;

import javax.inject.Provider;

public final class TaxiPresenter_Factory implements Provider<TaxiPresenter> {
  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<UserSession> userSessionProvider;

  public TaxiPresenter_Factory(
      Provider<TripsRepository> tripsRepoProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<UserSession> userSessionProvider) {
    this.tripsRepoProvider = tripsRepoProvider;
    this.errorFactoryProvider = errorFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsProvider = analyticsProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public TaxiPresenter get() {
    // The providers are queried on each call, in the same order as the constructor parameters.
    return newInstance(
        tripsRepoProvider.get(),
        errorFactoryProvider.get(),
        environmentProvider.get(),
        analyticsProvider.get(),
        userSessionProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same providers in the same order.
   */
  public static TaxiPresenter_Factory create(
      Provider<TripsRepository> tripsRepoProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<UserSession> userSessionProvider) {
    return new TaxiPresenter_Factory(
        tripsRepoProvider,
        errorFactoryProvider,
        environmentProvider,
        analyticsProvider,
        userSessionProvider);
  }

  /**
   * Builds a presenter from ready dependencies without providers; the argument order matches the
   * TaxiPresenter constructor.
   */
  public static TaxiPresenter newInstance(
      TripsRepository tripsRepo,
      ErrorFactory errorFactory,
      Environment environment,
      AnalyticsService analytics,
      UserSession userSession) {
    return new TaxiPresenter(tripsRepo, errorFactory, environment, analytics, userSession);
  }
}
