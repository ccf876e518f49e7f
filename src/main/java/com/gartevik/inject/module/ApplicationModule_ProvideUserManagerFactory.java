/*
 * Supplies a UserManager for injection, built by ApplicationModule from a Context, an
 * AccountService, a user session, an AnalyticsService and an AnalyticsUserProfile. get() resolves
 * the five providers at call time and hands their values to the static provideUserManager, which
 * calls the module and rejects null. The profile provider may itself depend on an analytics
 * service, so one get() can resolve analytics twice, once directly and once inside the profile;
 * whether both return the same object depends on how those providers are bound.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.UserManager;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.AccountService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserManagerFactory implements Provider<UserManager> {
  private final ApplicationModule module;

  /**
   * Named appContextProvider, but it is typed only as Provider<Context>, so this class cannot
   * ensure which Context it receives.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  public ApplicationModule_ProvideUserManagerFactory(
      ApplicationModule module,
      Provider<Context> appContextProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
  }

  @Override
  public UserManager get() {
    // Providers are called left to right in this order; if one throws, the later ones are not
    // called and no UserManager is built.
    return provideUserManager(
        module,
        appContextProvider.get(),
        accountServiceProvider.get(),
        userSessionProvider.get(),
        analyticsServiceProvider.get(),
        analyticsUserProfileProvider.get());
  }

  /**
   * Same effect as the constructor; the five providers must be passed in the same order.
   */
  public static ApplicationModule_ProvideUserManagerFactory create(
      ApplicationModule module,
      Provider<Context> appContextProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider) {
    return new ApplicationModule_ProvideUserManagerFactory(
        module,
        appContextProvider,
        accountServiceProvider,
        userSessionProvider,
        analyticsServiceProvider,
        analyticsUserProfileProvider);
  }

  public static UserManager provideUserManager(
      ApplicationModule instance,
      Context appContext,
      AccountService accountService,
      UserSession userSession,
      AnalyticsService analyticsService,
      AnalyticsUserProfile analyticsUserProfile) {
    // Any null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUserManager(
            appContext, accountService, userSession, analyticsService, analyticsUserProfile),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
