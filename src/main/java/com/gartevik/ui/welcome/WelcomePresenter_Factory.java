/*
 * Supplies WelcomePresenter instances as a javax.inject Provider, holding one provider per
 * constructor dependency. Each get() asks the three providers for values and builds the presenter
 * through newInstance. newInstance uses the injected constructor, so the presenter gets the
 * default Facebook and Google wrappers. create is a static shorthand for the constructor.
 */
package com.gartevik.ui.welcome;

import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Provider<WelcomePresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<Environment> environmentProvider;

  public WelcomePresenter_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<Environment> environmentProvider) {
    this.userManagerProvider = userManagerProvider;
    this.errorFactoryProvider = errorFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Nothing is cached, so every call returns a new presenter.
   */
  @Override
  public WelcomePresenter get() {
    return newInstance(
        userManagerProvider.get(), errorFactoryProvider.get(), environmentProvider.get());
  }

  public static WelcomePresenter_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<Environment> environmentProvider) {
    return new WelcomePresenter_Factory(
        userManagerProvider, errorFactoryProvider, environmentProvider);
  }

  public static WelcomePresenter newInstance(
      UserManager userManager, ErrorFactory errorFactory, Environment environment) {
    return new WelcomePresenter(userManager, errorFactory, environment);
  }
}
