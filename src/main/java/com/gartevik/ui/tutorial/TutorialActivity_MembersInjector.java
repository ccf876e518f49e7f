/*
 * Fills the two injected fields of TutorialActivity from providers. The analytics service is
 * fetched at injection time, while the presenter provider is handed over as a Lazy. The static
 * inject methods assign the fields directly, so those fields cannot be private.
 */
package com.gartevik.ui.tutorial;

import com.gartevik.analytics.AnalyticsService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the fields of TutorialActivity from the application graph; a presenter factory is wrapped in
 * DoubleCheck.lazy, so the presenter is created only on first get.
 */
public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TutorialPresenter> tutorialPresenterFactoryProvider;

  public TutorialActivity_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TutorialPresenter> tutorialPresenterFactoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.tutorialPresenterFactoryProvider = tutorialPresenterFactoryProvider;
  }

  /**
   * Static factory for the graph; it does the same as the constructor.
   */
  public static MembersInjector<TutorialActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TutorialPresenter> tutorialPresenterFactoryProvider) {
    return new TutorialActivity_MembersInjector(analyticsServiceProvider, tutorialPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(TutorialActivity instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    // Each injection builds a Lazy from the provider; a presenter is taken from it at most once
    // and then reused through that Lazy.
    injectTutorialPresenterFactory(instance, DoubleCheck.lazy(tutorialPresenterFactoryProvider));
  }

  public static void injectAnalyticsService(TutorialActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectTutorialPresenterFactory(TutorialActivity instance, Lazy<TutorialPresenter> tutorialPresenterFactory) {
    instance.tutorialPresenterFactory = tutorialPresenterFactory;
  }
}
