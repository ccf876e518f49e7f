/*
 * Builds FlightCheckinPresenter instances from four providers, one per constructor dependency, and
 * exposes static helpers for creating the factory or a presenter directly.
 */
package com.gartevik.ui.flightcheckin;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.DestinationsService;

import javax.inject.Provider;

public final class FlightCheckinPresenter_Factory implements Provider<FlightCheckinPresenter> {
  private final Provider<DestinationsService> destinationsServiceProvider;

  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FlightCheckinPresenter_Factory(
      Provider<DestinationsService> destinationsServiceProvider,
      Provider<TripsRepository> tripsRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.destinationsServiceProvider = destinationsServiceProvider;
    this.tripsRepoProvider = tripsRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Asks every provider for a fresh value on each call, so each get returns a new presenter built
   * from whatever the providers hand out at that moment.
   */
  @Override
  public FlightCheckinPresenter get() {
    return newInstance(
        destinationsServiceProvider.get(), tripsRepoProvider.get(), userSessionProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Wraps the four providers in a new factory without reading any value from them yet.
   */
  public static FlightCheckinPresenter_Factory create(
      Provider<DestinationsService> destinationsServiceProvider,
      Provider<TripsRepository> tripsRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FlightCheckinPresenter_Factory(destinationsServiceProvider, tripsRepoProvider, userSessionProvider, analyticsServiceProvider);
  }

  /**
   * Builds a presenter directly from ready dependencies and skips the providers entirely.
   */
  public static FlightCheckinPresenter newInstance(
      DestinationsService destinationsService,
      TripsRepository tripsRepo,
      UserSession userSession,
      AnalyticsService analyticsService) {
    return new FlightCheckinPresenter(destinationsService, tripsRepo, userSession, analyticsService);
  }
}
