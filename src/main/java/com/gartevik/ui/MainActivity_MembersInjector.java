/*
 * Fills MainActivity's injected fields from six Providers. The Providers are supplied once,
 * through create or the constructor, and kept for the injector's lifetime. injectMembers has two
 * routes. Three values go to fields declared on the session base activity, so they are set through
 * UserSessionActivity_MembersInjector's static methods. The other three belong to MainActivity
 * itself and use this class's static inject methods. These static setters write package-visible
 * fields directly, so other code can set a single field without building the whole injector.
 */
package com.gartevik.ui;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionActivity_MembersInjector;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<NetworkStatusProvider> networkStatusProvider;

    private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

    private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;
    
    private final Provider<MainScreenPresenter> mainScreenPresenterFactoryProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    public MainActivity_MembersInjector(
            Provider<NetworkStatusProvider> networkStatusProvider,
            Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
            Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
            Provider<MainScreenPresenter> mainScreenPresenterFactoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<UserPreferences> userPreferencesProvider) {
        this.networkStatusProvider = networkStatusProvider;
        this.analyticsUserProfileProvider = analyticsUserProfileProvider;
        this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
        this.mainScreenPresenterFactoryProvider = mainScreenPresenterFactoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    /**
     * Static factory that only forwards to the constructor. The Providers must be passed in the
     * same order as the fields.
     */
    public static MembersInjector<MainActivity> create(
            Provider<NetworkStatusProvider> networkStatusProvider,
            Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
            Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
            Provider<MainScreenPresenter> mainScreenPresenterFactoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<UserPreferences> userPreferencesProvider) {
        return new MainActivity_MembersInjector(networkStatusProvider, analyticsUserProfileProvider, userSessionScreenPresenterFactoryProvider, mainScreenPresenterFactoryProvider, analyticsServiceProvider, userPreferencesProvider);
    }

    /**
     * The base-class fields are set before MainActivity's own fields. Non-lazy dependencies are
     * resolved immediately by calling get(), so a Provider that fails will fail the whole
     * injection.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        UserSessionActivity_MembersInjector.injectNetworkStatusProvider(instance, networkStatusProvider.get());
        UserSessionActivity_MembersInjector.injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
        // DoubleCheck.lazy wraps the Provider, so no presenter is created until the activity calls
        // get() on the Lazy. After that, the same instance is returned for the life of that Lazy,
        // and the first value is kept even if get() is called repeatedly or from several threads.
        UserSessionActivity_MembersInjector.injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
        injectMainScreenPresenterFactory(instance, DoubleCheck.lazy(mainScreenPresenterFactoryProvider));
        // These two values are fetched eagerly. Each injectMembers call takes whatever the
        // Provider returns at that moment.
        injectAnalyticsService(instance, analyticsServiceProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
    }

    /**
     * Stores the Lazy without calling get(), so creating the presenter stays deferred until
     * MainActivity first uses it.
     */
    public static void injectMainScreenPresenterFactory(MainActivity instance,
            Lazy<MainScreenPresenter> mainScreenPresenterFactory) {
        instance.mainScreenPresenterFactory = mainScreenPresenterFactory;
    }

    public static void injectAnalyticsService(MainActivity instance,
            AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectUserPreferences(MainActivity instance,
            UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }
}
