/*
 * Fills the activity's presenter field with a Lazy built from the presenter Provider.
 * DoubleCheck.lazy makes that Lazy call the Provider on its first get() and return the same
 * instance afterwards, so each injected activity gets its own Lazy and at most one presenter from
 * it.
 */
package com.gartevik.ui.pwdactivation;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PasswordActivationActivity_MembersInjector
    implements MembersInjector<PasswordActivationActivity> {
  private final Provider<PasswordActivationPresenter> passwordActivationPresenterFactoryProvider;

  public PasswordActivationActivity_MembersInjector(
      Provider<PasswordActivationPresenter> passwordActivationPresenterFactoryProvider) {
    this.passwordActivationPresenterFactoryProvider = passwordActivationPresenterFactoryProvider;
  }

  public static MembersInjector<PasswordActivationActivity> create(
      Provider<PasswordActivationPresenter> passwordActivationPresenterFactoryProvider) {
    return new PasswordActivationActivity_MembersInjector(passwordActivationPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(PasswordActivationActivity instance) {
    // A new Lazy is made on every call, so injecting the same activity twice replaces its earlier
    // Lazy.
    injectPasswordActivationPresenterFactory(instance, DoubleCheck.lazy(passwordActivationPresenterFactoryProvider));
  }

  public static void injectPasswordActivationPresenterFactory(
      PasswordActivationActivity instance, Lazy<PasswordActivationPresenter> passwordActivationPresenterFactory) {
    instance.passwordActivationPresenterFactory = passwordActivationPresenterFactory;
  }
}
