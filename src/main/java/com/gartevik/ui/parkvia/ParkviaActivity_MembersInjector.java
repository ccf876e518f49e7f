/*
 * Supplies a ParkviaActivity with its dependencies from four providers captured at construction.
 * The network status and analytics profile are fetched with get() during injection. The two
 * presenter providers are only wrapped, so a presenter is built when its Lazy is first read. Fresh
 * Lazy wrappers are made on each injectMembers call, so the cached presenter belongs to that
 * activity instance.
 */
package com.gartevik.ui.parkvia;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of ParkviaActivity: first those of its UserSessionActivity base, then its own; presenter
 * factories are wrapped in DoubleCheck.lazy, so a presenter is created only on first get.
 */
public final class ParkviaActivity_MembersInjector implements MembersInjector<ParkviaActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  private final Provider<ParkviaPresenter> parkviaPresenterFactoryProvider;

  public ParkviaActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<ParkviaPresenter> parkviaPresenterFactoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.parkviaPresenterFactoryProvider = parkviaPresenterFactoryProvider;
  }

  /**
   * Static entry equivalent to the constructor; it only stores the four providers.
   */
  public static MembersInjector<ParkviaActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<ParkviaPresenter> parkviaPresenterFactoryProvider) {
    return new ParkviaActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, parkviaPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(ParkviaActivity instance) {
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    // Set last, after the base-class fields; this Lazy is the one ParkviaActivity hands to its
    // presenter loader.
    injectParkviaPresenterFactory(instance, DoubleCheck.lazy(parkviaPresenterFactoryProvider));
  }

  /**
   * Public and static so the field can be set outside injectMembers.
   */
  public static void injectParkviaPresenterFactory(ParkviaActivity instance, Lazy<ParkviaPresenter> parkviaPresenterFactory) {
    instance.parkviaPresenterFactory = parkviaPresenterFactory;
  }
}
