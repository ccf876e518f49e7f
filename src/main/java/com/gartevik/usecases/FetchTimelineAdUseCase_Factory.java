/*
 * Supplies FetchTimelineAdUseCase objects to a javax.inject graph, using the same four dependency
 * kinds as the interstitial factory. get() resolves each stored Provider and hands the values to
 * newInstance(). The static create() wraps providers in a new factory. Argument order is fixed
 * throughout as ad fetcher, database helper, trips repository, consent manager.
 */
package com.gartevik.usecases;

import com.gartevik.ads.AdvertisementFetcher;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.repository.TripsRepository;

import javax.inject.Provider;

public final class FetchTimelineAdUseCase_Factory implements Provider<FetchTimelineAdUseCase> {
  /**
   * These are held as providers, so nothing is resolved until get() runs.
   */
  private final Provider<AdvertisementFetcher> adFetcherProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TripsRepository> tripsRepositoryProvider;

  private final Provider<OneTrustConsentManager> oneTrustConsentManagerProvider;

  public FetchTimelineAdUseCase_Factory(
      Provider<AdvertisementFetcher> adFetcherProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider) {
    this.adFetcherProvider = adFetcherProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.tripsRepositoryProvider = tripsRepositoryProvider;
    this.oneTrustConsentManagerProvider = oneTrustConsentManagerProvider;
  }

  @Override
  public FetchTimelineAdUseCase get() {
    // Each call produces a distinct use case object. Its dependencies are whatever the four
    // providers return at that moment.
    return newInstance(
        adFetcherProvider.get(),
        databaseHelperProvider.get(),
        tripsRepositoryProvider.get(),
        oneTrustConsentManagerProvider.get());
  }

  public static FetchTimelineAdUseCase_Factory create(
      Provider<AdvertisementFetcher> adFetcherProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider) {
    return new FetchTimelineAdUseCase_Factory(
        adFetcherProvider,
        databaseHelperProvider,
        tripsRepositoryProvider,
        oneTrustConsentManagerProvider);
  }

  /**
   * This is a direct constructor call for callers that already hold resolved dependencies.
   */
  public static FetchTimelineAdUseCase newInstance(
      AdvertisementFetcher adFetcher,
      DatabaseHelper databaseHelper,
      TripsRepository tripsRepository,
      OneTrustConsentManager oneTrustConsentManager) {
    return new FetchTimelineAdUseCase(
        adFetcher, databaseHelper, tripsRepository, oneTrustConsentManager);
  }
}
