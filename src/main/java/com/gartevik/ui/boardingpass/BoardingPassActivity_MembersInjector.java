/*
 * Sets the injected fields of a BoardingPassActivity from four providers it keeps for its whole
 * life. The network status and analytics profile are fetched with get() at injection time. The
 * session screen presenter is only wrapped in a fresh DoubleCheck.lazy, so its provider runs on
 * the first get of that Lazy and the result is reused from then on. The BoardingPassPresenter, by
 * contrast, is fetched at once: its provider is called on every injectMembers call, and the result
 * is stored before the activity can use it.
 */
package com.gartevik.ui.boardingpass;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields, the UserSessionActivity ones first, then its presenter.
 */
public final class BoardingPassActivity_MembersInjector implements MembersInjector<BoardingPassActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  /**
   * Never called directly here. It is only wrapped in a new DoubleCheck.lazy on each injection.
   */
  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  /**
   * Called eagerly, once per injectMembers call, unlike the session screen presenter provider.
   */
  private final Provider<BoardingPassPresenter> presenterProvider;

  public BoardingPassActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<BoardingPassPresenter> presenterProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BoardingPassActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<BoardingPassPresenter> presenterProvider) {
    // Static entry point. It builds the injector from the four providers without any other state.
    return new BoardingPassActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BoardingPassActivity instance) {
    // The fields of the base activity are set through its own injector's static methods, so the
    // order is base fields first and the presenter last.
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    // A new Lazy per injection. The provider runs on that Lazy's first get, and the value is
    // cached inside that Lazy only.
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BoardingPassActivity instance, BoardingPassPresenter presenter) {
    // Writes the field directly, so the activity's presenter field must be visible from this
    // package.
    instance.presenter = presenter;
  }
}
