/*
 * Builds and wires the app's object graph in three nested scopes: an application scope held by the
 * outer class, a per-user scope in UserComponentImpl and a per-fragment scope in
 * FragmentComponentImpl. Each scope creates its Provider fields once, in an initialize method run
 * from its constructor, chaining module factories and constructor factories so that later
 * providers read earlier ones. Providers wrapped in DoubleCheck hand out one shared instance per
 * component. Because the inner classes are non-static, a user component reads the application
 * providers directly, and a fragment component reads both outer scopes. Callers build the outer
 * component through Builder with an ApplicationModule, then obtain user and fragment components
 * from the builders it hands out, and call inject to fill fields on activities, fragments,
 * services and view holders.
 */
package com.gartevik.inject.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.gartevik.ScheduledJobsService;
import com.gartevik.ScheduledJobsService_MembersInjector;
import com.gartevik.ads.AdvertisementFetcher;
import com.gartevik.ads.AdvertisementFetcher_Factory;
import com.gartevik.ads.XandrAdFetcher;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.ProfileWatcher;
import com.gartevik.analytics.ProfileWatcher_Factory;
import com.gartevik.analytics.TriplistWatcher;
import com.gartevik.analytics.TriplistWatcher_Factory;
import com.gartevik.appshortcuts.CmtShortcutManager;
import com.gartevik.calendar.AndroidCalendars;
import com.gartevik.calendar.CalendarEntryGenerator_Factory;
import com.gartevik.calendar.CalendarSynchronizer;
import com.gartevik.calendar.CalendarSynchronizer_Factory;
import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.CookieJarWrapper;
import com.gartevik.data.UserManager;
import com.gartevik.data.local.AppPreferences;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.local.UserSessionComponentsBinder;
import com.gartevik.data.local.UserSessionComponentsBinder_Factory;
import com.gartevik.data.repository.AirHelpRepository;
import com.gartevik.data.repository.AirHelpRepository_Factory;
import com.gartevik.data.repository.ExchangeRatesRepository;
import com.gartevik.data.repository.ExchangeRatesRepository_Factory;
import com.gartevik.data.repository.FlightStatusRepository;
import com.gartevik.data.repository.SeatMapRepository;
import com.gartevik.data.repository.SeatMapRepository_Factory;
import com.gartevik.data.repository.TaxiRepository;
import com.gartevik.data.repository.TaxiRepository_Factory;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.data.repository.WeatherRepository;
import com.gartevik.data.repository.WeatherRepository_Factory;
import com.gartevik.data.repository.mla.ActivityRepository;
import com.gartevik.data.repository.mla.ActivityRepository_Factory;
import com.gartevik.deeplink.DeepLinkActivity;
import com.gartevik.deeplink.DeepLinkActivity_MembersInjector;
import com.gartevik.inject.module.ApplicationModule;
import com.gartevik.inject.module.ApplicationModule_ProvideAccountServiceFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideAnalyticsServiceFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideAppPreferencesFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideApplicationContextFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideApplicationFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideCookieJarFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideDatabaseHelperFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideDestinationsServiceFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideDevCenterFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideDistilProtectionFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideEnvironmentFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideErrorFactoryFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideHttpClientFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideHybridConfigurationFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideMainThreadHandlerFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideNetworkStatusProviderFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideOneTrustConsentManagerFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideToolsServiceFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideTripsServiceFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideUserAnalyticsFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideUserManagerFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideUserPreferencesFactory;
import com.gartevik.inject.module.ApplicationModule_ProvideUserSessionFactory;
import com.gartevik.inject.module.FragmentModule;
import com.gartevik.inject.module.FragmentModule_ProvideXandrAdFetcherFactory;
import com.gartevik.inject.module.UserModule;
import com.gartevik.inject.module.UserModule_ProvideAlarmSetterFactory;
import com.gartevik.inject.module.UserModule_ProvideAndroidCalendarsFactory;
import com.gartevik.inject.module.UserModule_ProvideCalendarHelperFactory;
import com.gartevik.inject.module.UserModule_ProvideCheckinNotificationManagerFactory;
import com.gartevik.inject.module.UserModule_ProvideCmtShortcutManagerFactory;
import com.gartevik.inject.module.UserModule_ProvideFirebaseRemoteConfigFactory;
import com.gartevik.inject.module.UserModule_ProvideFlightStatusRepositoryFactory;
import com.gartevik.inject.module.UserModule_ProvideTripsRepositoryFactory;
import com.gartevik.network.AccountService;
import com.gartevik.network.DestinationsService;
import com.gartevik.network.DistilProtection;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.network.ToolsService;
import com.gartevik.network.TripsService;
import com.gartevik.notifications.PushRegistrationIntentService;
import com.gartevik.notifications.PushRegistrationIntentService_MembersInjector;
import com.gartevik.notifications.local.AlarmSetter;
import com.gartevik.notifications.local.TripNotificationManager;
import com.gartevik.remoteconfig.FirebaseRemoteConfigProvider;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.MainActivity_MembersInjector;
import com.gartevik.ui.MainNavigator;
import com.gartevik.ui.MainNavigator_MembersInjector;
import com.gartevik.ui.MainScreenPresenter;
import com.gartevik.ui.MainScreenPresenter_Factory;
import com.gartevik.ui.about.AboutActivity;
import com.gartevik.ui.activation.AccountActivationActivity;
import com.gartevik.ui.activation.AccountActivationActivity_MembersInjector;
import com.gartevik.ui.activation.AccountActivationPresenter;
import com.gartevik.ui.activation.AccountActivationPresenter_Factory;
import com.gartevik.ui.activities.ActivitiesFragment;
import com.gartevik.ui.activities.ActivitiesFragment_MembersInjector;
import com.gartevik.ui.activities.ActivitiesPresenter;
import com.gartevik.ui.addtrip.AddTripActivity;
import com.gartevik.ui.addtrip.AddTripActivity_MembersInjector;
import com.gartevik.ui.addtrip.AddTripPresenter;
import com.gartevik.ui.addtrip.AddTripPresenter_Factory;
import com.gartevik.ui.base.BaseFragment_MembersInjector;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;
import com.gartevik.ui.base.UserSessionScreenPresenter_Factory;
import com.gartevik.ui.boardingpass.BoardingPassActivity;
import com.gartevik.ui.boardingpass.BoardingPassActivity_MembersInjector;
import com.gartevik.ui.boardingpass.BoardingPassPresenter;
import com.gartevik.ui.carrental.CarRentalActivity;
import com.gartevik.ui.carrental.CarRentalActivity_MembersInjector;
import com.gartevik.ui.carrental.CarRentalPresenter;
import com.gartevik.ui.carrental.CarRentalPresenter_Factory;
import com.gartevik.ui.covid19.Covid19Activity;
import com.gartevik.ui.covid19.Covid19Activity_MembersInjector;
import com.gartevik.ui.covid19.Covid19Presenter;
import com.gartevik.ui.covid19.Covid19Presenter_Factory;
import com.gartevik.ui.etrmgmt.EtrManagementActivity;
import com.gartevik.ui.etrmgmt.EtrManagementActivity_MembersInjector;
import com.gartevik.ui.etrmgmt.EtrManagementPresenter;
import com.gartevik.ui.etrmgmt.ForwardAnalyticsListener;
import com.gartevik.ui.faq.FaqActivity;
import com.gartevik.ui.faq.FaqActivity_MembersInjector;
import com.gartevik.ui.flightcheckin.FlightCheckinActivity;
import com.gartevik.ui.flightcheckin.FlightCheckinActivity_MembersInjector;
import com.gartevik.ui.flightcheckin.FlightCheckinPresenter;
import com.gartevik.ui.flightcheckin.FlightCheckinPresenter_Factory;
import com.gartevik.ui.forgotpassword.ForgotPasswordActivity;
import com.gartevik.ui.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.gartevik.ui.forgotpassword.ForgotPasswordPresenter;
import com.gartevik.ui.forgotpassword.ForgotPasswordPresenter_Factory;
import com.gartevik.ui.login.LoginActivity;
import com.gartevik.ui.login.LoginActivity_MembersInjector;
import com.gartevik.ui.login.LoginPresenter;
import com.gartevik.ui.login.LoginPresenter_Factory;
import com.gartevik.ui.lounges.LoungePassActivity;
import com.gartevik.ui.lounges.LoungePassActivity_MembersInjector;
import com.gartevik.ui.lounges.LoungePassPresenter;
import com.gartevik.ui.lounges.LoungePassPresenter_Factory;
import com.gartevik.ui.loungestabbar.LoungeFragment;
import com.gartevik.ui.loungestabbar.LoungeFragment_MembersInjector;
import com.gartevik.ui.loungestabbar.LoungePresenter;
import com.gartevik.ui.parkvia.ParkviaActivity;
import com.gartevik.ui.parkvia.ParkviaActivity_MembersInjector;
import com.gartevik.ui.parkvia.ParkviaFragment;
import com.gartevik.ui.parkvia.ParkviaFragment_MembersInjector;
import com.gartevik.ui.parkvia.ParkviaPresenter;
import com.gartevik.ui.parkvia.ParkviaPresenter_Factory;
import com.gartevik.ui.privacypolicy.PrivacyPolicyActivity;
import com.gartevik.ui.privacypolicy.PrivacyPolicyActivity_MembersInjector;
import com.gartevik.ui.profile.ProfileActivity;
import com.gartevik.ui.profile.ProfileActivity_MembersInjector;
import com.gartevik.ui.profile.ProfilePresenter;
import com.gartevik.ui.profile.changepassword.ChangePasswordActivity;
import com.gartevik.ui.profile.changepassword.ChangePasswordActivity_MembersInjector;
import com.gartevik.ui.profile.changepassword.ChangePasswordPresenter;
import com.gartevik.ui.profile.changepassword.ChangePasswordPresenter_Factory;
import com.gartevik.ui.profile.editprofile.EditProfileActivity;
import com.gartevik.ui.profile.editprofile.EditProfileActivity_MembersInjector;
import com.gartevik.ui.profile.editprofile.EditProfilePresenter;
import com.gartevik.ui.profile.editprofile.EditProfilePresenter_Factory;
import com.gartevik.ui.pwdactivation.PasswordActivationActivity;
import com.gartevik.ui.pwdactivation.PasswordActivationActivity_MembersInjector;
import com.gartevik.ui.pwdactivation.PasswordActivationPresenter;
import com.gartevik.ui.pwdactivation.PasswordActivationPresenter_Factory;
import com.gartevik.ui.register.RegisterActivity;
import com.gartevik.ui.register.RegisterActivity_MembersInjector;
import com.gartevik.ui.register.RegisterPresenter;
import com.gartevik.ui.register.RegisterPresenter_Factory;
import com.gartevik.ui.seatmap.SeatMapActivity;
import com.gartevik.ui.seatmap.SeatMapActivity_MembersInjector;
import com.gartevik.ui.seatmap.SeatMapPresenter;
import com.gartevik.ui.seatmap.SeatMapPresenter_Factory;
import com.gartevik.ui.settings.SettingsActivity;
import com.gartevik.ui.settings.SettingsActivity_MembersInjector;
import com.gartevik.ui.settings.notification.NotificationSettingsActivity;
import com.gartevik.ui.settings.notification.NotificationSettingsFragment;
import com.gartevik.ui.settings.notification.NotificationSettingsFragment_MembersInjector;
import com.gartevik.ui.settings.notification.NotificationSettingsPresenter;
import com.gartevik.ui.settings.notification.NotificationSettingsPresenter_Factory;
import com.gartevik.ui.splash.SplashActivity;
import com.gartevik.ui.splash.SplashActivity_MembersInjector;
import com.gartevik.ui.taxi.TaxiFragment;
import com.gartevik.ui.taxi.TaxiFragment_MembersInjector;
import com.gartevik.ui.taxi.TaxiPresenter;
import com.gartevik.ui.termsconditions.TermsConditionsActivity;
import com.gartevik.ui.termsconditions.TermsConditionsActivity_MembersInjector;
import com.gartevik.ui.tripdetails.ShareTripBranchHelper_Factory;
import com.gartevik.ui.tripdetails.ShareTripTranslationsProvider_Factory;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.gartevik.ui.tripdetails.TripDetailsFragment_MembersInjector;
import com.gartevik.ui.tripdetails.TripDetailsPresenter;
import com.gartevik.ui.tripdetails.TripDetailsPresenter_Factory;
import com.gartevik.ui.tripdetails.cards.BaseViewHolder;
import com.gartevik.ui.tripdetails.cards.BaseViewHolder_MembersInjector;
import com.gartevik.ui.triplist.TriplistFragment;
import com.gartevik.ui.triplist.TriplistFragment_MembersInjector;
import com.gartevik.ui.triplist.TriplistPresenter;
import com.gartevik.ui.triplist.TriplistPresenter_Factory;
import com.gartevik.ui.tripungroup.TripUngroupActivity;
import com.gartevik.ui.tripungroup.TripUngroupActivity_MembersInjector;
import com.gartevik.ui.tripungroup.TripUngroupPresenter;
import com.gartevik.ui.tutorial.TutorialActivity;
import com.gartevik.ui.tutorial.TutorialActivity_MembersInjector;
import com.gartevik.ui.tutorial.TutorialPresenter;
import com.gartevik.ui.tutorial.TutorialPresenter_Factory;
import com.gartevik.ui.weather.WeatherActivity;
import com.gartevik.ui.weather.WeatherActivity_MembersInjector;
import com.gartevik.ui.weather.WeatherPresenter;
import com.gartevik.ui.weather.WeatherPresenter_Factory;
import com.gartevik.ui.welcome.WelcomeActivity;
import com.gartevik.ui.welcome.WelcomeActivity_MembersInjector;
import com.gartevik.ui.welcome.WelcomePresenter;
import com.gartevik.ui.welcome.WelcomePresenter_Factory;
import com.gartevik.usecases.AddTripToCalendarUseCase;
import com.gartevik.usecases.FetchActivitiesUseCase;
import com.gartevik.usecases.FetchActivitiesUseCase_Factory;
import com.gartevik.usecases.FetchAirHelpUseCase;
import com.gartevik.usecases.FetchAirHelpUseCase_Factory;
import com.gartevik.usecases.FetchExRatesUseCase;
import com.gartevik.usecases.FetchExRatesUseCase_Factory;
import com.gartevik.usecases.FetchInterstitialAdUseCase;
import com.gartevik.usecases.FetchInterstitialAdUseCase_Factory;
import com.gartevik.usecases.FetchTaxiAvailabilityUseCase;
import com.gartevik.usecases.FetchTaxiAvailabilityUseCase_Factory;
import com.gartevik.usecases.FetchTimelineAdUseCase;
import com.gartevik.usecases.FetchTimelineAdUseCase_Factory;
import com.gartevik.usecases.FetchWeatherUseCase;
import com.gartevik.usecases.FetchWeatherUseCase_Factory;
import com.gartevik.usecases.OneTrustConsentManager;
import com.gartevik.usecases.StopSessionUseCase;
import com.gartevik.usecases.StopSessionUseCase_Factory;
import com.gartevik.util.DevCenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Application-scope component. Every provider below that is wrapped in DoubleCheck yields one
 * shared object for as long as this instance is kept, and those objects are also what the user and
 * fragment scopes receive.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Presenter providers at this level are not wrapped in DoubleCheck, so each get constructs a new
   * presenter. Activities receive them through DoubleCheck.lazy, so each activity instance ends up
   * holding just one presenter.
   */
  private Provider<AccountActivationPresenter> accountActivationPresenterProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  /**
   * Fields named provide...Provider come from ApplicationModule methods. The ones that initialize
   * wraps in DoubleCheck.provider build their object on the first get and return that same object
   * afterwards.
   */
  private Provider<AccountService> provideAccountServiceProvider;

  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  private Provider<AppPreferences> provideAppPreferencesProvider;

  /**
   * Not wrapped in DoubleCheck, so every get calls the module's context method again instead of
   * caching a result.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<CookieJarWrapper> provideCookieJarProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<DestinationsService> provideDestinationsServiceProvider;

  private Provider<DevCenter> provideDevCenterProvider;

  private Provider<DistilProtection> provideDistilProtectionProvider;

  private Provider<Environment> provideEnvironmentProvider;

  private Provider<ErrorFactory> provideErrorFactoryProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<HybridConfiguration> provideHybridConfigurationProvider;

  private Provider<Handler> provideMainThreadHandlerProvider;

  private Provider<NetworkStatusProvider> provideNetworkStatusProvider;

  private Provider<ToolsService> provideToolsServiceProvider;

  private Provider<TripsService> provideTripsServiceProvider;

  private Provider<AnalyticsUserProfile> provideUserAnalyticsProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<UserSession> provideUserSessionProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private Provider<TutorialPresenter> tutorialPresenterProvider;

  /**
   * Returns a brand-new UserComponentBuilder on every get. It is handed to the UserSession
   * factory, so the session can obtain builders without holding this component.
   */
  private Provider<UserComponent.Builder> userComponentBuilderProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<PasswordActivationPresenter> passwordActivationPresenterProvider;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  private Provider<OneTrustConsentManager> provideOneTrustConsentManagerProvider;

  /**
   * Kept after construction so that the user scope can call the module's context method directly
   * in stopSessionUseCase, bypassing any provider field.
   */
  private final ApplicationModule applicationModule;

  /**
   * Private, so only Builder.build reaches it, and build has already rejected a missing module.
   * initialize must run here, because every accessor and inject method reads fields that only
   * initialize assigns.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);
  }

  /**
   * Entry point for creating the component. The returned Builder needs applicationModule called
   * with a non-null module before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates every application-scope provider in dependency order. Each factory call receives the
   * current value of the fields it names, so a field must be assigned before any line that passes
   * it. Moving a line above its inputs would hand a null provider to that factory, and the first
   * get would then fail. Only the providers themselves are built here; no module object is created
   * until something calls get.
   */
  private void initialize(final ApplicationModule applicationModuleParam) {
    // Assigned first because most module methods below take the application context as an input.
    this.provideApplicationContextProvider = ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam);
    // An anonymous class is used rather than a factory, because UserComponentBuilder is an inner
    // class and needs this component as its enclosing instance. It is not memoized, so two gets
    // yield two independent builders.
    this.userComponentBuilderProvider = new Provider<UserComponent.Builder>() {
      @Override
      public UserComponent.Builder get() {
        return new UserComponentBuilder();
      }
    };
    // The cookie jar and user preferences are set before the user session, which takes both of
    // them along with the context and the builder provider.
    this.provideCookieJarProvider = DoubleCheck.provider(ApplicationModule_ProvideCookieJarFactory.create(applicationModuleParam, this.provideApplicationContextProvider));
    this.provideUserPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideUserPreferencesFactory.create(applicationModuleParam, this.provideApplicationContextProvider));
    // The session factory receives the user component builder provider, the cookie jar and user
    // preferences, so all three lines must stay above this one.
    this.provideUserSessionProvider = DoubleCheck.provider(ApplicationModule_ProvideUserSessionFactory.create(applicationModuleParam, this.provideApplicationContextProvider, this.userComponentBuilderProvider, this.provideCookieJarProvider, this.provideUserPreferencesProvider));
    this.provideNetworkStatusProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkStatusProviderFactory.create(applicationModuleParam, this.provideApplicationContextProvider));
    // The environment is read by Distil protection, the HTTP client, all four network services,
    // the hybrid configuration, the consent manager and several presenters, so it is set early.
    this.provideEnvironmentProvider = DoubleCheck.provider(ApplicationModule_ProvideEnvironmentFactory.create(applicationModuleParam, this.provideApplicationContextProvider));
    // Distil protection needs the environment, and the HTTP client on the next line needs Distil
    // protection, which fixes this ordering.
    this.provideDistilProtectionProvider = DoubleCheck.provider(ApplicationModule_ProvideDistilProtectionFactory.create(applicationModuleParam, this.provideApplicationContextProvider, this.provideEnvironmentProvider));
    // The HTTP client takes the session, cookie jar, context, network status, environment and
    // Distil protection providers, so all six must already be assigned. The account, trips, tools
    // and destinations services below take this client in turn, so it must precede them.
    this.provideHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideHttpClientFactory.create(applicationModuleParam, this.provideUserSessionProvider, this.provideCookieJarProvider, this.provideApplicationContextProvider, this.provideNetworkStatusProvider, this.provideEnvironmentProvider, this.provideDistilProtectionProvider));
    // Not memoized: it returns whatever the module method returns on each get. It is needed only
    // by the analytics service factory two lines down.
    this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam);
    this.provideDatabaseHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideDatabaseHelperFactory.create(applicationModuleParam, this.provideApplicationContextProvider));
    // Analytics takes the Application and the database helper. It is then passed to the account
    // service, user analytics, user manager, tutorial presenter and the three other network
    // services, so it sits above all of them.
    this.provideAnalyticsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsServiceFactory.create(applicationModuleParam, this.provideApplicationProvider, this.provideDatabaseHelperProvider));
    this.provideAccountServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideAccountServiceFactory.create(applicationModuleParam, this.provideHttpClientProvider, this.provideUserSessionProvider, this.provideAnalyticsServiceProvider, this.provideEnvironmentProvider));
    // User analytics is built from the analytics service, so it follows that line. It precedes the
    // user manager, which takes both.
    this.provideUserAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideUserAnalyticsFactory.create(applicationModuleParam, this.provideAnalyticsServiceProvider));
    // The user manager needs the account service, session, analytics and user analytics, so each
    // of those lines must stay above this one. Every presenter below that takes the user manager
    // shares this single instance.
    this.provideUserManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideUserManagerFactory.create(applicationModuleParam, this.provideApplicationContextProvider, this.provideAccountServiceProvider, this.provideUserSessionProvider, this.provideAnalyticsServiceProvider, this.provideUserAnalyticsProvider));
    // The error factory needs only the context, but it must come before the first presenter line,
    // which passes it.
    this.provideErrorFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvideErrorFactoryFactory.create(applicationModuleParam, this.provideApplicationContextProvider));
    // From here on the presenter providers are unscoped. Every get builds a new presenter, but all
    // those presenters share the memoized user manager and error factory.
    this.loginPresenterProvider = LoginPresenter_Factory.create(this.provideUserManagerProvider, this.provideErrorFactoryProvider);
    this.accountActivationPresenterProvider = AccountActivationPresenter_Factory.create(this.provideUserManagerProvider, this.provideErrorFactoryProvider, this.provideEnvironmentProvider);
    this.forgotPasswordPresenterProvider = ForgotPasswordPresenter_Factory.create(this.provideUserManagerProvider, this.provideErrorFactoryProvider);
    this.changePasswordPresenterProvider = ChangePasswordPresenter_Factory.create(this.provideUserManagerProvider, this.provideErrorFactoryProvider);
    // App preferences are placed before the tutorial presenter provider, their first reader in
    // this method. The splash and welcome activities and the user scope's screen presenter read
    // them later.
    this.provideAppPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideAppPreferencesFactory.create(applicationModuleParam, this.provideApplicationContextProvider));
    this.welcomePresenterProvider = WelcomePresenter_Factory.create(this.provideUserManagerProvider, this.provideErrorFactoryProvider, this.provideEnvironmentProvider);
    this.passwordActivationPresenterProvider = PasswordActivationPresenter_Factory.create(this.provideUserManagerProvider, this.provideErrorFactoryProvider, this.provideEnvironmentProvider);
    this.registerPresenterProvider = RegisterPresenter_Factory.create(this.provideUserManagerProvider, this.provideErrorFactoryProvider);
    this.tutorialPresenterProvider = TutorialPresenter_Factory.create(this.provideAppPreferencesProvider, this.provideAnalyticsServiceProvider);
    // The hybrid configuration depends only on the environment. It must precede the destinations
    // service at the end of this method, and the FAQ, privacy policy and terms screens read it as
    // well.
    this.provideHybridConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvideHybridConfigurationFactory.create(applicationModuleParam, this.provideEnvironmentProvider));
    // The DevCenter is memoized. The user-scope screen presenter, the trip details and triplist
    // fragments and the triplist presenter all receive this same instance.
    this.provideDevCenterProvider = DoubleCheck.provider(ApplicationModule_ProvideDevCenterFactory.create(applicationModuleParam, this.provideApplicationContextProvider));
    // The consent manager takes the context and the environment. Being memoized, the settings
    // screen, the triplist fragment and the fragment-scope ad use cases all share one manager.
    this.provideOneTrustConsentManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideOneTrustConsentManagerFactory.create(applicationModuleParam, this.provideApplicationContextProvider, this.provideEnvironmentProvider));
    // The trips and tools services take the same four inputs as the account service: the HTTP
    // client, session, analytics and environment.
    this.provideTripsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideTripsServiceFactory.create(applicationModuleParam, this.provideHttpClientProvider, this.provideUserSessionProvider, this.provideAnalyticsServiceProvider, this.provideEnvironmentProvider));
    // Memoized, so every fragment injected by the user or fragment scope receives the same Handler
    // instance.
    this.provideMainThreadHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvideMainThreadHandlerFactory.create(applicationModuleParam));
    this.provideToolsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideToolsServiceFactory.create(applicationModuleParam, this.provideHttpClientProvider, this.provideUserSessionProvider, this.provideAnalyticsServiceProvider, this.provideEnvironmentProvider));
    // Set last because it needs both the HTTP client and the hybrid configuration. Only the
    // user-scope check-in presenter reads it.
    this.provideDestinationsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideDestinationsServiceFactory.create(applicationModuleParam, this.provideHttpClientProvider, this.provideHybridConfigurationProvider));
  }

  /**
   * The application-level inject methods cover screens and services that run with no user
   * component. Each one delegates to a private method that sets that target's fields.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(AccountActivationActivity accountActivationActivity) {
    injectAccountActivationActivity(accountActivationActivity);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  @Override
  public void inject(PasswordActivationActivity passwordActivationActivity) {
    injectPasswordActivationActivity(passwordActivationActivity);
  }

  /**
   * Background job service. Its injection resolves five singletons immediately rather than
   * deferring them.
   */
  @Override
  public void inject(ScheduledJobsService scheduledJobsService) {
    injectScheduledJobsService(scheduledJobsService);
  }

  @Override
  public void inject(PushRegistrationIntentService pushRegistrationIntentService) {
    injectPushRegistrationIntentService(pushRegistrationIntentService);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(TutorialActivity tutorialActivity) {
    injectTutorialActivity(tutorialActivity);
  }

  @Override
  public void inject(DeepLinkActivity deepLinkActivity) {
    injectDeepLinkActivity(deepLinkActivity);
  }

  /**
   * View holders are injected from the application scope, so they only see application singletons,
   * never user-scope repositories.
   */
  @Override
  public void inject(BaseViewHolder baseViewHolder) {
    injectBaseViewHolder(baseViewHolder);
  }

  @Override
  public void inject(FaqActivity faqActivity) {
    injectFaqActivity(faqActivity);
  }

  @Override
  public void inject(PrivacyPolicyActivity privacyPolicyActivity) {
    injectPrivacyPolicyActivity(privacyPolicyActivity);
  }

  @Override
  public void inject(TermsConditionsActivity termsConditionsActivity) {
    injectTermsConditionsActivity(termsConditionsActivity);
  }

  /**
   * Returns a new builder on each call. A UserModule must be set before build, or
   * IllegalStateException is thrown. Each resulting user component owns its own user-scope
   * singletons.
   */
  @Override
  public UserComponent.Builder userComponentBuilder() {
    return new UserComponentBuilder();
  }

  /**
   * The accessors from here on expose memoized application singletons. The first call builds the
   * object, and every later call returns that same instance for the life of this component.
   */
  @Override
  public UserSession userSession() {
    return this.provideUserSessionProvider.get();
  }

  /**
   * The first call here also builds the session, cookie jar, network status provider, environment
   * and Distil protection, if none has been created yet, because the client factory takes all of
   * them.
   */
  @Override
  public OkHttpClient httpClient() {
    return this.provideHttpClientProvider.get();
  }

  @Override
  public AppPreferences appPreferences() {
    return this.provideAppPreferencesProvider.get();
  }

  @Override
  public AnalyticsService analyticsService() {
    return this.provideAnalyticsServiceProvider.get();
  }

  @Override
  public Environment environment() {
    return this.provideEnvironmentProvider.get();
  }

  @Override
  public DatabaseHelper database() {
    // Same instance that the user scope's databaseHelper accessor returns, since both read this
    // one memoized field.
    return this.provideDatabaseHelperProvider.get();
  }

  @Override
  public DevCenter devCenter() {
    return this.provideDevCenterProvider.get();
  }

  @Override
  public UserPreferences userPreferences() {
    return this.provideUserPreferencesProvider.get();
  }

  @Override
  public DistilProtection distilProtection() {
    return this.provideDistilProtectionProvider.get();
  }

  @Override
  public OneTrustConsentManager oneTrustConsentManager() {
    return this.provideOneTrustConsentManagerProvider.get();
  }

  /**
   * The presenter is wrapped in DoubleCheck.lazy. A new Lazy is created for each injected
   * activity, so no presenter is built until that activity first calls get, and it then keeps
   * reusing that one presenter. A second activity instance gets its own Lazy and therefore its own
   * presenter.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginPresenterFactory(instance, DoubleCheck.lazy(loginPresenterProvider));
    return instance;
  }

  private AccountActivationActivity injectAccountActivationActivity(AccountActivationActivity instance) {
    AccountActivationActivity_MembersInjector.injectAccountActivationPresenterFactory(instance, DoubleCheck.lazy(accountActivationPresenterProvider));
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    ForgotPasswordActivity_MembersInjector.injectForgotPasswordPresenterFactory(instance, DoubleCheck.lazy(forgotPasswordPresenterProvider));
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    ChangePasswordActivity_MembersInjector.injectChangePasswordPresenterFactory(instance, DoubleCheck.lazy(changePasswordPresenterProvider));
    return instance;
  }

  /**
   * Unlike the presenter injections, these fields are resolved eagerly. Calling get here builds
   * the session and app preferences now if neither exists yet.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectUserSession(instance, provideUserSessionProvider.get());
    SplashActivity_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
    return instance;
  }

  /**
   * Mixes both styles: the presenter is deferred behind a Lazy, while app preferences are resolved
   * during injection.
   */
  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    WelcomeActivity_MembersInjector.injectWelcomePresenterFactory(instance, DoubleCheck.lazy(welcomePresenterProvider));
    WelcomeActivity_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
    return instance;
  }

  /**
   * Same deferred pattern as login: the presenter is built only on the activity's first get, and
   * that activity reuses it afterwards.
   */
  private PasswordActivationActivity injectPasswordActivationActivity(
      PasswordActivationActivity instance) {
    PasswordActivationActivity_MembersInjector.injectPasswordActivationPresenterFactory(instance, DoubleCheck.lazy(passwordActivationPresenterProvider));
    return instance;
  }

  /**
   * Resolves five singletons at injection time. Getting the account service here also builds the
   * HTTP client chain and the analytics service on their first use.
   */
  private ScheduledJobsService injectScheduledJobsService(ScheduledJobsService instance) {
    ScheduledJobsService_MembersInjector.injectDatabase(instance, provideDatabaseHelperProvider.get());
    ScheduledJobsService_MembersInjector.injectUserSession(instance, provideUserSessionProvider.get());
    ScheduledJobsService_MembersInjector.injectAccountService(instance, provideAccountServiceProvider.get());
    ScheduledJobsService_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
    ScheduledJobsService_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Getting the user manager pulls in the account service, session, analytics and user analytics
   * if none has been built yet.
   */
  private PushRegistrationIntentService injectPushRegistrationIntentService(
      PushRegistrationIntentService instance) {
    PushRegistrationIntentService_MembersInjector.injectUserSession(instance, provideUserSessionProvider.get());
    PushRegistrationIntentService_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectRegisterPresenterFactory(instance, DoubleCheck.lazy(registerPresenterProvider));
    return instance;
  }

  /**
   * Analytics is set eagerly before the tutorial presenter's Lazy. The presenter later receives
   * that same analytics instance, because the provider is memoized.
   */
  private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
    TutorialActivity_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
    TutorialActivity_MembersInjector.injectTutorialPresenterFactory(instance, DoubleCheck.lazy(tutorialPresenterProvider));
    return instance;
  }

  /**
   * The deep link screen receives only application singletons, so its injection needs no user
   * component.
   */
  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    DeepLinkActivity_MembersInjector.injectUserSession(instance, provideUserSessionProvider.get());
    DeepLinkActivity_MembersInjector.injectDatabaseHelper(instance, provideDatabaseHelperProvider.get());
    DeepLinkActivity_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Every view holder gets the same analytics and user preferences instances, because both
   * providers are memoized.
   */
  private BaseViewHolder injectBaseViewHolder(BaseViewHolder instance) {
    BaseViewHolder_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
    BaseViewHolder_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * The FAQ, privacy policy and terms screens each take only the memoized hybrid configuration.
   * The first of them to be injected triggers the environment and configuration to be built.
   */
  private FaqActivity injectFaqActivity(FaqActivity instance) {
    FaqActivity_MembersInjector.injectHybridConfiguration(instance, provideHybridConfigurationProvider.get());
    return instance;
  }

  private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
    PrivacyPolicyActivity_MembersInjector.injectHybridConfiguration(instance, provideHybridConfigurationProvider.get());
    return instance;
  }

  private TermsConditionsActivity injectTermsConditionsActivity(TermsConditionsActivity instance) {
    TermsConditionsActivity_MembersInjector.injectHybridConfiguration(instance, provideHybridConfigurationProvider.get());
    return instance;
  }

  /**
   * build fails with IllegalStateException until a module is set. Passing null to
   * applicationModule fails at once with NullPointerException, through Preconditions.checkNotNull.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    /**
     * Private, so instances come only from DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * May be called more than once. Each call yields a separate component with its own singletons,
     * even though they all share the one module object.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(applicationModule);
    }

    /**
     * Calling this again replaces the earlier module, so the last one set is the one build uses.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * An inner class, so each UserComponentImpl it builds is tied to this application component and
   * reads that component's provider fields.
   */
  private final class UserComponentBuilder implements UserComponent.Builder {
    private UserModule userModule;

    /**
     * A null module throws NullPointerException immediately. Setting a module again replaces the
     * previous one.
     */
    @Override
    public UserComponentBuilder sessionModule(UserModule module) {
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each call creates a new user component with fresh user-scope singletons, even when called
     * repeatedly on the same builder.
     */
    @Override
    public UserComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      return new UserComponentImpl(this);
    }
  }

  /**
   * User-scope component. Providers that its initialize wraps in DoubleCheck live once per
   * instance. The trips repository, flight status repository, shortcut manager, alarm setter,
   * check-in notification manager and session binder are shared within one user component, but two
   * components hold separate copies. Application providers are reached through the enclosing
   * instance.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<ActivityRepository> activityRepositoryProvider;

    private Provider<AddTripPresenter> addTripPresenterProvider;

    private Provider<AirHelpRepository> airHelpRepositoryProvider;

    private Provider<StopSessionUseCase> stopSessionUseCaseProvider;

    private Provider<FetchActivitiesUseCase> fetchActivitiesUseCaseProvider;

    private Provider<FetchAirHelpUseCase> fetchAirHelpUseCaseProvider;

    private Provider<FetchTaxiAvailabilityUseCase> fetchTaxiAvailabilityUseCaseProvider;

    private Provider<EditProfilePresenter> editProfilePresenterProvider;

    private Provider<FlightCheckinPresenter> flightCheckinPresenterProvider;

    private Provider<FetchExRatesUseCase> fetchExRatesUseCaseProvider;

    private Provider<FetchWeatherUseCase> fetchWeatherUseCaseProvider;

    private Provider<LoungePassPresenter> loungePassPresenterProvider;

    private Provider<ParkviaPresenter> parkviaPresenterProvider;

    private Provider<CarRentalPresenter> carRentalPresenterProvider;

    private Provider<AlarmSetter> provideAlarmSetterProvider;

    private Provider<AndroidCalendars> provideAndroidCalendarsProvider;

    private Provider<AddTripToCalendarUseCase> provideCalendarHelperProvider;

    private Provider<CmtShortcutManager> provideCmtShortcutManagerProvider;

    private Provider<FirebaseRemoteConfigProvider> provideFirebaseRemoteConfigProvider;

    private Provider<TripNotificationManager> provideCheckinNotificationManagerProvider;

    private Provider<FlightStatusRepository> provideFlightStatusRepositoryProvider;

    private Provider<TripsRepository> provideTripsRepositoryProvider;

    private Provider<ProfileWatcher> profileWatcherProvider;

    private Provider<TriplistWatcher> triplistWatcherProvider;

    private Provider<TripDetailsPresenter> tripDetailsPresenterProvider;

    private Provider<SeatMapRepository> seatMapRepositoryProvider;

    private Provider<SeatMapPresenter> seatMapPresenterProvider;

    private Provider<WeatherRepository> weatherRepositoryProvider;

    private Provider<WeatherPresenter> weatherPresenterProvider;

    private Provider<NotificationSettingsPresenter> notificationSettingsPresenterProvider;

    private Provider<ExchangeRatesRepository> exchangeRatesRepositoryProvider;

    private Provider<TaxiRepository> taxiRepositoryProvider;

    private Provider<MainScreenPresenter> mainScreenPresenterProvider;

    private Provider<CalendarSynchronizer> calendarSynchronizerProvider;

    private Provider<UserSessionScreenPresenter> userSessionScreenPresenterProvider;

    private Provider<UserSessionComponentsBinder> userSessionComponentsBinderProvider;

    private Provider<Covid19Presenter> covid19PresenterProvider;

    /**
     * Raw-typed Provider fields, so get would return Object. They are only passed into other
     * factories and are never read here for a typed value.
     */
    private Provider shareTripTranslationsProvider;

    private Provider shareTripBranchHelperProvider;

    /**
     * initialize runs in the constructor so that every provider field is set before any inject or
     * accessor call. Only builder.userModule is taken from the builder.
     */
    private UserComponentImpl(final UserComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Private helpers like this one call the constructor on each invocation, with no caching, so
     * every injection gets a new instance. Their singleton arguments still come from memoized
     * providers. This one also makes a new ForwardAnalyticsListener for each presenter it builds.
     */
    private EtrManagementPresenter etrManagementPresenter() {
      return new EtrManagementPresenter(provideEnvironmentProvider.get(), provideHybridConfigurationProvider.get(), this.provideTripsRepositoryProvider.get(), provideUserSessionProvider.get(), provideAnalyticsServiceProvider.get(), forwardAnalyticsListener(), this.provideCmtShortcutManagerProvider.get());
    }

    /**
     * TaxiFragment gets a fresh presenter per injection, built immediately. This differs from the
     * screens that receive a Lazy and build their presenter on first use.
     */
    private TaxiPresenter taxiPresenter() {
      return new TaxiPresenter(this.provideTripsRepositoryProvider.get(), provideErrorFactoryProvider.get(), provideEnvironmentProvider.get(), provideAnalyticsServiceProvider.get(), provideUserSessionProvider.get());
    }

    private ActivitiesPresenter activitiesPresenter() {
      return new ActivitiesPresenter(provideEnvironmentProvider.get());
    }

    private ForwardAnalyticsListener forwardAnalyticsListener() {
      return new ForwardAnalyticsListener(provideAnalyticsServiceProvider.get());
    }

    private ParkviaPresenter parkviaPresenter() {
      return new ParkviaPresenter(provideEnvironmentProvider.get());
    }

    private LoungePresenter loungePresenter() {
      return new LoungePresenter(provideEnvironmentProvider.get());
    }

    /**
     * Each ProfilePresenter is built with its own new StopSessionUseCase from the helper below.
     */
    private ProfilePresenter profilePresenter() {
      return new ProfilePresenter(provideErrorFactoryProvider.get(), provideAnalyticsServiceProvider.get(), stopSessionUseCase());
    }

    /**
     * Calls the module's context method directly, using the stored module, instead of going
     * through provideApplicationContextProvider. Both paths reach the same module method.
     */
    private StopSessionUseCase stopSessionUseCase() {
      return new StopSessionUseCase(ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(applicationModule), provideUserSessionProvider.get());
    }

    /**
     * Built afresh per injection, as is BoardingPassPresenter below. The trips repository they
     * receive is the memoized user-scope one.
     */
    private TripUngroupPresenter tripUngroupPresenter() {
      return new TripUngroupPresenter(provideDatabaseHelperProvider.get(), provideAnalyticsServiceProvider.get(), this.provideTripsRepositoryProvider.get(), provideErrorFactoryProvider.get());
    }

    private BoardingPassPresenter boardingPassPresenter() {
      return new BoardingPassPresenter(this.provideTripsRepositoryProvider.get(), provideDatabaseHelperProvider.get(), provideErrorFactoryProvider.get(), provideAnalyticsServiceProvider.get(), provideUserSessionProvider.get());
    }

    /**
     * Creates the user-scope providers in dependency order. Each factory receives the current
     * field values, so a field must be set before the line that passes it. Fields of the outer
     * component are already set, because the outer initialize ran in its constructor. build has
     * guaranteed that builder.userModule is non-null.
     */
    private void initialize(final UserComponentBuilder builder) {
      this.userSessionScreenPresenterProvider = UserSessionScreenPresenter_Factory.create(provideAppPreferencesProvider, provideDevCenterProvider);
      // The trips repository comes first among user-scope providers, because the main screen, add
      // trip, trip details, seat map, weather, check-in, shortcut manager, notification manager
      // and binder providers all take it.
      this.provideTripsRepositoryProvider = DoubleCheck.provider(UserModule_ProvideTripsRepositoryFactory.create(builder.userModule, provideDatabaseHelperProvider, provideAnalyticsServiceProvider, provideTripsServiceProvider));
      this.mainScreenPresenterProvider = MainScreenPresenter_Factory.create(provideUserManagerProvider, provideTripsRepositoryProvider, provideErrorFactoryProvider);
      this.addTripPresenterProvider = AddTripPresenter_Factory.create(provideTripsRepositoryProvider, provideErrorFactoryProvider, provideUserSessionProvider);
      // The flight status repository is memoized per user component. Trip details and the session
      // binder share it.
      this.provideFlightStatusRepositoryProvider = DoubleCheck.provider(UserModule_ProvideFlightStatusRepositoryFactory.create(builder.userModule, provideDatabaseHelperProvider, provideTripsServiceProvider));
      // The translations provider feeds the branch helper on the next line, so it must be set
      // first.
      this.shareTripTranslationsProvider = ShareTripTranslationsProvider_Factory.create(provideApplicationContextProvider);
      this.shareTripBranchHelperProvider = ShareTripBranchHelper_Factory.create(provideHybridConfigurationProvider, provideEnvironmentProvider, shareTripTranslationsProvider);
      // The assignment inside the argument list sets provideAndroidCalendarsProvider here. The
      // calendar synchronizer further down reads that field, so this line must stay above it.
      // CalendarEntryGenerator_Factory.create() takes no arguments and is called again for the
      // synchronizer, giving each consumer its own factory.
      this.provideCalendarHelperProvider = UserModule_ProvideCalendarHelperFactory.create(builder.userModule, provideAndroidCalendarsProvider = UserModule_ProvideAndroidCalendarsFactory.create(builder.userModule), provideDatabaseHelperProvider, provideAnalyticsServiceProvider, CalendarEntryGenerator_Factory.create());
      // Each fetch use case provider wraps the repository provider set on the line before it. Both
      // are unscoped, so every use case gets its own new repository.
      this.exchangeRatesRepositoryProvider = ExchangeRatesRepository_Factory.create(provideToolsServiceProvider, provideDatabaseHelperProvider);
      this.fetchExRatesUseCaseProvider = FetchExRatesUseCase_Factory.create(exchangeRatesRepositoryProvider);
      this.weatherRepositoryProvider = WeatherRepository_Factory.create(provideDatabaseHelperProvider, provideTripsServiceProvider);
      this.fetchWeatherUseCaseProvider = FetchWeatherUseCase_Factory.create(weatherRepositoryProvider);
      this.taxiRepositoryProvider = TaxiRepository_Factory.create(provideDatabaseHelperProvider, provideToolsServiceProvider);
      this.fetchTaxiAvailabilityUseCaseProvider = FetchTaxiAvailabilityUseCase_Factory.create(taxiRepositoryProvider);
      this.airHelpRepositoryProvider = AirHelpRepository_Factory.create(provideDatabaseHelperProvider, provideToolsServiceProvider);
      // Not memoized, so each get calls the module method again. The AirHelp use case and the
      // fragment-scope triplist presenter both receive this provider.
      this.provideFirebaseRemoteConfigProvider = UserModule_ProvideFirebaseRemoteConfigFactory.create(builder.userModule);
      this.fetchAirHelpUseCaseProvider = FetchAirHelpUseCase_Factory.create(airHelpRepositoryProvider, provideFirebaseRemoteConfigProvider);
      this.activityRepositoryProvider = ActivityRepository_Factory.create(provideDatabaseHelperProvider, provideToolsServiceProvider);
      this.fetchActivitiesUseCaseProvider = FetchActivitiesUseCase_Factory.create(activityRepositoryProvider);
      // The trip details presenter takes twelve providers, including the five fetch use cases, the
      // calendar helper and the share-trip branch helper, so every one of them must be set above
      // this line.
      this.tripDetailsPresenterProvider = TripDetailsPresenter_Factory.create(provideErrorFactoryProvider, provideTripsRepositoryProvider, provideFlightStatusRepositoryProvider, provideAnalyticsServiceProvider, provideUserSessionProvider, shareTripBranchHelperProvider, provideCalendarHelperProvider, fetchExRatesUseCaseProvider, fetchWeatherUseCaseProvider, fetchTaxiAvailabilityUseCaseProvider, fetchAirHelpUseCaseProvider, fetchActivitiesUseCaseProvider);
      // The seat map repository is unscoped, so each seat map presenter built from the next line
      // gets its own repository.
      this.seatMapRepositoryProvider = SeatMapRepository_Factory.create(provideDatabaseHelperProvider, provideTripsServiceProvider);
      this.seatMapPresenterProvider = SeatMapPresenter_Factory.create(provideTripsRepositoryProvider, seatMapRepositoryProvider, provideHybridConfigurationProvider, provideErrorFactoryProvider);
      // Reuses the unscoped weather repository provider from above, so this presenter gets a
      // separate repository from the one inside the fetch weather use case.
      this.weatherPresenterProvider = WeatherPresenter_Factory.create(provideErrorFactoryProvider, provideTripsRepositoryProvider, weatherRepositoryProvider);
      this.notificationSettingsPresenterProvider = NotificationSettingsPresenter_Factory.create(provideErrorFactoryProvider, provideUserManagerProvider);
      this.flightCheckinPresenterProvider = FlightCheckinPresenter_Factory.create(provideDestinationsServiceProvider, provideTripsRepositoryProvider, provideUserSessionProvider, provideAnalyticsServiceProvider);
      // An unscoped provider for the same use case that stopSessionUseCase() builds by hand. The
      // edit profile presenter on the next line takes this provider.
      this.stopSessionUseCaseProvider = StopSessionUseCase_Factory.create(provideApplicationContextProvider, provideUserSessionProvider);
      this.editProfilePresenterProvider = EditProfilePresenter_Factory.create(provideErrorFactoryProvider, provideUserManagerProvider, stopSessionUseCaseProvider);
      // Memoized per user component. MainNavigator, EtrManagementPresenter and the session binder
      // all share this single shortcut manager.
      this.provideCmtShortcutManagerProvider = DoubleCheck.provider(UserModule_ProvideCmtShortcutManagerFactory.create(builder.userModule, provideApplicationContextProvider, provideTripsRepositoryProvider));
      this.loungePassPresenterProvider = LoungePassPresenter_Factory.create(provideEnvironmentProvider);
      this.parkviaPresenterProvider = ParkviaPresenter_Factory.create(provideEnvironmentProvider);
      this.carRentalPresenterProvider = CarRentalPresenter_Factory.create(provideEnvironmentProvider, provideAnalyticsServiceProvider, provideUserSessionProvider);
      // Reads provideAndroidCalendarsProvider, which only exists after the calendar helper line
      // above has run its embedded assignment.
      this.calendarSynchronizerProvider = CalendarSynchronizer_Factory.create(provideApplicationContextProvider, provideDatabaseHelperProvider, provideAndroidCalendarsProvider, CalendarEntryGenerator_Factory.create(), provideUserPreferencesProvider);
      this.covid19PresenterProvider = Covid19Presenter_Factory.create(provideUserSessionProvider, provideEnvironmentProvider, provideAnalyticsServiceProvider, provideHybridConfigurationProvider);
      // The alarm setter must precede the check-in notification manager, which takes it.
      this.provideAlarmSetterProvider = DoubleCheck.provider(UserModule_ProvideAlarmSetterFactory.create(builder.userModule, provideApplicationContextProvider));
      this.provideCheckinNotificationManagerProvider = DoubleCheck.provider(UserModule_ProvideCheckinNotificationManagerFactory.create(builder.userModule, provideAlarmSetterProvider, provideTripsRepositoryProvider, provideDatabaseHelperProvider));
      this.triplistWatcherProvider = TriplistWatcher_Factory.create(provideDatabaseHelperProvider, provideUserAnalyticsProvider);
      this.profileWatcherProvider = ProfileWatcher_Factory.create(provideAnalyticsServiceProvider);
      // Set last because it takes eight providers built in this method: session, check-in
      // notification manager, trips repository, flight status repository, both watchers, calendar
      // synchronizer and shortcut manager. It is memoized, so binder() returns the same object for
      // this user component.
      this.userSessionComponentsBinderProvider = DoubleCheck.provider(UserSessionComponentsBinder_Factory.create(provideUserSessionProvider, provideCheckinNotificationManagerProvider, provideTripsRepositoryProvider, provideFlightStatusRepositoryProvider, triplistWatcherProvider, profileWatcherProvider, calendarSynchronizerProvider, provideCmtShortcutManagerProvider));
    }

    /**
     * User-scope injection targets. These can reach both user and application singletons, unlike
     * the outer component's targets.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(AddTripActivity addTripActivity) {
      injectAddTripActivity(addTripActivity);
    }

    @Override
    public void inject(TripDetailsFragment tripDetailsFragment) {
      injectTripDetailsFragment(tripDetailsFragment);
    }

    @Override
    public void inject(SeatMapActivity seatMapActivity) {
      injectSeatMapActivity(seatMapActivity);
    }

    @Override
    public void inject(WeatherActivity weatherActivity) {
      injectWeatherActivity(weatherActivity);
    }

    @Override
    public void inject(NotificationSettingsActivity notificationSettingsActivity) {
      injectNotificationSettingsActivity(notificationSettingsActivity);
    }

    @Override
    public void inject(NotificationSettingsFragment notificationSettingsFragment) {
      injectNotificationSettingsFragment(notificationSettingsFragment);
    }

    @Override
    public void inject(TaxiFragment taxiFragment) {
      injectTaxiFragment(taxiFragment);
    }

    @Override
    public void inject(FlightCheckinActivity flightCheckinActivity) {
      injectFlightCheckinActivity(flightCheckinActivity);
    }

    @Override
    public void inject(AboutActivity aboutActivity) {
      injectAboutActivity(aboutActivity);
    }

    @Override
    public void inject(EditProfileActivity editProfileActivity) {
      injectEditProfileActivity(editProfileActivity);
    }

    @Override
    public void inject(ActivitiesFragment activitiesFragment) {
      injectActivitiesFragment(activitiesFragment);
    }

    @Override
    public void inject(EtrManagementActivity etrManagementActivity) {
      injectEtrManagementActivity(etrManagementActivity);
    }

    @Override
    public void inject(ParkviaFragment parkviaFragment) {
      injectParkviaFragment(parkviaFragment);
    }

    @Override
    public void inject(LoungeFragment loungeFragment) {
      injectLoungeFragment(loungeFragment);
    }

    @Override
    public void inject(LoungePassActivity loungePassActivity) {
      injectLoungePassActivity(loungePassActivity);
    }

    @Override
    public void inject(ParkviaActivity parkviaActivity) {
      injectParkviaActivity(parkviaActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(BoardingPassActivity boardingPassActivity) {
      injectBoardingPassActivity(boardingPassActivity);
    }

    @Override
    public void inject(CarRentalActivity carRentalActivity) {
      injectCarRentalActivity(carRentalActivity);
    }

    @Override
    public void inject(TripUngroupActivity tripUngroupActivity) {
      injectTripUngroupActivity(tripUngroupActivity);
    }

    @Override
    public void inject(Covid19Activity covid19Activity) {
      injectCovid19Activity(covid19Activity);
    }

    @Override
    public void inject(MainNavigator mainNavigator) {
      injectMainNavigator(mainNavigator);
    }

    /**
     * The field belongs to the outer component, so this is the same database helper the
     * application scope hands out.
     */
    @Override
    public DatabaseHelper databaseHelper() {
      return provideDatabaseHelperProvider.get();
    }

    /**
     * Memoized per user component, so every caller of this component receives the same repository.
     */
    @Override
    public TripsRepository dataStore() {
      return this.provideTripsRepositoryProvider.get();
    }

    /**
     * Builds a new AirHelpRepository on every call rather than going through
     * airHelpRepositoryProvider. Neither path caches its result.
     */
    @Override
    public AirHelpRepository airHelpRepository() {
      return new AirHelpRepository(provideDatabaseHelperProvider.get(), provideToolsServiceProvider.get());
    }

    @Override
    public UserSessionComponentsBinder binder() {
      // The first call builds the binder and, through its inputs, the notification manager, alarm
      // setter, repositories and shortcut manager if they do not exist yet.
      return this.userSessionComponentsBinderProvider.get();
    }

    @Override
    public AlarmSetter alarmSetter() {
      return this.provideAlarmSetterProvider.get();
    }

    @Override
    public TripNotificationManager tripNotificationManager() {
      // Same instance the session binder was given, since both read one memoized provider.
      return this.provideCheckinNotificationManagerProvider.get();
    }

    /**
     * Returns a new builder on each call. A FragmentModule must be set before build.
     */
    @Override
    public FragmentComponent.Builder fragmentComponentBuilder() {
      return new FragmentComponentBuilder();
    }

    /**
     * Fields declared by the shared activity base are set first, then those of the subclass. The
     * same three base fields are set this way in every activity injection below. The network
     * status provider and user analytics are resolved now, while the screen presenters arrive as
     * Lazy wrappers.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      MainActivity_MembersInjector.injectMainScreenPresenterFactory(instance, DoubleCheck.lazy(mainScreenPresenterProvider));
      MainActivity_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      MainActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      return instance;
    }

    private AddTripActivity injectAddTripActivity(AddTripActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      AddTripActivity_MembersInjector.injectPresenterFactory(instance, DoubleCheck.lazy(addTripPresenterProvider));
      return instance;
    }

    /**
     * Fragment injections set the base fragment's main-thread Handler first, using the one
     * memoized instance. The trip details presenter stays deferred, while the DevCenter is
     * resolved now.
     */
    private TripDetailsFragment injectTripDetailsFragment(TripDetailsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      TripDetailsFragment_MembersInjector.injectPresenterFactory(instance, DoubleCheck.lazy(tripDetailsPresenterProvider));
      TripDetailsFragment_MembersInjector.injectDevCenter(instance, provideDevCenterProvider.get());
      return instance;
    }

    private SeatMapActivity injectSeatMapActivity(SeatMapActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      SeatMapActivity_MembersInjector.injectSeatMapPresenterFactory(instance, DoubleCheck.lazy(seatMapPresenterProvider));
      return instance;
    }

    private WeatherActivity injectWeatherActivity(WeatherActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      WeatherActivity_MembersInjector.injectWeatherPresenterFactory(instance, DoubleCheck.lazy(weatherPresenterProvider));
      WeatherActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      return instance;
    }

    /**
     * The notification settings activity takes only the base class fields. Its fragment is
     * injected separately with its own presenter Lazy.
     */
    private NotificationSettingsActivity injectNotificationSettingsActivity(
        NotificationSettingsActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      return instance;
    }

    private NotificationSettingsFragment injectNotificationSettingsFragment(
        NotificationSettingsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      NotificationSettingsFragment_MembersInjector.injectPresenterFactory(instance, DoubleCheck.lazy(notificationSettingsPresenterProvider));
      return instance;
    }

    /**
     * taxiPresenter() builds the presenter immediately, so its trips repository, error factory,
     * environment, analytics and session are all resolved during injection.
     */
    private TaxiFragment injectTaxiFragment(TaxiFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      TaxiFragment_MembersInjector.injectTaxiPresenter(instance, taxiPresenter());
      return instance;
    }

    /**
     * The check-in presenter stays deferred. When it is built it pulls in the destinations service
     * and, through it, the HTTP client.
     */
    private FlightCheckinActivity injectFlightCheckinActivity(FlightCheckinActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      FlightCheckinActivity_MembersInjector.injectPresenterFactory(instance, DoubleCheck.lazy(flightCheckinPresenterProvider));
      return instance;
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      return instance;
    }

    /**
     * Each edit profile presenter built from the Lazy gets its own StopSessionUseCase, because
     * that provider is unscoped.
     */
    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      EditProfileActivity_MembersInjector.injectPresenterFactory(instance, DoubleCheck.lazy(editProfilePresenterProvider));
      return instance;
    }

    /**
     * Creates a new ActivitiesPresenter per fragment, built during injection.
     */
    private ActivitiesFragment injectActivitiesFragment(ActivitiesFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      ActivitiesFragment_MembersInjector.injectPresenter(instance, activitiesPresenter());
      return instance;
    }

    /**
     * etrManagementPresenter() resolves the trips repository and shortcut manager now, building
     * them if this user component has not done so yet.
     */
    private EtrManagementActivity injectEtrManagementActivity(EtrManagementActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      EtrManagementActivity_MembersInjector.injectPresenter(instance, etrManagementPresenter());
      return instance;
    }

    private ParkviaFragment injectParkviaFragment(ParkviaFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      ParkviaFragment_MembersInjector.injectPresenter(instance, parkviaPresenter());
      return instance;
    }

    private LoungeFragment injectLoungeFragment(LoungeFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      LoungeFragment_MembersInjector.injectPresenter(instance, loungePresenter());
      return instance;
    }

    /**
     * The lounge pass presenter takes only the environment and is deferred behind a Lazy. The
     * lounge tab fragment instead gets an eagerly built LoungePresenter.
     */
    private LoungePassActivity injectLoungePassActivity(LoungePassActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      LoungePassActivity_MembersInjector.injectLoungePassPresenterFactory(instance, DoubleCheck.lazy(loungePassPresenterProvider));
      return instance;
    }

    private ParkviaActivity injectParkviaActivity(ParkviaActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      ParkviaActivity_MembersInjector.injectParkviaPresenterFactory(instance, DoubleCheck.lazy(parkviaPresenterProvider));
      return instance;
    }

    /**
     * ProfileActivity gets an eagerly built presenter carrying its own new StopSessionUseCase. It
     * also receives the session singleton directly.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      ProfileActivity_MembersInjector.injectProfilePresenter(instance, profilePresenter());
      ProfileActivity_MembersInjector.injectUserSession(instance, provideUserSessionProvider.get());
      return instance;
    }

    /**
     * The settings screen takes four application singletons in addition to the base fields,
     * including the shared consent manager.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      SettingsActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      SettingsActivity_MembersInjector.injectDatabaseHelper(instance, provideDatabaseHelperProvider.get());
      SettingsActivity_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      SettingsActivity_MembersInjector.injectOneTrustConsentManager(instance, provideOneTrustConsentManagerProvider.get());
      return instance;
    }

    /**
     * The boarding pass presenter is built now, so the trips repository, database helper, error
     * factory, analytics and session resolve during injection.
     */
    private BoardingPassActivity injectBoardingPassActivity(BoardingPassActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      BoardingPassActivity_MembersInjector.injectPresenter(instance, boardingPassPresenter());
      return instance;
    }

    private CarRentalActivity injectCarRentalActivity(CarRentalActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      CarRentalActivity_MembersInjector.injectPresenterFactory(instance, DoubleCheck.lazy(carRentalPresenterProvider));
      return instance;
    }

    /**
     * Analytics is injected twice here: directly into the activity, and inside the new
     * TripUngroupPresenter. Both receive the same memoized instance.
     */
    private TripUngroupActivity injectTripUngroupActivity(TripUngroupActivity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      TripUngroupActivity_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      TripUngroupActivity_MembersInjector.injectPresenter(instance, tripUngroupPresenter());
      return instance;
    }

    private Covid19Activity injectCovid19Activity(Covid19Activity instance) {
      UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, provideNetworkStatusProvider.get());
      UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, provideUserAnalyticsProvider.get());
      UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterProvider));
      Covid19Activity_MembersInjector.injectCovid19PresenterFactory(instance, DoubleCheck.lazy(covid19PresenterProvider));
      return instance;
    }

    /**
     * MainNavigator has no base class fields. Analytics and the shortcut manager are resolved
     * immediately.
     */
    private MainNavigator injectMainNavigator(MainNavigator instance) {
      MainNavigator_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      MainNavigator_MembersInjector.injectCmtShortcutManager(instance, provideCmtShortcutManagerProvider.get());
      return instance;
    }

    /**
     * A null module is rejected at once with NullPointerException. A missing module is rejected at
     * build with IllegalStateException.
     */
    private final class FragmentComponentBuilder implements FragmentComponent.Builder {
      private FragmentModule fragmentModule;

      @Override
      public FragmentComponentBuilder fragmentScopeModule(FragmentModule module) {
        this.fragmentModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public FragmentComponent build() {
        if (fragmentModule == null) {
          throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
        }
        return new FragmentComponentImpl(this);
      }
    }

    /**
     * Fragment-scope component nested in a user component. Its providers combine its own with the
     * user and application ones. The Xandr ad fetcher is memoized per fragment component, and the
     * other providers here are unscoped.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      private Provider<FetchTimelineAdUseCase> fetchTimelineAdUseCaseProvider;

      private Provider<XandrAdFetcher> provideXandrAdFetcherProvider;

      private Provider<AdvertisementFetcher> advertisementFetcherProvider;

      private Provider<FetchInterstitialAdUseCase> fetchInterstitialAdUseCaseProvider;

      private Provider<TriplistPresenter> triplistPresenterProvider;

      /**
       * A fresh set of providers per instance, so each fragment component gets its own Xandr
       * fetcher.
       */
      private FragmentComponentImpl(final FragmentComponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Order: the Xandr fetcher, then the AdvertisementFetcher wrapping it, then the two ad use
       * cases that take the advertisement fetcher, then the triplist presenter that takes both use
       * cases. Each use case get builds a new AdvertisementFetcher, but all of them share this
       * component's single Xandr fetcher.
       */
      private void initialize(final FragmentComponentBuilder builder) {
        this.provideXandrAdFetcherProvider = DoubleCheck.provider(FragmentModule_ProvideXandrAdFetcherFactory.create(builder.fragmentModule, provideAnalyticsServiceProvider, provideEnvironmentProvider));
        this.advertisementFetcherProvider = AdvertisementFetcher_Factory.create(provideXandrAdFetcherProvider);
        this.fetchTimelineAdUseCaseProvider = FetchTimelineAdUseCase_Factory.create(advertisementFetcherProvider, provideDatabaseHelperProvider, provideTripsRepositoryProvider, provideOneTrustConsentManagerProvider);
        this.fetchInterstitialAdUseCaseProvider = FetchInterstitialAdUseCase_Factory.create(advertisementFetcherProvider, provideDatabaseHelperProvider, provideTripsRepositoryProvider, provideOneTrustConsentManagerProvider);
        // Besides the two fragment-scope use cases, the presenter reads three user-scope providers
        // (trips repository, AirHelp use case, remote config) and seven application providers.
        // Each get builds a new presenter.
        this.triplistPresenterProvider = TriplistPresenter_Factory.create(provideTripsRepositoryProvider, provideErrorFactoryProvider, provideUserSessionProvider, provideAnalyticsServiceProvider, provideUserAnalyticsProvider, fetchAirHelpUseCaseProvider, fetchTimelineAdUseCaseProvider, fetchInterstitialAdUseCaseProvider, provideFirebaseRemoteConfigProvider, provideOneTrustConsentManagerProvider, provideDevCenterProvider, provideAppPreferencesProvider);
      }

      @Override
      public void inject(TriplistFragment triplistFragment) {
        injectTriplistFragment(triplistFragment);
      }

      /**
       * The base handler is set first, then the DevCenter and consent manager are resolved
       * immediately. The presenter stays behind a Lazy until the fragment first asks for it, and
       * that fragment then keeps the same presenter.
       */
      private TriplistFragment injectTriplistFragment(TriplistFragment instance) {
        BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
        TriplistFragment_MembersInjector.injectDevCenter(instance, provideDevCenterProvider.get());
        TriplistFragment_MembersInjector.injectOneTrustConsentManager(instance, provideOneTrustConsentManagerProvider.get());
        TriplistFragment_MembersInjector.injectTriplistPresenterFactory(instance, DoubleCheck.lazy(triplistPresenterProvider));
        return instance;
      }
    }
  }
}
