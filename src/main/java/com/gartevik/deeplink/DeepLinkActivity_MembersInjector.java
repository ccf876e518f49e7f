/*
 * Fills DeepLinkActivity's three injected fields. injectMembers resolves each provider once per
 * call and assigns the results through the static inject methods, in the order user session,
 * database helper, analytics service. The static methods write the package-private fields
 * directly, which requires this class to share the activity's package. create only wraps the
 * providers and resolves nothing itself.
 */
package com.gartevik.deeplink;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DeepLinkActivity_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.userSessionProvider = userSessionProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(
      Provider<UserSession> userSessionProvider, Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DeepLinkActivity_MembersInjector(userSessionProvider, databaseHelperProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // Each get here may return a new or a shared instance, depending on how the provider is
    // scoped; the activity keeps whatever it receives.
    injectUserSession(instance, userSessionProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectUserSession(DeepLinkActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectDatabaseHelper(DeepLinkActivity instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectAnalyticsService(DeepLinkActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
