package com.gartevik.ui.register;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of RegisterActivity from the application graph; a presenter factory is wrapped in
 * DoubleCheck.lazy, so the presenter is created only on first get.
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> registerPresenterFactoryProvider;

  public RegisterActivity_MembersInjector(
      Provider<RegisterPresenter> registerPresenterFactoryProvider) {
    this.registerPresenterFactoryProvider = registerPresenterFactoryProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> registerPresenterFactoryProvider) {
    return new RegisterActivity_MembersInjector(registerPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A new DoubleCheck wrapper is made for each injection. Each activity instance gets its own
    // Lazy, and repeated get() calls on that Lazy return one presenter.
    injectRegisterPresenterFactory(instance, DoubleCheck.lazy(registerPresenterFactoryProvider));
  }

  public static void injectRegisterPresenterFactory(RegisterActivity instance, Lazy<RegisterPresenter> registerPresenterFactory) {
    // The field is assigned directly, so it has to stay non-private and in this package.
    instance.registerPresenterFactory = registerPresenterFactory;
  }
}
