/*
 * Builds Covid19Presenter instances for javax.inject. Each get() call pulls the four dependencies
 * from their providers at that moment and returns a new presenter, so no presenter is cached
 * between calls. create() only wraps the providers, while newInstance() takes ready dependencies
 * and skips the providers. The factory lives in the presenter's package because the presenter
 * constructor is package-private.
 */
package com.gartevik.ui.covid19;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.data.local.UserSession;

import javax.inject.Provider;

public final class Covid19Presenter_Factory implements Provider<Covid19Presenter> {
    /**
     * Providers are stored instead of values, so no dependency is looked up until get() runs.
     */
    private final Provider<UserSession> userSessionProvider;

    private final Provider<Environment> environmentProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<HybridConfiguration> hybridConfigurationProvider;

    public Covid19Presenter_Factory(Provider<UserSession> userSessionProvider,
                                    Provider<Environment> environmentProvider,
                                    Provider<AnalyticsService> analyticsProvider,
                                    Provider<HybridConfiguration> hybridConfigurationProvider) {
        this.userSessionProvider = userSessionProvider;
        this.environmentProvider = environmentProvider;
        this.analyticsProvider = analyticsProvider;
        this.hybridConfigurationProvider = hybridConfigurationProvider;
    }

    @Override
    public Covid19Presenter get() {
        // The arguments follow the constructor order: user session, environment, analytics, hybrid
        // configuration. All four types differ, so a swapped pair would fail to compile.
        return newInstance(userSessionProvider.get(), environmentProvider.get(), analyticsProvider.get(), hybridConfigurationProvider.get());
    }

    public static Covid19Presenter_Factory create(Provider<UserSession> userSessionProvider,
                                                  Provider<Environment> environmentProvider,
                                                  Provider<AnalyticsService> analyticsProvider,
                                                  Provider<HybridConfiguration> hybridConfigurationProvider) {
        // Does the same as the public constructor and gives callers a static entry point.
        return new Covid19Presenter_Factory(userSessionProvider, environmentProvider, analyticsProvider, hybridConfigurationProvider);
    }

    public static Covid19Presenter newInstance(UserSession userSession,
                                               Environment environment,
                                               AnalyticsService analytics,
                                               HybridConfiguration hybridConfiguration) {
        return new Covid19Presenter(userSession, environment, analytics, hybridConfiguration);
    }
}
