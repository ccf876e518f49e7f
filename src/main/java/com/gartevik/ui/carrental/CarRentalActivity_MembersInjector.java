/*
 * Holds four providers for its whole life and sets fields in a fixed order each time injectMembers
 * runs. The network status and analytics profile are fetched at once with get(). The session
 * screen presenter and the CarRentalPresenter are each wrapped in a new DoubleCheck.lazy, so
 * neither presenter is built during injection. Each is built on the first get of its own Lazy and
 * reused by that Lazy afterwards. create and the static inject method let a caller build the
 * injector, or set the presenter field, without any other state of this class.
 */
package com.gartevik.ui.carrental;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of CarRentalActivity: first those of its UserSessionActivity base, then its own; presenter
 * factories are wrapped in DoubleCheck.lazy, so a presenter is created only on first get.
 */
public final class CarRentalActivity_MembersInjector implements MembersInjector<CarRentalActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  /**
   * Wrapped, not called, during injection. Its provider runs only on the first get of the Lazy it
   * ends up in.
   */
  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  /**
   * Never called here directly. Each injection wraps it in a separate Lazy, so two injections can
   * yield two presenters unless the provider itself returns a shared one.
   */
  private final Provider<CarRentalPresenter> presenterFactoryProvider;

  public CarRentalActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<CarRentalPresenter> presenterFactoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<CarRentalActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<CarRentalPresenter> presenterFactoryProvider) {
    // Static entry point. It stores the four providers and does no work until injectMembers.
    return new CarRentalActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, presenterFactoryProvider);
  }

  @Override
  public void injectMembers(CarRentalActivity instance) {
    // Base-class fields are filled through UserSessionActivity_MembersInjector first; the
    // activity's own presenter factory comes last.
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    // The activity holds a Lazy rather than a presenter, so the presenter is built on the first
    // get of this Lazy.
    injectPresenterFactory(instance, DoubleCheck.lazy(presenterFactoryProvider));
  }

  public static void injectPresenterFactory(CarRentalActivity instance, Lazy<CarRentalPresenter> presenterFactory) {
    // Writes the field directly, which requires presenterFactory to be visible from this package.
    instance.presenterFactory = presenterFactory;
  }
}
