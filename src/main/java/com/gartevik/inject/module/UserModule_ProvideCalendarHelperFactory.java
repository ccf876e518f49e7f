/*
 * Adapts UserModule.provideCalendarHelper, which builds an AddTripToCalendarUseCase, to the
 * Provider interface. The factory stores the module plus four dependency providers. get() resolves
 * calendars, database helper, analytics service and entry generator in that order and passes them
 * to the static provideCalendarHelper, which calls the module and throws if the result is null.
 * Nothing is cached, so each get() triggers a fresh module call.
 */
package com.gartevik.inject.module;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.calendar.AndroidCalendars;
import com.gartevik.calendar.CalendarEntryGenerator;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.usecases.AddTripToCalendarUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideCalendarHelperFactory
    implements Provider<AddTripToCalendarUseCase> {
  private final UserModule module;

  private final Provider<AndroidCalendars> androidCalendarsProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider;

  public UserModule_ProvideCalendarHelperFactory(UserModule module,
      Provider<AndroidCalendars> androidCalendarsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider) {
    this.module = module;
    this.androidCalendarsProvider = androidCalendarsProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.calendarEntryGeneratorProvider = calendarEntryGeneratorProvider;
  }

  @Override
  public AddTripToCalendarUseCase get() {
    // The argument order must match provideCalendarHelper's parameters. All four have distinct
    // types, so a swapped argument fails to compile rather than wiring the wrong object.
    return provideCalendarHelper(module, androidCalendarsProvider.get(), databaseHelperProvider.get(), analyticsServiceProvider.get(), calendarEntryGeneratorProvider.get());
  }

  /**
   * Stores the providers only; none is called until get().
   */
  public static UserModule_ProvideCalendarHelperFactory create(UserModule module,
      Provider<AndroidCalendars> androidCalendarsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider) {
    return new UserModule_ProvideCalendarHelperFactory(module, androidCalendarsProvider, databaseHelperProvider, analyticsServiceProvider, calendarEntryGeneratorProvider);
  }

  public static AddTripToCalendarUseCase provideCalendarHelper(UserModule instance,
      AndroidCalendars androidCalendars, DatabaseHelper databaseHelper,
      AnalyticsService analyticsService, CalendarEntryGenerator calendarEntryGenerator) {
    // A null use case from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCalendarHelper(androidCalendars, databaseHelper, analyticsService, calendarEntryGenerator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
