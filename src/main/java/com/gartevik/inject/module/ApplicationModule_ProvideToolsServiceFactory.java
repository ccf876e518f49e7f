/*
 * Supplies a ToolsService for injection, built by ApplicationModule from an OkHttpClient, a user
 * session, an analytics service and an Environment. get() resolves the four providers at call time
 * and passes their values to the static provideToolsService, which calls the module and rejects
 * null. The structure matches the trips service factory, with only the service type and module
 * method differing.
 */
package com.gartevik.inject.module;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.ToolsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideToolsServiceFactory implements Provider<ToolsService> {
  private final ApplicationModule module;

  /**
   * Resolving this provider in get() may run the HTTP client factory, which in turn resolves its
   * own six dependencies, so one get() here can build a whole chain of objects.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Environment> environmentProvider;

  public ApplicationModule_ProvideToolsServiceFactory(
      ApplicationModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ToolsService get() {
    // Providers run in argument order, left to right: the HTTP client, the session, the analytics
    // service, then the Environment.
    return provideToolsService(module, httpClientProvider.get(), userSessionProvider.get(), analyticsServiceProvider.get(), environmentProvider.get());
  }

  public static ApplicationModule_ProvideToolsServiceFactory create(
      ApplicationModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Environment> environmentProvider) {
    // Gives the same result as the constructor; the provider order must match the constructor's
    // parameter list.
    return new ApplicationModule_ProvideToolsServiceFactory(
        module, httpClientProvider, userSessionProvider, analyticsServiceProvider, environmentProvider);
  }

  public static ToolsService provideToolsService(
      ApplicationModule instance,
      OkHttpClient httpClient,
      UserSession userSession,
      AnalyticsService analyticsService,
      Environment environment) {
    // A null ToolsService from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideToolsService(httpClient, userSession, analyticsService, environment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
