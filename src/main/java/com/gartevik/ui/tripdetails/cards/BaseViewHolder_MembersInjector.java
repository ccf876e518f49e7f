/*
 * Dagger MembersInjector that fills the two @Inject fields of BaseViewHolder. injectMembers asks
 * each Provider once per call, analytics service first and then user preferences, and passes the
 * values to static setters. The setters write the package-visible fields directly, so this class
 * must share BaseViewHolder's package.
 */
package com.gartevik.ui.tripdetails.cards;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.data.local.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewHolder_MembersInjector implements MembersInjector<BaseViewHolder> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    public BaseViewHolder_MembersInjector(
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<UserPreferences> userPreferencesProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static MembersInjector<BaseViewHolder> create(
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<UserPreferences> userPreferencesProvider) {
        return new BaseViewHolder_MembersInjector(
                analyticsServiceProvider, userPreferencesProvider);
    }

    @Override
    public void injectMembers(BaseViewHolder instance) {
        injectAnalyticsService(instance, analyticsServiceProvider.get());
        injectUserPreferences(instance, userPreferencesProvider.get());
    }

    /**
     * Static, so the field can also be set without an injector instance.
     */
    public static void injectAnalyticsService(
            BaseViewHolder instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectUserPreferences(
            BaseViewHolder instance, UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }
}
