/*
 * Adapts ApplicationModule.provideAccountService to the javax.inject Provider interface. Each
 * get() asks all four dependency providers for an object, in the order client, session, analytics,
 * environment. It then hands them to the static provideAccountService, which calls the module and
 * rejects a null result with a NullPointerException carrying the message shown. The static create
 * method is an alternative to the constructor, and the static provider method lets callers that
 * already hold the dependencies skip the providers.
 */
package com.gartevik.inject.module;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.AccountService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideAccountServiceFactory implements Provider<AccountService> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Environment> environmentProvider;

  public ApplicationModule_ProvideAccountServiceFactory(ApplicationModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  @SuppressWarnings("RawTypes")
  public AccountService get() {
    // Nothing is cached here: every call repeats the four lookups and calls the module again.
    return provideAccountService(module, httpClientProvider.get(), userSessionProvider.get(), analyticsServiceProvider.get(), environmentProvider.get());
  }

  public static ApplicationModule_ProvideAccountServiceFactory create(ApplicationModule module,
      javax.inject.Provider<OkHttpClient> httpClientProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    return new ApplicationModule_ProvideAccountServiceFactory(module, httpClientProvider, userSessionProvider, analyticsServiceProvider, environmentProvider);
  }

  public static AccountService provideAccountService(ApplicationModule instance,
      OkHttpClient httpClient, UserSession userSession, AnalyticsService analyticsService,
      Environment env) {
    // Preconditions.checkNotNull throws when the module returns null, since the module method is
    // not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAccountService(httpClient, userSession, analyticsService, env), "Cannot return null from a non-@Nullable @Provides method");
  }
}
