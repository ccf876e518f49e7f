/*
 * Fills the three @Inject fields of UserSessionActivity from providers. The network status
 * provider and analytics profile are fetched with get() during injection. The presenter provider
 * is wrapped in DoubleCheck.lazy, so the presenter is built only on the first Lazy.get() and then
 * reused through that Lazy. The static inject methods write the package-private fields directly.
 */
package com.gartevik.ui.base;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UserSessionActivity_MembersInjector implements MembersInjector<UserSessionActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  /**
   * Stores the providers; none of them is called until injectMembers runs.
   */
  public UserSessionActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
  }

  public static MembersInjector<UserSessionActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider) {
    return new UserSessionActivity_MembersInjector(
        networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(UserSessionActivity instance) {
    injectNetworkStatusProvider(instance, networkStatusProvider.get());
    injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    // The wrapping defers presenter construction until the loader's onCreateLoader asks the
    // factory for it.
    injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
  }

  public static void injectNetworkStatusProvider(UserSessionActivity instance,
      NetworkStatusProvider networkStatusProvider) {
    instance.networkStatusProvider = networkStatusProvider;
  }

  public static void injectAnalyticsUserProfile(UserSessionActivity instance,
      AnalyticsUserProfile analyticsUserProfile) {
    instance.analyticsUserProfile = analyticsUserProfile;
  }

  public static void injectUserSessionScreenPresenterFactory(UserSessionActivity instance,
      Lazy<UserSessionScreenPresenter> userSessionScreenPresenterFactory) {
    instance.userSessionScreenPresenterFactory = userSessionScreenPresenterFactory;
  }
}
