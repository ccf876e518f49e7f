/*
 * Builds TriplistPresenter objects for dependency injection from twelve javax.inject providers.
 * create() or the constructor only stores the providers, and nothing is resolved until get().
 * get() asks every provider for its value and hands the twelve values to newInstance(), which
 * calls the TriplistPresenter constructor. The factory caches no presenter, so each get() call
 * builds a new one and calls every provider again. Code that already holds the dependencies can
 * call newInstance() directly and skip the providers.
 */
package com.gartevik.ui.triplist;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.local.AppPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.remoteconfig.FirebaseRemoteConfigProvider;
import com.gartevik.usecases.FetchAirHelpUseCase;
import com.gartevik.usecases.FetchInterstitialAdUseCase;
import com.gartevik.usecases.FetchTimelineAdUseCase;
import com.gartevik.usecases.OneTrustConsentManager;
import com.gartevik.util.DevCenter;

import javax.inject.Provider;

/**
 * Implements Provider, so the factory itself can be handed to any code that asks for a Provider of
 * TriplistPresenter.
 */
public final class TriplistPresenter_Factory implements Provider<TriplistPresenter> {
  /**
   * Each field keeps one provider for the life of the factory; the field order matches the order
   * in which get() resolves them and newInstance() passes them on.
   */
  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<FetchAirHelpUseCase> fetchAirHelpUseCaseProvider;

  private final Provider<FetchTimelineAdUseCase> fetchTimelineAdUseCaseProvider;

  private final Provider<FetchInterstitialAdUseCase> fetchInterstitialAdUseCaseProvider;

  private final Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider;

  private final Provider<OneTrustConsentManager> oneTrustConsentManagerProvider;

  private final Provider<DevCenter> devCenterProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Stores each provider as given, with no null check; a null provider only fails later, when
   * get() dereferences it.
   */
  public TriplistPresenter_Factory(
      Provider<TripsRepository> tripsRepoProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<FetchAirHelpUseCase> fetchAirHelpUseCaseProvider,
      Provider<FetchTimelineAdUseCase> fetchTimelineAdUseCaseProvider,
      Provider<FetchInterstitialAdUseCase> fetchInterstitialAdUseCaseProvider,
      Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider,
      Provider<DevCenter> devCenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tripsRepoProvider = tripsRepoProvider;
    this.errorFactoryProvider = errorFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.fetchAirHelpUseCaseProvider = fetchAirHelpUseCaseProvider;
    this.fetchTimelineAdUseCaseProvider = fetchTimelineAdUseCaseProvider;
    this.fetchInterstitialAdUseCaseProvider = fetchInterstitialAdUseCaseProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.oneTrustConsentManagerProvider = oneTrustConsentManagerProvider;
    this.devCenterProvider = devCenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public TriplistPresenter get() {
    // Providers are resolved left to right in this fixed order on every call; if one of them
    // throws, the presenter is not built and the providers after it are not asked.
    return newInstance(
        tripsRepoProvider.get(),
        errorFactoryProvider.get(),
        userSessionProvider.get(),
        analyticsServiceProvider.get(),
        analyticsUserProfileProvider.get(),
        fetchAirHelpUseCaseProvider.get(),
        fetchTimelineAdUseCaseProvider.get(),
        fetchInterstitialAdUseCaseProvider.get(),
        firebaseRemoteConfigProvider.get(),
        oneTrustConsentManagerProvider.get(),
        devCenterProvider.get(),
        appPreferencesProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor; it returns a new factory on
   * each call, and factories share no state.
   */
  public static TriplistPresenter_Factory create(
      Provider<TripsRepository> tripsRepoProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<FetchAirHelpUseCase> fetchAirHelpUseCaseProvider,
      Provider<FetchTimelineAdUseCase> fetchTimelineAdUseCaseProvider,
      Provider<FetchInterstitialAdUseCase> fetchInterstitialAdUseCaseProvider,
      Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider,
      Provider<DevCenter> devCenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new TriplistPresenter_Factory(
        tripsRepoProvider,
        errorFactoryProvider,
        userSessionProvider,
        analyticsServiceProvider,
        analyticsUserProfileProvider,
        fetchAirHelpUseCaseProvider,
        fetchTimelineAdUseCaseProvider,
        fetchInterstitialAdUseCaseProvider,
        firebaseRemoteConfigProvider,
        oneTrustConsentManagerProvider,
        devCenterProvider,
        appPreferencesProvider);
  }

  /**
   * Arguments are handed on by position in the order of these parameters, so adding or reordering
   * a presenter dependency means changing this method, get(), create() and the constructor
   * together.
   */
  public static TriplistPresenter newInstance(TripsRepository tripsRepo,
      ErrorFactory errorFactory, UserSession userSession, AnalyticsService analyticsService,
      AnalyticsUserProfile analyticsUserProfile, FetchAirHelpUseCase fetchAirHelpUseCase,
      FetchTimelineAdUseCase fetchTimelineAdUseCase,
      FetchInterstitialAdUseCase fetchInterstitialAdUseCase,
      FirebaseRemoteConfigProvider firebaseRemoteConfigProvider,
      OneTrustConsentManager oneTrustConsentManager, DevCenter devCenter,
      AppPreferences appPreferences) {
    return new TriplistPresenter(
        tripsRepo,
        errorFactory,
        userSession,
        analyticsService,
        analyticsUserProfile,
        fetchAirHelpUseCase,
        fetchTimelineAdUseCase,
        fetchInterstitialAdUseCase,
        firebaseRemoteConfigProvider,
        oneTrustConsentManager,
        devCenter,
        appPreferences);
  }
}
