/*
 * Injects LoginActivity by setting its loginPresenterFactory field to a DoubleCheck.lazy wrapper
 * around the LoginPresenter provider. The first get() builds the presenter, and later calls on
 * that Lazy return the same instance.
 */
package com.gartevik.ui.login;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterFactoryProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterFactoryProvider) {
    this.loginPresenterFactoryProvider = loginPresenterFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> loginPresenterFactoryProvider) {
    return new LoginActivity_MembersInjector(loginPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectLoginPresenterFactory(instance, DoubleCheck.lazy(loginPresenterFactoryProvider));
  }

  public static void injectLoginPresenterFactory(
      LoginActivity instance, Lazy<LoginPresenter> loginPresenterFactory) {
    // A direct field write, which works only because the field is package-private and this class
    // shares its package.
    instance.loginPresenterFactory = loginPresenterFactory;
  }
}
