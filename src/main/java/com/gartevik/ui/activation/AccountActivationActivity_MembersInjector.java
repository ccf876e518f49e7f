/*
 * Fills the presenter factory field of AccountActivationActivity: injectMembers wraps the stored
 * provider with DoubleCheck.lazy. The activity therefore receives a Lazy that builds the presenter
 * on its first get and returns that same instance afterwards.
 */
package com.gartevik.ui.activation;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AccountActivationActivity_MembersInjector
    implements MembersInjector<AccountActivationActivity> {
  private final Provider<AccountActivationPresenter> accountActivationPresenterFactoryProvider;

  public AccountActivationActivity_MembersInjector(
      Provider<AccountActivationPresenter> accountActivationPresenterFactoryProvider) {
    this.accountActivationPresenterFactoryProvider = accountActivationPresenterFactoryProvider;
  }

  public static MembersInjector<AccountActivationActivity> create(
      Provider<AccountActivationPresenter> accountActivationPresenterFactoryProvider) {
    return new AccountActivationActivity_MembersInjector(
        accountActivationPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(AccountActivationActivity instance) {
    injectAccountActivationPresenterFactory(
        instance, DoubleCheck.lazy(accountActivationPresenterFactoryProvider));
  }

  /**
   * Assigns the package-private field directly, which works because this class is in the
   * activity's package; it can also be called on its own with any Lazy.
   */
  public static void injectAccountActivationPresenterFactory(
      AccountActivationActivity instance,
      Lazy<AccountActivationPresenter> accountActivationPresenterFactory) {
    instance.accountActivationPresenterFactory = accountActivationPresenterFactory;
  }
}
