/*
 * Builds PasswordActivationPresenter from three Providers, one per constructor argument. get()
 * pulls a value from each provider and passes them to newInstance, so every call constructs a new
 * presenter; whether the dependencies themselves are shared depends on each provider's own
 * scoping. create and newInstance are static entry points that let code outside this class reach
 * the package-private constructor, either through providers or with dependencies already in hand.
 */
package com.gartevik.ui.pwdactivation;

import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;

import javax.inject.Provider;

public final class PasswordActivationPresenter_Factory implements Provider<PasswordActivationPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<Environment> environmentProvider;

  public PasswordActivationPresenter_Factory(Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider, Provider<Environment> environmentProvider) {
    this.userManagerProvider = userManagerProvider;
    this.errorFactoryProvider = errorFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public PasswordActivationPresenter get() {
    // The providers are read in constructor order: user manager, error factory, then environment.
    return newInstance(userManagerProvider.get(), errorFactoryProvider.get(), environmentProvider.get());
  }

  public static PasswordActivationPresenter_Factory create(Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider, Provider<Environment> environmentProvider) {
    return new PasswordActivationPresenter_Factory(userManagerProvider, errorFactoryProvider, environmentProvider);
  }

  public static PasswordActivationPresenter newInstance(UserManager userManager,
      ErrorFactory errorFactory, Environment environment) {
    return new PasswordActivationPresenter(userManager, errorFactory, environment);
  }
}
