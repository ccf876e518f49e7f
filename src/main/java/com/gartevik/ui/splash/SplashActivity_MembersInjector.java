/*
 * Dagger member injector that fills SplashActivity's two injected fields from providers.
 * injectMembers asks each provider for an instance at call time and writes it straight into the
 * package-visible field. The static setters let other generated code set one field on its own.
 */
package com.gartevik.ui.splash;

import com.gartevik.data.local.AppPreferences;
import com.gartevik.data.local.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SplashActivity_MembersInjector(
      Provider<UserSession> userSessionProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.userSessionProvider = userSessionProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<UserSession> userSessionProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SplashActivity_MembersInjector(userSessionProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Session first, then preferences. Each get() runs at injection time, so the scoping behind
    // each provider decides whether instances are shared.
    injectUserSession(instance, userSessionProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectUserSession(SplashActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectAppPreferences(SplashActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
