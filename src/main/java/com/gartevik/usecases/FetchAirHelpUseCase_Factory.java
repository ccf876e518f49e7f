/*
 * Provides instances of the use case declared alongside it, built from a repository and a remote
 * config provider. Each get() reads both dependencies from their providers in constructor order
 * and hands them to newInstance. Every call therefore yields a new use case and nothing is cached
 * here; create only wraps the constructor.
 */
package com.gartevik.usecases;

import com.gartevik.data.repository.AirHelpRepository;
import com.gartevik.remoteconfig.FirebaseRemoteConfigProvider;

import javax.inject.Provider;

public final class FetchAirHelpUseCase_Factory
    implements Provider<FetchAirHelpUseCase> {
  private final Provider<AirHelpRepository> airHelpRepoProvider;

  private final Provider<FirebaseRemoteConfigProvider> remoteConfigProvider;

  public FetchAirHelpUseCase_Factory(
      Provider<AirHelpRepository> airHelpRepoProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    this.airHelpRepoProvider = airHelpRepoProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FetchAirHelpUseCase get() {
    return newInstance(airHelpRepoProvider.get(), remoteConfigProvider.get());
  }

  public static FetchAirHelpUseCase_Factory create(
      Provider<AirHelpRepository> airHelpRepoProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    return new FetchAirHelpUseCase_Factory(airHelpRepoProvider, remoteConfigProvider);
  }

  public static FetchAirHelpUseCase newInstance(
      AirHelpRepository airHelpRepo, FirebaseRemoteConfigProvider remoteConfigProvider) {
    return new FetchAirHelpUseCase(airHelpRepo, remoteConfigProvider);
  }
}
