/*
 * Builds EditProfilePresenter instances from three Providers, calling get() on each every time its
 * own get() runs, so each call yields a new presenter built with whatever those providers return.
 * The static create wraps the providers into a factory. newInstance calls the package-private
 * constructor, so callers in this package can also build a presenter from ready values without
 * providers.
 */
package com.gartevik.ui.profile.editprofile;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;
import com.gartevik.usecases.StopSessionUseCase;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Provider<EditProfilePresenter> {
  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<StopSessionUseCase> stopSessionUseCaseProvider;

  public EditProfilePresenter_Factory(
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<StopSessionUseCase> stopSessionUseCaseProvider) {
    this.errorFactoryProvider = errorFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.stopSessionUseCaseProvider = stopSessionUseCaseProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Argument order must match the constructor: error factory, user manager, then stop-session
    // use case.
    return newInstance(
        errorFactoryProvider.get(),
        userManagerProvider.get(),
        stopSessionUseCaseProvider.get());
  }

  public static EditProfilePresenter_Factory create(
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<StopSessionUseCase> stopSessionUseCaseProvider) {
    return new EditProfilePresenter_Factory(
        errorFactoryProvider, userManagerProvider, stopSessionUseCaseProvider);
  }

  public static EditProfilePresenter newInstance(
      ErrorFactory errorFactory, UserManager userManager, StopSessionUseCase stopSessionUseCase) {
    return new EditProfilePresenter(errorFactory, userManager, stopSessionUseCase);
  }
}
