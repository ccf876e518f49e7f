/*
 * Fills WelcomeActivity's injected fields from two providers. injectMembers wraps the presenter
 * provider in DoubleCheck.lazy, so no presenter is built during injection; it is created on the
 * first get of the Lazy, and later gets return that same instance. The preferences are taken from
 * their provider right away. The static inject methods write the fields directly, which needs
 * those fields to be reachable from this package.
 */
package com.gartevik.ui.welcome;

import com.gartevik.data.local.AppPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<WelcomePresenter> welcomePresenterFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public WelcomeActivity_MembersInjector(
      Provider<WelcomePresenter> welcomePresenterFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.welcomePresenterFactoryProvider = welcomePresenterFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<WelcomePresenter> welcomePresenterFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new WelcomeActivity_MembersInjector(welcomePresenterFactoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    injectWelcomePresenterFactory(instance, DoubleCheck.lazy(welcomePresenterFactoryProvider));
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectWelcomePresenterFactory(WelcomeActivity instance,
      Lazy<WelcomePresenter> welcomePresenterFactory) {
    instance.welcomePresenterFactory = welcomePresenterFactory;
  }

  public static void injectAppPreferences(WelcomeActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
