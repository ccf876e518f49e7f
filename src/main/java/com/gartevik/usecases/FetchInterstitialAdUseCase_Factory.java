/*
 * Supplies FetchInterstitialAdUseCase objects to a javax.inject graph. It keeps one Provider for
 * each of the four constructor dependencies and resolves all of them on every get() call. create()
 * builds the factory from providers. newInstance() takes values that are already resolved and
 * calls the constructor directly. Both paths pass arguments in the same fixed order: ad fetcher,
 * database helper, trips repository, consent manager.
 */
package com.gartevik.usecases;

import com.gartevik.ads.AdvertisementFetcher;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.repository.TripsRepository;

import javax.inject.Provider;

public final class FetchInterstitialAdUseCase_Factory
    implements Provider<FetchInterstitialAdUseCase> {
  /**
   * Providers are stored rather than their values, so each get() asks every provider again.
   * Whether the use case receives a shared or a fresh dependency depends on how that provider is
   * scoped.
   */
  private final Provider<AdvertisementFetcher> adFetcherProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TripsRepository> tripsRepositoryProvider;

  private final Provider<OneTrustConsentManager> oneTrustConsentManagerProvider;

  public FetchInterstitialAdUseCase_Factory(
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
  public FetchInterstitialAdUseCase get() {
    // Every call builds a new use case. The providers are queried left to right in constructor
    // order, so any failure from a provider stops construction at that point.
    return newInstance(
        adFetcherProvider.get(),
        databaseHelperProvider.get(),
        tripsRepositoryProvider.get(),
        oneTrustConsentManagerProvider.get());
  }

  public static FetchInterstitialAdUseCase_Factory create(
      Provider<AdvertisementFetcher> adFetcherProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider) {
    return new FetchInterstitialAdUseCase_Factory(
        adFetcherProvider,
        databaseHelperProvider,
        tripsRepositoryProvider,
        oneTrustConsentManagerProvider);
  }

  /**
   * This method is static and needs no factory instance, which lets callers that already hold the
   * dependencies skip the providers.
   */
  public static FetchInterstitialAdUseCase newInstance(
      AdvertisementFetcher adFetcher,
      DatabaseHelper databaseHelper,
      TripsRepository tripsRepository,
      OneTrustConsentManager oneTrustConsentManager) {
    return new FetchInterstitialAdUseCase(
      adFetcher,
      databaseHelper,
      tripsRepository,
      oneTrustConsentManager);
  }
}
