/*
 * Builds LoginPresenter instances for injection. Each get() pulls a UserManager and an
 * ErrorFactory from the stored providers and passes them through newInstance to the
 * package-private constructor, so each call yields a new presenter.
 */
package com.gartevik.ui.login;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  public LoginPresenter_Factory(Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(userManagerProvider.get(), errorFactoryProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    return new LoginPresenter_Factory(userManagerProvider, errorFactoryProvider);
  }

  /**
   * A static route to the constructor that can be used without providers.
   */
  public static LoginPresenter newInstance(UserManager userManager, ErrorFactory errorFactory) {
    return new LoginPresenter(userManager, errorFactory);
  }
}
