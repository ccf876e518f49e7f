/*
 * Fills the five injected fields of ScheduledJobsService from Dagger providers. create builds the
 * injector from the providers, and injectMembers calls get() on each provider and passes the value
 * to the matching static setter. Each setter writes the package-private field directly, and the
 * setters can also be called on their own.
 */
package com.gartevik;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The providers are kept and read on every injectMembers call, so each injection receives whatever
 * its provider returns at that moment.
 */
public final class ScheduledJobsService_MembersInjector implements MembersInjector<ScheduledJobsService> {
  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ScheduledJobsService_MembersInjector(Provider<DatabaseHelper> databaseProvider,
      Provider<UserSession> userSessionProvider, Provider<AccountService> accountServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.databaseProvider = databaseProvider;
    this.userSessionProvider = userSessionProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ScheduledJobsService> create(
      Provider<DatabaseHelper> databaseProvider, Provider<UserSession> userSessionProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ScheduledJobsService_MembersInjector(databaseProvider, userSessionProvider, accountServiceProvider, analyticsServiceProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(ScheduledJobsService instance) {
    // Each setter assigns one field and none depends on another, so the call order has no effect.
    injectDatabase(instance, databaseProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Static, so a single field can be set without building a full injector; it works because the
   * field is package-private and this class is in the same package.
   */
  public static void injectDatabase(ScheduledJobsService instance, DatabaseHelper database) {
    instance.database = database;
  }

  public static void injectUserSession(ScheduledJobsService instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectAccountService(ScheduledJobsService instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectAnalyticsService(ScheduledJobsService instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectUserPreferences(ScheduledJobsService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
