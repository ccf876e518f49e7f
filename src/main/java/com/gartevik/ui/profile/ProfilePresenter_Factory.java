/*
 * Builds a new ProfilePresenter on each get call, reading the ErrorFactory, AnalyticsService and
 * StopSessionUseCase providers at that moment and passing them to the constructor in that order.
 * create wraps the three providers into a factory, and newInstance builds a presenter from values
 * already in hand, which is the path get itself uses.
 */
package com.gartevik.ui.profile;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.ErrorFactory;
import com.gartevik.usecases.StopSessionUseCase;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Provider<ProfilePresenter> {
  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<StopSessionUseCase> stopSessionUseCaseProvider;

  public ProfilePresenter_Factory(Provider<ErrorFactory> errorFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<StopSessionUseCase> stopSessionUseCaseProvider) {
    this.errorFactoryProvider = errorFactoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.stopSessionUseCaseProvider = stopSessionUseCaseProvider;
  }

  @Override
  public ProfilePresenter get() {
    // The argument order matches the constructor: error factory, analytics, then the use case. The
    // constructor marks all three @NonNull, so no provider should yield null.
    return newInstance(
        errorFactoryProvider.get(),
        analyticsServiceProvider.get(),
        stopSessionUseCaseProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<ErrorFactory> errorFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<StopSessionUseCase> stopSessionUseCaseProvider) {
    return new ProfilePresenter_Factory(
        errorFactoryProvider, analyticsServiceProvider, stopSessionUseCaseProvider);
  }

  public static ProfilePresenter newInstance(ErrorFactory errorFactory,
      AnalyticsService analyticsService, StopSessionUseCase stopSessionUseCase) {
    return new ProfilePresenter(errorFactory, analyticsService, stopSessionUseCase);
  }
}
