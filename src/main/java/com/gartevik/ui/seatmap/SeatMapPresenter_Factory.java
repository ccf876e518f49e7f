/*
 * Provider that builds a SeatMapPresenter, pulling each of its four dependencies from its own
 * provider at the moment get() is called. get delegates to newInstance, which calls the
 * presenter's package-private constructor. create is a static wrapper over this class's
 * constructor, used for wiring.
 */
package com.gartevik.ui.seatmap;

import com.gartevik.common.ErrorFactory;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.data.repository.SeatMapRepository;
import com.gartevik.data.repository.TripsRepository;

import javax.inject.Provider;

public final class SeatMapPresenter_Factory implements Provider<SeatMapPresenter> {
  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<SeatMapRepository> seatMapRepositoryProvider;

  private final Provider<HybridConfiguration> hybridConfigurationProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  public SeatMapPresenter_Factory(
      Provider<TripsRepository> tripsRepoProvider,
      Provider<SeatMapRepository> seatMapRepositoryProvider,
      Provider<HybridConfiguration> hybridConfigurationProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    this.tripsRepoProvider = tripsRepoProvider;
    this.seatMapRepositoryProvider = seatMapRepositoryProvider;
    this.hybridConfigurationProvider = hybridConfigurationProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  @Override
  public SeatMapPresenter get() {
    // Nothing is cached here: each call yields a new presenter with freshly looked-up
    // dependencies, and any reuse comes from whoever wraps this provider.
    return newInstance(tripsRepoProvider.get(), seatMapRepositoryProvider.get(), hybridConfigurationProvider.get(), errorFactoryProvider.get());
  }

  public static SeatMapPresenter_Factory create(
      Provider<TripsRepository> tripsRepoProvider,
      Provider<SeatMapRepository> seatMapRepositoryProvider,
      Provider<HybridConfiguration> hybridConfigurationProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    return new SeatMapPresenter_Factory(tripsRepoProvider, seatMapRepositoryProvider, hybridConfigurationProvider, errorFactoryProvider);
  }

  /**
   * Sits in the presenter's package, which lets it reach SeatMapPresenter's package-private
   * constructor.
   */
  public static SeatMapPresenter newInstance(TripsRepository tripsRepo,
      SeatMapRepository seatMapRepository, HybridConfiguration hybridConfiguration,
      ErrorFactory errorFactory) {
    return new SeatMapPresenter(tripsRepo, seatMapRepository, hybridConfiguration, errorFactory);
  }
}
