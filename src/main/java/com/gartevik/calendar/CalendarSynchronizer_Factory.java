/*
 * Builds CalendarSynchronizer objects from five javax.inject Providers kept as fields: context,
 * database helper, Android calendars, entry generator and user preferences. On each call, get asks
 * every provider for a value and passes them in constructor order to newInstance. Each
 * synchronizer therefore receives whatever the providers hand out at that moment.
 */
package com.gartevik.calendar;

import android.content.Context;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserPreferences;

import javax.inject.Provider;

public final class CalendarSynchronizer_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<AndroidCalendars> calendarsProvider;
    private final Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider;
    private final Provider<UserPreferences> userPreferencesProvider;

    public CalendarSynchronizer_Factory(Provider<Context> contextProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<AndroidCalendars> calendarsProvider, Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider, Provider<UserPreferences> userPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.calendarsProvider = calendarsProvider;
        this.calendarEntryGeneratorProvider = calendarEntryGeneratorProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public CalendarSynchronizer get() {
        // The provider calls run in argument order on each get, so any cost or scoping in them is
        // paid per synchronizer built.
        return newInstance(contextProvider.get(), databaseHelperProvider.get(), calendarsProvider.get(), calendarEntryGeneratorProvider.get(), userPreferencesProvider.get());
    }

    /**
     * A new factory is built on each call because it wraps the caller's providers, unlike the
     * shared instance that CalendarEntryGenerator_Factory.create returns.
     */
    public static CalendarSynchronizer_Factory create(Provider<Context> contextProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<AndroidCalendars> calendarsProvider, Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider, Provider<UserPreferences> userPreferencesProvider) {
        return new CalendarSynchronizer_Factory(contextProvider, databaseHelperProvider, calendarsProvider, calendarEntryGeneratorProvider, userPreferencesProvider);
    }

    /**
     * Callers that already hold the five dependencies can build a synchronizer directly, without
     * going through the providers.
     */
    public static CalendarSynchronizer newInstance(Context context, DatabaseHelper databaseHelper, AndroidCalendars calendars, CalendarEntryGenerator calendarEntryGenerator, UserPreferences userPreferences) {
        return new CalendarSynchronizer(context, databaseHelper, calendars, calendarEntryGenerator, userPreferences);
    }
}
