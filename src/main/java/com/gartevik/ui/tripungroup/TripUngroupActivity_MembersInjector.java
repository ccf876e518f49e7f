/*
 * Fills the injected fields of a TripUngroupActivity from five providers. injectMembers first sets
 * the three base-class fields through UserSessionActivity_MembersInjector. It then sets this
 * class's analyticsService and presenter through the static inject methods, which assign the
 * fields directly and so need them to be non-private. Each injectMembers call resolves the
 * providers again, except the session screen presenter, which is wrapped so it is only built when
 * first used.
 */
package com.gartevik.ui.tripungroup;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TripUngroupActivity_MembersInjector implements MembersInjector<TripUngroupActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TripUngroupPresenter> presenterProvider;

  public TripUngroupActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TripUngroupPresenter> presenterProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripUngroupActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TripUngroupPresenter> presenterProvider) {
    // Same as the constructor; the returned injector holds the providers and resolves none of them
    // yet.
    return new TripUngroupActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, analyticsServiceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TripUngroupActivity instance) {
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it at most once, on the first
    // Lazy.get(), and returns that cached value afterwards.
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    // The activity's own fields are set after the base-class fields, so the presenter is resolved
    // last.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsService(TripUngroupActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPresenter(TripUngroupActivity instance, TripUngroupPresenter presenter) {
    instance.presenter = presenter;
  }
}
