/*
 * Fills the dependency fields of an EditProfileActivity after it has been constructed, taking each
 * value from a Provider handed in at construction. The three base-screen fields are set through
 * the static helpers on UserSessionActivity_MembersInjector, then the screen's own presenter
 * factory is set here. Network status and the analytics profile are resolved at injection time
 * with get(). Both presenter providers are wrapped in DoubleCheck.lazy, so no presenter is created
 * until the activity first asks its Lazy, and that first instance is returned on later calls.
 */
package com.gartevik.ui.profile.editprofile;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  private final Provider<EditProfilePresenter> presenterFactoryProvider;

  public EditProfileActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<EditProfilePresenter> presenterFactoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<EditProfilePresenter> presenterFactoryProvider) {
    return new EditProfileActivity_MembersInjector(
        networkStatusProvider,
        analyticsUserProfileProvider,
        userSessionScreenPresenterFactoryProvider,
        presenterFactoryProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(
        instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(
        instance, analyticsUserProfileProvider.get());
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(
        instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    injectPresenterFactory(instance, DoubleCheck.lazy(presenterFactoryProvider));
  }

  /**
   * Writes the field directly, so presenterFactory must be reachable from this package; the value
   * is stored as given, without a null check.
   */
  public static void injectPresenterFactory(
      EditProfileActivity instance, Lazy<EditProfilePresenter> presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
