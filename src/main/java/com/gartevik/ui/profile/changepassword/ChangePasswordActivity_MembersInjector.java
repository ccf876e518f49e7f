/*
 * Stores the presenter provider when built through create or the constructor, and in injectMembers
 * wraps it in a Lazy and writes that into the activity. The wrapping happens at injection time, so
 * the presenter is only built when the activity first calls get() on its field.
 */
package com.gartevik.ui.profile.changepassword;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of ChangePasswordActivity from the application graph; a presenter factory is wrapped in
 * DoubleCheck.lazy, so the presenter is created only on first get.
 */
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  /**
   * Not called while injecting; it is only reached through the Lazy that injectMembers hands to
   * the activity.
   */
  private final Provider<ChangePasswordPresenter> changePasswordPresenterFactoryProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<ChangePasswordPresenter> changePasswordPresenterFactoryProvider) {
    this.changePasswordPresenterFactoryProvider = changePasswordPresenterFactoryProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> changePasswordPresenterFactoryProvider) {
    return new ChangePasswordActivity_MembersInjector(changePasswordPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Wrapping here rather than in the constructor ties the memoized presenter to this injection,
    // not to the injector object.
    injectChangePasswordPresenterFactory(instance, DoubleCheck.lazy(changePasswordPresenterFactoryProvider));
  }

  public static void injectChangePasswordPresenterFactory(ChangePasswordActivity instance, Lazy<ChangePasswordPresenter> changePasswordPresenterFactory) {
    // Assigns the field directly, which works only because the activity field is not private.
    instance.changePasswordPresenterFactory = changePasswordPresenterFactory;
  }
}
