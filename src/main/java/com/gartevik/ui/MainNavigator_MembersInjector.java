/*
 * Dagger MembersInjector that fills MainNavigator's two @Inject fields. injectMembers takes one
 * instance from each Provider on every call and assigns it through the static helpers, which write
 * the package-visible fields directly. create is the factory method that builds an injector from
 * the two providers.
 */
package com.gartevik.ui;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.appshortcuts.CmtShortcutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainNavigator_MembersInjector implements MembersInjector<MainNavigator> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CmtShortcutManager> cmtShortcutManagerProvider;

  public MainNavigator_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CmtShortcutManager> cmtShortcutManagerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.cmtShortcutManagerProvider = cmtShortcutManagerProvider;
  }

  public static MembersInjector<MainNavigator> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CmtShortcutManager> cmtShortcutManagerProvider) {
    return new MainNavigator_MembersInjector(analyticsServiceProvider, cmtShortcutManagerProvider);
  }

  @Override
  public void injectMembers(MainNavigator instance) {
    // get() runs on every injection, so the provider's scoping decides whether navigators share an
    // instance.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectCmtShortcutManager(instance, cmtShortcutManagerProvider.get());
  }

  public static void injectAnalyticsService(
      MainNavigator instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectCmtShortcutManager(
      MainNavigator instance, CmtShortcutManager cmtShortcutManager) {
    instance.cmtShortcutManager = cmtShortcutManager;
  }
}
