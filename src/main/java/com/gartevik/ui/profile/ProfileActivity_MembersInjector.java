/*
 * Fills ProfileActivity's injected fields in two groups: first the three inherited
 * UserSessionActivity fields through that class's static injectors, then the activity's own
 * profilePresenter and userSession. Each provider is queried when injectMembers runs, except the
 * session screen presenter. That one is wrapped with DoubleCheck.lazy, so the activity gets a Lazy
 * that creates the presenter on its first get and returns the same object afterwards.
 */
package com.gartevik.ui.profile;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  private final Provider<ProfilePresenter> profilePresenterProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Providers are only stored here; nothing is created until injectMembers runs.
   */
  public ProfileActivity_MembersInjector(Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<ProfilePresenter> profilePresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.profilePresenterProvider = profilePresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<ProfilePresenter> profilePresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new ProfileActivity_MembersInjector(
        networkStatusProvider,
        analyticsUserProfileProvider,
        userSessionScreenPresenterFactoryProvider,
        profilePresenterProvider,
        userSessionProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(
        instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(
        instance, analyticsUserProfileProvider.get());
    // DoubleCheck.lazy defers creating the presenter until first use and then caches it under
    // double-checked locking. The resulting Lazy belongs to this one activity instance, so each
    // injection gets its own cache.
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(
        instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    // The activity's own fields are set after the inherited ones, so injection runs base-first.
    injectProfilePresenter(instance, profilePresenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * Static, like the UserSessionActivity setters called above, so another injector can reuse it
   * without an instance of this class.
   */
  public static void injectProfilePresenter(ProfileActivity instance,
      ProfilePresenter profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }

  public static void injectUserSession(ProfileActivity instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }
}
