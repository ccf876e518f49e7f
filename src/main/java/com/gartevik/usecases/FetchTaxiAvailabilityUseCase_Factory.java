/*
 * Supplies FetchTaxiAvailabilityUseCase objects by resolving its single TaxiRepository provider on
 * each get() call.
 */
package com.gartevik.usecases;

import com.gartevik.data.repository.TaxiRepository;

import javax.inject.Provider;

public final class FetchTaxiAvailabilityUseCase_Factory
    implements Provider<FetchTaxiAvailabilityUseCase> {
  private final Provider<TaxiRepository> taxiRepoProvider;

  public FetchTaxiAvailabilityUseCase_Factory(Provider<TaxiRepository> taxiRepoProvider) {
    this.taxiRepoProvider = taxiRepoProvider;
  }

  @Override
  public FetchTaxiAvailabilityUseCase get() {
    // The repository is fetched again on each call, so sharing depends on the provider's scope.
    return newInstance(taxiRepoProvider.get());
  }

  public static FetchTaxiAvailabilityUseCase_Factory create(
      Provider<TaxiRepository> taxiRepoProvider) {
    return new FetchTaxiAvailabilityUseCase_Factory(taxiRepoProvider);
  }

  public static FetchTaxiAvailabilityUseCase newInstance(TaxiRepository taxiRepo) {
    return new FetchTaxiAvailabilityUseCase(taxiRepo);
  }
}
