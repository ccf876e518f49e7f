/*
 * Provides FetchExRatesUseCase instances built from an ExchangeRatesRepository, taken from the
 * held provider on every get(). newInstance calls the constructor directly, so each call returns a
 * new use case, and create is a static wrapper around this factory's constructor.
 */
package com.gartevik.usecases;

import com.gartevik.data.repository.ExchangeRatesRepository;

import javax.inject.Provider;

public final class FetchExRatesUseCase_Factory
    implements Provider<FetchExRatesUseCase> {
  private final Provider<ExchangeRatesRepository> exchangeRatesRepoProvider;

  public FetchExRatesUseCase_Factory(
      Provider<ExchangeRatesRepository> exchangeRatesRepoProvider) {
    this.exchangeRatesRepoProvider = exchangeRatesRepoProvider;
  }

  @Override
  public FetchExRatesUseCase get() {
    return newInstance(exchangeRatesRepoProvider.get());
  }

  public static FetchExRatesUseCase_Factory create(
      Provider<ExchangeRatesRepository> exchangeRatesRepoProvider) {
    return new FetchExRatesUseCase_Factory(exchangeRatesRepoProvider);
  }

  public static FetchExRatesUseCase newInstance(
      ExchangeRatesRepository exchangeRatesRepository) {
    return new FetchExRatesUseCase(exchangeRatesRepository);
  }
}
