/*
 * Supplies the OkHttpClient used elsewhere for network services, built by ApplicationModule from
 * six dependencies: a user session, a cookie jar wrapper, a Context, a network status provider, an
 * Environment and a DistilProtection. Each dependency comes from its own Provider, read only when
 * get() runs, and the values are passed to the static provideHttpClient, which calls the module
 * and rejects null. No client is stored, so each get() makes the module build another one.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.common.Environment;
import com.gartevik.data.CookieJarWrapper;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.DistilProtection;
import com.gartevik.network.NetworkStatusProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideHttpClientFactory implements Provider<OkHttpClient> {
  private final ApplicationModule module;

  /**
   * Each of these provider fields is resolved only inside get(), not at construction, so building
   * this factory triggers no dependency creation.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<CookieJarWrapper> cookieJarProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<DistilProtection> distilProtectionProvider;

  public ApplicationModule_ProvideHttpClientFactory(
      ApplicationModule module,
      Provider<UserSession> userSessionProvider,
      Provider<CookieJarWrapper> cookieJarProvider,
      Provider<Context> contextProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<Environment> environmentProvider,
      Provider<DistilProtection> distilProtectionProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.contextProvider = contextProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.environmentProvider = environmentProvider;
    this.distilProtectionProvider = distilProtectionProvider;
  }

  @Override
  public OkHttpClient get() {
    // Dependencies are resolved in the listed order because Java evaluates arguments left to
    // right; if a provider throws, the providers after it are not called and the module is never
    // reached.
    return provideHttpClient(
        module,
        userSessionProvider.get(),
        cookieJarProvider.get(),
        contextProvider.get(),
        networkStatusProvider.get(),
        environmentProvider.get(),
        distilProtectionProvider.get());
  }

  /**
   * Does the same as the constructor and keeps the same parameter order, so callers must pass the
   * six providers in exactly this sequence.
   */
  public static ApplicationModule_ProvideHttpClientFactory create(
      ApplicationModule module,
      Provider<UserSession> userSessionProvider,
      Provider<CookieJarWrapper> cookieJarProvider,
      Provider<Context> contextProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<Environment> environmentProvider,
      Provider<DistilProtection> distilProtectionProvider) {
    return new ApplicationModule_ProvideHttpClientFactory(
        module,
        userSessionProvider,
        cookieJarProvider,
        contextProvider,
        networkStatusProvider,
        environmentProvider,
        distilProtectionProvider);
  }

  public static OkHttpClient provideHttpClient(
      ApplicationModule instance,
      UserSession userSession,
      CookieJarWrapper cookieJar,
      Context context,
      NetworkStatusProvider networkStatusProvider,
      Environment environment,
      DistilProtection distilProtection) {
    // Passes the values on in the order the module method declares; a null client from the module
    // ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHttpClient(
            userSession,
            cookieJar,
            context,
            networkStatusProvider,
            environment,
            distilProtection),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
