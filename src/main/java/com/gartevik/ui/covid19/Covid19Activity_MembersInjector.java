/*
 * Fills a Covid19Activity's fields from four providers kept since construction. injectMembers
 * first sets the three fields of the UserSessionActivity base through that base's static inject
 * methods, then sets the Covid19Presenter factory. The network status and analytics profile
 * providers are called immediately. The two presenter providers are only wrapped in new
 * DoubleCheck.lazy instances, so no presenter exists after injection. A presenter exists only once
 * the activity first calls get on the Lazy, and the same value is returned on later gets of that
 * Lazy. The static create and inject methods need no injector state.
 */
package com.gartevik.ui.covid19;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of Covid19Activity: first those of its UserSessionActivity base, then its own; presenter
 * factories are wrapped in DoubleCheck.lazy, so a presenter is created only on first get.
 */
public final class Covid19Activity_MembersInjector implements MembersInjector<Covid19Activity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  /**
   * Passed to DoubleCheck.lazy on each injection, never called with get() in this class.
   */
  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  /**
   * Not called during injection. Each injectMembers call wraps it in a separate Lazy, so its
   * provider runs at most once per Lazy.
   */
  private final Provider<Covid19Presenter> covid19PresenterFactoryProvider;

  public Covid19Activity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<Covid19Presenter> covid19PresenterFactoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.covid19PresenterFactoryProvider = covid19PresenterFactoryProvider;
  }

  public static MembersInjector<Covid19Activity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<Covid19Presenter> covid19PresenterFactoryProvider) {
    // Only stores the providers. Nothing is fetched until injectMembers runs.
    return new Covid19Activity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, covid19PresenterFactoryProvider);
  }

  @Override
  public void injectMembers(Covid19Activity instance) {
    // Base-class fields come first, through UserSessionActivity_MembersInjector, and the
    // activity's own factory comes last.
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    // A fresh Lazy per injection. The Covid19Presenter provider runs on its first get, and the
    // cached value is reused by that Lazy.
    injectCovid19PresenterFactory(instance, DoubleCheck.lazy(covid19PresenterFactoryProvider));
  }

  public static void injectCovid19PresenterFactory(Covid19Activity instance, Lazy<Covid19Presenter> covid19PresenterFactory) {
    // Assigns the field directly, so covid19PresenterFactory must be visible from this package.
    instance.covid19PresenterFactory = covid19PresenterFactory;
  }
}
