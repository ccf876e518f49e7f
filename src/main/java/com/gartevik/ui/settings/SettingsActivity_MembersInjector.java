/*
 * Fills the dependencies of a SettingsActivity by using Dagger's MembersInjector contract.
 * injectMembers pulls one value from each of seven providers. It hands the three fields that
 * belong to the base session activity to UserSessionActivity_MembersInjector. It assigns the other
 * four directly to the activity's own fields. The screen presenter is wrapped in a Lazy instead of
 * being resolved at once. The rest are fetched with get() during the call, so the activity must be
 * injected before it reads any of these fields.
 */
package com.gartevik.ui.settings;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;
import com.gartevik.usecases.OneTrustConsentManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Each provider is asked once per injectMembers call. Whether repeated calls return a shared or
   * new object depends on how the provider was bound.
   */
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OneTrustConsentManager> oneTrustConsentManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.oneTrustConsentManagerProvider = oneTrustConsentManagerProvider;
  }

  /**
   * This is a static entry point that only forwards its seven providers to the constructor, in the
   * same order.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider) {
    return new SettingsActivity_MembersInjector(
        networkStatusProvider,
        analyticsUserProfileProvider,
        userSessionScreenPresenterFactoryProvider,
        userPreferencesProvider,
        databaseHelperProvider,
        analyticsServiceProvider,
        oneTrustConsentManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The first three values go through the base activity's injector, because those fields are
    // declared on the session activity base type rather than on SettingsActivity.
    UserSessionActivity_MembersInjector.injectNetworkStatusProvider(
        instance, networkStatusProvider.get());
    UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(
        instance, analyticsUserProfileProvider.get());
    // DoubleCheck.lazy turns the provider into a Lazy that calls get() on first use and then
    // returns the same presenter on later calls. Nothing is created here, so the cost is paid only
    // if the activity asks for it.
    UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(
        instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    // These four lines assign SettingsActivity's own fields. They run after the base fields are
    // set, so every injected field is filled before injectMembers returns.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectOneTrustConsentManager(instance, oneTrustConsentManagerProvider.get());
  }

  /**
   * The four static setters write straight into non-private fields, so other code in this package
   * can inject a single field without building the whole injector.
   */
  public static void injectUserPreferences(SettingsActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectDatabaseHelper(SettingsActivity instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectAnalyticsService(SettingsActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectOneTrustConsentManager(SettingsActivity instance,
      OneTrustConsentManager oneTrustConsentManager) {
    instance.oneTrustConsentManager = oneTrustConsentManager;
  }
}
