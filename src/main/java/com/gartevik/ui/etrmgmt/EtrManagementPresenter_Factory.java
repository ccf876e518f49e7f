/*
 * Builds EtrManagementPresenter instances for dependency injection. It keeps one javax.inject
 * Provider per constructor dependency. get() asks every provider for a value on each call and
 * passes them, in constructor order, to newInstance, so each call yields a new presenter. create()
 * wraps the seven providers in a factory, and newInstance() calls the constructor directly with
 * ready values.
 */
package com.gartevik.ui.etrmgmt;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.appshortcuts.CmtShortcutManager;
import com.gartevik.common.Environment;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returning EtrManagementPresenter is a covariant
 * override of Provider's Object get().
 */
public final class EtrManagementPresenter_Factory implements Provider {
  private final Provider<Environment> environmentProvider;

  private final Provider<HybridConfiguration> hybridConfigurationProvider;

  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ForwardAnalyticsListener> hybridAnalyticsListenerProvider;

  private final Provider<CmtShortcutManager> cmtShortcutManagerProvider;

  public EtrManagementPresenter_Factory(Provider<Environment> environmentProvider,
      Provider<HybridConfiguration> hybridConfigurationProvider,
      Provider<TripsRepository> tripsRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ForwardAnalyticsListener> hybridAnalyticsListenerProvider,
      Provider<CmtShortcutManager> cmtShortcutManagerProvider) {
    this.environmentProvider = environmentProvider;
    this.hybridConfigurationProvider = hybridConfigurationProvider;
    this.tripsRepoProvider = tripsRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.hybridAnalyticsListenerProvider = hybridAnalyticsListenerProvider;
    this.cmtShortcutManagerProvider = cmtShortcutManagerProvider;
  }

  @Override
  public EtrManagementPresenter get() {
    // Every provider is queried on each call, so whether dependencies are shared between
    // presenters depends on those providers.
    return newInstance(environmentProvider.get(), hybridConfigurationProvider.get(),
        tripsRepoProvider.get(), userSessionProvider.get(), analyticsServiceProvider.get(),
        hybridAnalyticsListenerProvider.get(), cmtShortcutManagerProvider.get());
  }

  public static EtrManagementPresenter_Factory create(Provider<Environment> environmentProvider,
      Provider<HybridConfiguration> hybridConfigurationProvider,
      Provider<TripsRepository> tripsRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ForwardAnalyticsListener> hybridAnalyticsListenerProvider,
      Provider<CmtShortcutManager> cmtShortcutManagerProvider) {
    return new EtrManagementPresenter_Factory(environmentProvider, hybridConfigurationProvider,
        tripsRepoProvider, userSessionProvider, analyticsServiceProvider,
        hybridAnalyticsListenerProvider, cmtShortcutManagerProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies skip the providers; the argument order
   * matches the presenter constructor.
   */
  public static EtrManagementPresenter newInstance(Environment environment,
      HybridConfiguration hybridConfiguration, TripsRepository tripsRepo, UserSession userSession,
      AnalyticsService analyticsService, ForwardAnalyticsListener hybridAnalyticsListener,
      CmtShortcutManager cmtShortcutManager) {
    return new EtrManagementPresenter(environment, hybridConfiguration, tripsRepo, userSession,
        analyticsService, hybridAnalyticsListener, cmtShortcutManager);
  }
}
