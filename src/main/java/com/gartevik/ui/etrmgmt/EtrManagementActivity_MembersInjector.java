/*
 * Sets an EtrManagementActivity's fields from four providers kept since construction.
 * injectMembers sets the three UserSessionActivity base fields through that base's static inject
 * methods first, then the activity's presenter. The network status and analytics profile are
 * fetched with get() right away, and only the session screen presenter is wrapped in a new
 * DoubleCheck.lazy. The EtrManagementPresenter is not wrapped: presenterProvider.get() runs inside
 * injectMembers, so the presenter exists as soon as injection ends. Each injectMembers call
 * fetches one presenter.
 */
package com.gartevik.ui.etrmgmt;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of EtrManagementActivity: first those of its UserSessionActivity base, then its own; presenter
 * factories are wrapped in DoubleCheck.lazy, so a presenter is created only on first get.
 */
public final class EtrManagementActivity_MembersInjector implements MembersInjector<EtrManagementActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  /**
   * Only wrapped in DoubleCheck.lazy per injection. Its provider runs on the first get of that
   * Lazy.
   */
  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  /**
   * Called directly with get() during every injection, unlike the session screen presenter
   * provider.
   */
  private final Provider<EtrManagementPresenter> presenterProvider;

  public EtrManagementActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<EtrManagementPresenter> presenterProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtrManagementActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<EtrManagementPresenter> presenterProvider) {
    // Static entry point. It only stores the providers.
    return new EtrManagementActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EtrManagementActivity instance) {
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    // A separate Lazy per injection. The cached value belongs to that Lazy alone.
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    // Runs last, after the base fields, and builds or fetches the presenter right here rather than
    // lazily.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EtrManagementActivity instance, EtrManagementPresenter presenter) {
    // Assigns the field directly, so presenter must be visible from this package.
    instance.presenter = presenter;
  }
}
