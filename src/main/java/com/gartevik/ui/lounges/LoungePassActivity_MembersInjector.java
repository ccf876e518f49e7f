/*
 * Supplies a LoungePassActivity with its dependencies from four providers captured at
 * construction. The network status and analytics profile are fetched with get() during injection.
 * The two presenter providers are only wrapped, so a presenter is not built until the activity
 * first reads its Lazy. Each injectMembers call makes fresh Lazy wrappers, so the cached presenter
 * is tied to that one activity instance. Whether separate activities share a presenter depends on
 * the provider passed in.
 */
package com.gartevik.ui.lounges;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of LoungePassActivity: first those of its UserSessionActivity base, then its own; presenter
 * factories are wrapped in DoubleCheck.lazy, so a presenter is created only on first get.
 */
public final class LoungePassActivity_MembersInjector implements MembersInjector<LoungePassActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  private final Provider<LoungePassPresenter> loungePassPresenterFactoryProvider;

  public LoungePassActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<LoungePassPresenter> loungePassPresenterFactoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.loungePassPresenterFactoryProvider = loungePassPresenterFactoryProvider;
  }

  /**
   * Static entry used in place of the constructor; it stores the same four providers and does no
   * work of its own.
   */
  public static MembersInjector<LoungePassActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<LoungePassPresenter> loungePassPresenterFactoryProvider) {
    return new LoungePassActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, loungePassPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(LoungePassActivity instance) {
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    // Runs after the three base-class fields are set; DoubleCheck.lazy calls the provider at most
    // once and then returns the cached presenter.
    injectLoungePassPresenterFactory(instance, DoubleCheck.lazy(loungePassPresenterFactoryProvider));
  }

  /**
   * Public and static so the field can also be set directly, outside injectMembers.
   */
  public static void injectLoungePassPresenterFactory(LoungePassActivity instance, Lazy<LoungePassPresenter> loungePassPresenterFactory) {
    instance.loungePassPresenterFactory = loungePassPresenterFactory;
  }
}
