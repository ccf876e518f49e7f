/*
 * Applies Dagger member injection to AddTripActivity. injectMembers first sets the three fields
 * declared by UserSessionActivity through that class's static injector methods, then sets the
 * activity's own presenterFactory. The network status and analytics profile are fetched once per
 * injection. The two presenter providers are wrapped in DoubleCheck.lazy, so nothing is built
 * until get() is called, and later calls return that same instance.
 */
package com.gartevik.ui.addtrip;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger members injector for AddTripActivity; it fills the base-class fields first and then the
 * add-trip presenter factory.
 */
public final class AddTripActivity_MembersInjector implements MembersInjector<AddTripActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  /**
   * Only wrapped during injection and never called here; the first get() on the resulting Lazy
   * builds the presenter.
   */
  private final Provider<AddTripPresenter> presenterFactoryProvider;

  public AddTripActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<AddTripPresenter> presenterFactoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<AddTripActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<AddTripPresenter> presenterFactoryProvider) {
    return new AddTripActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, presenterFactoryProvider);
  }

  @Override
  public void injectMembers(AddTripActivity instance) {
    // Base-class fields are set before the subclass field, following the class hierarchy from the
    // top down.
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    // Each injection creates its own Lazy, so a cached presenter is shared only within one
    // activity instance.
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    injectPresenterFactory(instance, DoubleCheck.lazy(presenterFactoryProvider));
  }

  public static void injectPresenterFactory(AddTripActivity instance,
      Lazy<AddTripPresenter> presenterFactory) {
    // presenterFactory is package-private, so this assignment compiles only because the injector
    // sits in the same package as the activity.
    instance.presenterFactory = presenterFactory;
  }
}
