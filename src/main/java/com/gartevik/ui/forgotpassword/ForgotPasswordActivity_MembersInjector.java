/*
 * Sets the single injected field of ForgotPasswordActivity. The presenter provider is wrapped in
 * DoubleCheck.lazy, so the presenter is built only on the first get() and then reused through that
 * Lazy.
 */
package com.gartevik.ui.forgotpassword;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of ForgotPasswordActivity from the application graph; a presenter factory is wrapped in
 * DoubleCheck.lazy, so the presenter is created only on first get.
 */
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordPresenter> forgotPasswordPresenterFactoryProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ForgotPasswordPresenter> forgotPasswordPresenterFactoryProvider) {
    this.forgotPasswordPresenterFactoryProvider = forgotPasswordPresenterFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgotPasswordPresenter> forgotPasswordPresenterFactoryProvider) {
    return new ForgotPasswordActivity_MembersInjector(forgotPasswordPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // A new Lazy is made for each injection, so each activity instance gets its own presenter.
    injectForgotPasswordPresenterFactory(instance, DoubleCheck.lazy(forgotPasswordPresenterFactoryProvider));
  }

  /**
   * Writes the package-visible field directly, which needs the activity to be in this package.
   */
  public static void injectForgotPasswordPresenterFactory(ForgotPasswordActivity instance, Lazy<ForgotPasswordPresenter> forgotPasswordPresenterFactory) {
    instance.forgotPasswordPresenterFactory = forgotPasswordPresenterFactory;
  }
}
