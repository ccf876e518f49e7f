/*
 * Supplies FetchTokenUseCase objects by resolving a UserSession provider and an AccountService
 * provider on each get(). The static create() and newInstance() mirror the same two-argument
 * order, with session first and account service second.
 */
package com.gartevik.usecases;

import com.gartevik.data.local.UserSession;
import com.gartevik.network.AccountService;

import javax.inject.Provider;

public final class FetchTokenUseCase_Factory implements Provider<FetchTokenUseCase> {
  /**
   * Kept as a provider, so which session is used depends on that provider's scope.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<AccountService> accountServiceProvider;

  public FetchTokenUseCase_Factory(
      Provider<UserSession> userSessionProvider, Provider<AccountService> accountServiceProvider) {
    this.userSessionProvider = userSessionProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public FetchTokenUseCase get() {
    // The session is resolved before the account service. Each call returns a new use case whose
    // retry policy is at its default.
    return newInstance(userSessionProvider.get(), accountServiceProvider.get());
  }

  public static FetchTokenUseCase_Factory create(
      Provider<UserSession> userSessionProvider, Provider<AccountService> accountServiceProvider) {
    return new FetchTokenUseCase_Factory(userSessionProvider, accountServiceProvider);
  }

  public static FetchTokenUseCase newInstance(
      UserSession userSession, AccountService accountService) {
    return new FetchTokenUseCase(userSession, accountService);
  }
}
