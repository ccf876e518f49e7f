/*
 * Fills the injectable fields of SeatMapActivity using Dagger's member-injection contract. One
 * provider is held per field. injectMembers first sets the three fields inherited from
 * UserSessionActivity through that class's injector, then sets this activity's own presenter
 * factory. The network status and analytics profile are fetched eagerly with get(), while both
 * presenter providers are wrapped in DoubleCheck.lazy, so each presenter is only created on the
 * first Lazy.get(). create is a static wrapper over the constructor.
 */
package com.gartevik.ui.seatmap;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SeatMapActivity_MembersInjector implements MembersInjector<SeatMapActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  private final Provider<SeatMapPresenter> seatMapPresenterFactoryProvider;

  public SeatMapActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<SeatMapPresenter> seatMapPresenterFactoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.seatMapPresenterFactoryProvider = seatMapPresenterFactoryProvider;
  }

  public static MembersInjector<SeatMapActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<SeatMapPresenter> seatMapPresenterFactoryProvider) {
    return new SeatMapActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, seatMapPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(SeatMapActivity instance) {
    // Base-class fields go in first through the base injector's static helpers, following the
    // class hierarchy.
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    // DoubleCheck.lazy memoizes: the first get() calls the provider, and later calls return that
    // same instance.
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    injectSeatMapPresenterFactory(instance, DoubleCheck.lazy(seatMapPresenterFactoryProvider));
  }

  /**
   * This static setter writes the field directly, so SeatMapActivity.seatMapPresenterFactory
   * cannot be private.
   */
  public static void injectSeatMapPresenterFactory(
      SeatMapActivity instance,
      Lazy<SeatMapPresenter> seatMapPresenterFactory) {
    instance.seatMapPresenterFactory = seatMapPresenterFactory;
  }
}
