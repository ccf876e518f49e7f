/*
 * Supplies StopSessionUseCase objects from a Context provider and a UserSession provider, resolved
 * on each get() call. create() and newInstance() keep the same argument order, with context first
 * and session second.
 */
package com.gartevik.usecases;

import android.content.Context;

import com.gartevik.data.local.UserSession;

import javax.inject.Provider;

public final class StopSessionUseCase_Factory implements Provider<StopSessionUseCase> {
  /**
   * The Context is obtained through a provider, so which Context instance the use case holds
   * depends on how that provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  public StopSessionUseCase_Factory(
      Provider<Context> contextProvider, Provider<UserSession> userSessionProvider) {
    this.contextProvider = contextProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public StopSessionUseCase get() {
    // A new use case is built per call, with context resolved before session.
    return newInstance(contextProvider.get(), userSessionProvider.get());
  }

  public static StopSessionUseCase_Factory create(
      Provider<Context> contextProvider, Provider<UserSession> userSessionProvider) {
    return new StopSessionUseCase_Factory(contextProvider, userSessionProvider);
  }

  public static StopSessionUseCase newInstance(Context context, UserSession userSession) {
    return new StopSessionUseCase(context, userSession);
  }
}
