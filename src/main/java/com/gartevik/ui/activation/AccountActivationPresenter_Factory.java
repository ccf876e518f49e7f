/*
 * Builds AccountActivationPresenter instances for the dependency graph. On each get it resolves
 * the user manager, error factory and environment providers and passes them, in that order, to the
 * package-private constructor.
 */
package com.gartevik.ui.activation;

import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;

import javax.inject.Provider;

public final class AccountActivationPresenter_Factory implements Provider<AccountActivationPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<Environment> environmentProvider;

  public AccountActivationPresenter_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<Environment> environmentProvider) {
    this.userManagerProvider = userManagerProvider;
    this.errorFactoryProvider = errorFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Every call builds a new presenter, so a caller that needs a single instance must keep it, as a
   * Lazy does.
   */
  @Override
  public AccountActivationPresenter get() {
    return newInstance(
        userManagerProvider.get(), errorFactoryProvider.get(), environmentProvider.get());
  }

  public static AccountActivationPresenter_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<Environment> environmentProvider) {
    return new AccountActivationPresenter_Factory(
        userManagerProvider, errorFactoryProvider, environmentProvider);
  }

  /** Proxies {@link AccountActivationPresenter#AccountActivationPresenter(UserManager, ErrorFactory, Environment)}. */
  public static AccountActivationPresenter newInstance(
      UserManager userManager, ErrorFactory errorFactory, Environment environment) {
    return new AccountActivationPresenter(userManager, errorFactory, environment);
  }
}
