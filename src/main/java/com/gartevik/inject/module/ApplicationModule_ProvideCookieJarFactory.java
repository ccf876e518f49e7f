/*
 * Exposes ApplicationModule.provideCookieJar as a Provider of CookieJarWrapper. get() takes a
 * Context from its provider, and the static helper has the module build the wrapper, rejecting
 * null with a NullPointerException.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.data.CookieJarWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCookieJarFactory implements Provider<CookieJarWrapper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCookieJarFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("RawTypes")
  public CookieJarWrapper get() {
    // Each call builds a new wrapper with a new in-memory SetCookieCache; only the persistor,
    // built on the supplied Context, reaches shared preferences.
    return provideCookieJar(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideCookieJarFactory create(ApplicationModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCookieJarFactory(module, contextProvider);
  }

  public static CookieJarWrapper provideCookieJar(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideCookieJar(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
