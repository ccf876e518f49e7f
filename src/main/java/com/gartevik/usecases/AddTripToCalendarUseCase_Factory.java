/*
 * Provides AddTripToCalendarUseCase instances through javax.inject's Provider interface, keeping
 * one provider for each of the use case's four constructor arguments. Every get() pulls a value
 * from each provider in constructor order and passes them to newInstance, which calls the public
 * constructor. Each call therefore builds a new use case, and whatever sharing the dependencies
 * have comes from their own providers. The static create method only wraps the constructor, and
 * newInstance can also be called directly with ready-made dependencies.
 */
package com.gartevik.usecases;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.calendar.AndroidCalendars;
import com.gartevik.calendar.CalendarEntryGenerator;
import com.gartevik.data.local.DatabaseHelper;

import javax.inject.Provider;

public final class AddTripToCalendarUseCase_Factory
    implements Provider<AddTripToCalendarUseCase> {
  private final Provider<AndroidCalendars> androidCalendarsProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider;

  public AddTripToCalendarUseCase_Factory(
      Provider<AndroidCalendars> androidCalendarsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider) {
    this.androidCalendarsProvider = androidCalendarsProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.calendarEntryGeneratorProvider = calendarEntryGeneratorProvider;
  }

  /**
   * Nothing is cached here, so every call builds a new use case.
   */
  @Override
  public AddTripToCalendarUseCase get() {
    return newInstance(
        androidCalendarsProvider.get(),
        databaseHelperProvider.get(),
        analyticsServiceProvider.get(),
        calendarEntryGeneratorProvider.get());
  }

  public static AddTripToCalendarUseCase_Factory create(
      Provider<AndroidCalendars> androidCalendarsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CalendarEntryGenerator> calendarEntryGeneratorProvider) {
    return new AddTripToCalendarUseCase_Factory(
        androidCalendarsProvider,
        databaseHelperProvider,
        analyticsServiceProvider,
        calendarEntryGeneratorProvider);
  }

  public static AddTripToCalendarUseCase newInstance(
      AndroidCalendars androidCalendars,
      DatabaseHelper databaseHelper,
      AnalyticsService analyticsService,
      CalendarEntryGenerator calendarEntryGenerator) {
    return new AddTripToCalendarUseCase(
        androidCalendars, databaseHelper, analyticsService, calendarEntryGenerator);
  }
}
