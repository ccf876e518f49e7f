/*
 * Dagger module for the per-user object graph: it holds the UserSession given at construction and
 * builds repositories plus notification, calendar, remote-config and shortcut objects from
 * dependencies the component supplies. TripsRepository is the only binding that receives the
 * stored session, and TripNotificationManager and the shortcut manager depend on that repository.
 * Bindings marked UserScope are shared within a user component. The calendar use case,
 * AndroidCalendars and the remote-config provider are unscoped, so they are constructed anew
 * whenever they are requested.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.appshortcuts.CmtShortcutManager;
import com.gartevik.appshortcuts.CmtShortcutManagerFakeImpl;
import com.gartevik.appshortcuts.CmtShortcutManagerImpl;
import com.gartevik.calendar.AndroidCalendars;
import com.gartevik.calendar.CalendarEntryGenerator;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.FlightStatusRepository;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.inject.UserScope;
import com.gartevik.network.TripsService;
import com.gartevik.notifications.local.AlarmSetter;
import com.gartevik.notifications.local.TripNotificationManager;
import com.gartevik.remoteconfig.FirebaseRemoteConfigProvider;
import com.gartevik.remoteconfig.FirebaseRemoteConfigProviderImpl;
import com.gartevik.usecases.AddTripToCalendarUseCase;
import com.gartevik.util.VersionUtils;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
	/**
	 * Fixed for the module's lifetime, so every TripsRepository this module builds is tied to this
	 * one session.
	 */
	private final UserSession userSession;

	public UserModule(UserSession userSession) {
		this.userSession = userSession;
	}

	@Provides
	@UserScope
	AlarmSetter provideAlarmSetter(Context context) {
		return new AlarmSetter(context);
	}

	@Provides
	@UserScope
	TripNotificationManager provideCheckinNotificationManager(AlarmSetter alarmSetter, TripsRepository tripsRepository,
			DatabaseHelper databaseHelper) {
		return new TripNotificationManager(alarmSetter, tripsRepository, databaseHelper);
	}

	@Provides
	@UserScope
	TripsRepository provideTripsRepository(DatabaseHelper databaseHelper, AnalyticsService analyticsService,
			TripsService tripsService) {
		// The session comes from the module field rather than from the graph, which is why
		// UserSession is not a parameter of this method.
		return new TripsRepository(databaseHelper, analyticsService, userSession, tripsService);
	}

	@Provides
	@UserScope
	FlightStatusRepository provideFlightStatusRepository(DatabaseHelper databaseHelper, TripsService tripsService) {
		return new FlightStatusRepository(tripsService, databaseHelper);
	}

	/**
	 * Unscoped: each injection gets a new use case, even though scoped inputs such as the database
	 * helper may be shared.
	 */
	@Provides
	AddTripToCalendarUseCase provideCalendarHelper(AndroidCalendars androidCalendars, DatabaseHelper databaseHelper,
			AnalyticsService analyticsService, CalendarEntryGenerator calendarEntryGenerator) {
		return new AddTripToCalendarUseCase(androidCalendars, databaseHelper, analyticsService, calendarEntryGenerator);
	}

	@Provides
	AndroidCalendars provideAndroidCalendars() {
		return new AndroidCalendars();
	}

	@Provides
	FirebaseRemoteConfigProvider provideFirebaseRemoteConfig() {
		return new FirebaseRemoteConfigProviderImpl();
	}

	@Provides
	@UserScope
	CmtShortcutManager provideCmtShortcutManager(Context context, TripsRepository tripsRepository) {
		// Devices passing VersionUtils.isAtLeastNougatV2 get the real shortcut manager built on
		// the context and repository. Others get CmtShortcutManagerFakeImpl, which takes no
		// arguments, so the binding yields an object on every version.
		return VersionUtils.isAtLeastNougatV2() ? new CmtShortcutManagerImpl(context, tripsRepository) : new CmtShortcutManagerFakeImpl();
	}
}
