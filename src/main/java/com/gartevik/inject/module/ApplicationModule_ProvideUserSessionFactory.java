/*
 * Adapts ApplicationModule's provideUserSession method to the javax.inject Provider interface so a
 * Dagger component can get a UserSession on demand. The factory holds the module and one Provider
 * for each dependency. Each get() call pulls a value from every dependency provider in parameter
 * order and hands them to the static provideUserSession. That helper calls the module and rejects
 * a null result. Nothing is cached here, so every get() calls into the module again.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.data.CookieJarWrapper;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.inject.component.UserComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserSessionFactory
    implements Provider<UserSession> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserComponent.Builder> userComponentBuilderProvider;

  private final Provider<CookieJarWrapper> cookieJarProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ApplicationModule_ProvideUserSessionFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<UserComponent.Builder> userComponentBuilderProvider,
      Provider<CookieJarWrapper> cookieJarProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userComponentBuilderProvider = userComponentBuilderProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public UserSession get() {
    // Dependencies are resolved only now, at get() time, in the order the module method declares
    // them: context, component builder, cookie jar, preferences.
    return provideUserSession(module, contextProvider.get(), userComponentBuilderProvider.get(), cookieJarProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling any of them, so
   * no dependency is built until get().
   */
  public static ApplicationModule_ProvideUserSessionFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<UserComponent.Builder> userComponentBuilderProvider,
      Provider<CookieJarWrapper> cookieJarProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ApplicationModule_ProvideUserSessionFactory(module, contextProvider, userComponentBuilderProvider, cookieJarProvider, userPreferencesProvider);
  }

  public static UserSession provideUserSession(ApplicationModule instance, Context context,
      UserComponent.Builder userComponentBuilder, CookieJarWrapper cookieJar,
      UserPreferences userPreferences) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message, so get() never hands out a null UserSession.
    return Preconditions.checkNotNull(instance.provideUserSession(context, userComponentBuilder, cookieJar, userPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
