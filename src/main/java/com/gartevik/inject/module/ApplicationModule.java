/*
 * Supplies the application-wide bindings for ApplicationComponent: the Application doubling as
 * Context, an OkHttpClient with its interceptor chain, network service clients built on that
 * client, preferences, session, analytics, cookie storage and a main-looper Handler. No provider
 * here carries a scope, so Dagger runs a method afresh on every request; each injection of
 * AccountService, for example, asks for its own OkHttpClient, UserSession, AnalyticsService and
 * Environment. Providers depend on one another only through their parameters, and Dagger decides
 * the call order from them. The only link to the child graph is UserSession, which receives
 * UserComponent.Builder.
 */
package com.gartevik.inject.module;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gartevik.analytics.AggregateAnalyticsService;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.FirebaseAnalyticsService;
import com.gartevik.analytics.ParametersProviderImpl;
import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorFactoryImpl;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.CookieJarWrapper;
import com.gartevik.data.UserManager;
import com.gartevik.data.local.AppPreferences;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.inject.component.UserComponent;
import com.gartevik.network.AccountService;
import com.gartevik.network.AuthorizationInterceptor;
import com.gartevik.network.DestinationsService;
import com.gartevik.network.DistilProtection;
import com.gartevik.network.DistilProtectionImpl;
import com.gartevik.network.HttpLoggingInterceptor;
import com.gartevik.network.NetworkStatusInterceptor;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.network.NoOpDistilProtection;
import com.gartevik.network.QueryParametersInterceptor;
import com.gartevik.network.ToolsService;
import com.gartevik.network.TripsService;
import com.gartevik.network.UserAgentInterceptor;
import com.gartevik.usecases.OneTrustConsentManager;
import com.gartevik.util.DevCenter;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class ApplicationModule {

    public static final String MAIN_THREAD_HANDLER = "main_thread_handler";
    /**
     * Stored once and returned for both Application and Context, so every Context handed out by
     * this graph is the application context.
     */
    protected final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    Context provideApplicationContext() {
        return this.application;
    }

    @Provides
    OkHttpClient provideHttpClient(UserSession userSession,
                                   CookieJarWrapper cookieJarWrapper, Context context,
                                   NetworkStatusProvider networkStatusProvider, Environment env,
                                   DistilProtection distilProtection) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        // Reads may wait 70 seconds while connects give up after 5, so slow responses are
        // tolerated but unreachable hosts fail fast.
        builder.readTimeout(70, TimeUnit.SECONDS);
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.cookieJar(cookieJarWrapper);
        // Application interceptors run in the order added, each seeing the request as changed by
        // those before it; this one runs first, ahead of logging.
        builder.addInterceptor(new NetworkStatusInterceptor(context, networkStatusProvider));

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Added before the query, authorization and user agent interceptors, so it sees the
        // request without any changes those later steps make.
        builder.addInterceptor(loggingInterceptor);

        builder.addInterceptor(new QueryParametersInterceptor(env));
        builder.addInterceptor(new AuthorizationInterceptor(userSession, env, distilProtection));
        builder.addInterceptor(new UserAgentInterceptor());
        // As a network interceptor it runs for each actual network exchange once a connection
        // exists, after all the application interceptors above.
        builder.addNetworkInterceptor(new StethoInterceptor());
        return builder.build();
    }

    @Provides
    ErrorFactory provideErrorFactory(Context context) {
        return new ErrorFactoryImpl(context);
    }

    @Provides
    DistilProtection provideDistilProtection(Context context, Environment env) {
        // The host check is a plain prefix match on the URL string; an http scheme or any other
        // host takes the no-op branch.
        String serverUrl = env.serverUrl();
        // Protection is only active against the production servers
        if (serverUrl.startsWith("https://www.travel-hub.example") || serverUrl.startsWith("https://travel-hub.example")) {
            try {
                return new DistilProtectionImpl(context);
            } catch (MalformedURLException e) {
                // Provider.get() cannot throw checked exceptions, so the failure is rethrown
                // unchecked and reaches whichever caller requested the binding.
                throw new RuntimeException("Distil protection creation error", e);
            }
        } else {
            return new NoOpDistilProtection();
        }
    }

    @Provides
    DatabaseHelper provideDatabaseHelper(Context appContext) {
        return new DatabaseHelper(appContext);
    }

    @Provides
    AnalyticsService provideAnalyticsService(Application application, DatabaseHelper databaseHelper) {
        // A single parameters provider, backed by DatabaseHelper, is shared by the aggregate and
        // the Firebase service.
        ParametersProviderImpl parametersProvider = new ParametersProviderImpl(databaseHelper);

        AggregateAnalyticsService analyticsService = new AggregateAnalyticsService(parametersProvider);
        // Only one backend is registered; the aggregate is what callers receive as
        // AnalyticsService.
        analyticsService.add(new FirebaseAnalyticsService(application, parametersProvider));

        return analyticsService;
    }

    /**
     * The account, trips and tools clients are each built by their own static Factory from the
     * same client, session, analytics and environment; DestinationsService takes
     * HybridConfiguration instead.
     */
    @Provides
    AccountService provideAccountService(OkHttpClient httpClient,
                                         UserSession userSession,
                                         AnalyticsService analyticsService,
                                         Environment env) {
        return AccountService.Factory.makeAccountService(httpClient, userSession, analyticsService, env);
    }

    @Provides
    TripsService provideTripsService(OkHttpClient httpClient,
                                     UserSession userSession,
                                     AnalyticsService analyticsService,
                                     Environment env) {
        return TripsService.Factory.makeTripsService(httpClient, userSession, analyticsService, env);
    }

    @Provides
    ToolsService provideToolsService(OkHttpClient httpClient,
                                     UserSession userSession,
                                     AnalyticsService analyticsService,
                                     Environment env) {
        return ToolsService.Factory.makeToolsService(httpClient, userSession, analyticsService, env);
    }

    @Provides
    DestinationsService provideDestinationsService(OkHttpClient httpClient,
                                     HybridConfiguration hybridConfiguration) {
    	return DestinationsService.Factory.make(httpClient, hybridConfiguration);
    }

    @Provides
    UserPreferences provideUserPreferences(Context context) {
        return new UserPreferences(context);
    }

    @Provides
    UserSession provideUserSession(Context context, UserComponent.Builder componentBuilder,
                                   CookieJarWrapper cookieJarWrapper, UserPreferences userPreferences) {
        // The session is handed the child graph's builder; no other provider in this module
        // receives UserComponent.Builder.
        UserSession session = new UserSession(context, componentBuilder, userPreferences);
        // Registers the cookie jar through addOnLogoutListener, so session logout reaches it.
        session.addOnLogoutListener(cookieJarWrapper);
        return session;
    }

    @Provides
    AppPreferences provideAppPreferences(Context context) {
        return new AppPreferences(context);
    }

    @Provides
    UserManager provideUserManager(Context context, AccountService accountService, UserSession userSession,
                                   AnalyticsService analyticsService, AnalyticsUserProfile analyticsUserProfile) {
        return new UserManager(context, accountService, userSession, analyticsService, analyticsUserProfile);
    }

    @Provides
    AnalyticsUserProfile provideUserAnalytics(AnalyticsService analyticsService) {
        return new AnalyticsUserProfile(analyticsService);
    }

    @Provides
    NetworkStatusProvider provideNetworkStatusProvider(Context context) {
        return new NetworkStatusProvider(context);
    }

    @Provides
    CookieJarWrapper provideCookieJar(Context context) {
        // SetCookieCache holds cookies in memory while SharedPrefsCookiePersistor writes them to
        // shared preferences, so cookies survive restarts.
        return new CookieJarWrapper(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
    }

    @Provides
    Environment provideEnvironment(Context context) {
        return new Environment(context);
    }

    @Provides
    HybridConfiguration provideHybridConfiguration(Environment environment) {
        return new HybridConfiguration(environment);
    }

    @Provides
    DevCenter provideDevCenter(Context context) {
        return new DevCenter(context);
    }

    @Provides
    @Named(MAIN_THREAD_HANDLER)
    Handler provideMainThreadHandler() {
        // Bound to the main looper, so runnables posted through it run on the UI thread whichever
        // thread posts them.
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    OneTrustConsentManager provideOneTrustConsentManager(Context context, Environment environment) {
        String isoLanguage = environment.supportedIsoLocale();
        // Keep only the language part of a locale such as "en-GB"
        if (isoLanguage.contains("-")) {
            // indexOf finds the first hyphen, so "zh-Hant-TW" becomes "zh"; a value with no
            // hyphen, such as "fr", passes through unchanged.
            isoLanguage = isoLanguage.substring(0, isoLanguage.indexOf('-'));
        }
        return new OneTrustConsentManager(context, isoLanguage);
    }
}
