package com.gartevik.data.local;

import com.gartevik.analytics.ProfileWatcher;
import com.gartevik.analytics.TriplistWatcher;
import com.gartevik.appshortcuts.CmtShortcutManager;
import com.gartevik.calendar.CalendarSynchronizer;
import com.gartevik.data.repository.FlightStatusRepository;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.notifications.local.TripNotificationManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://google.github.io/dagger"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UserSessionComponentsBinder_Factory implements Factory<UserSessionComponentsBinder> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<TripNotificationManager> tripNotificationManagerProvider;

  private final Provider<TripsRepository> tripsRepositoryProvider;

  private final Provider<FlightStatusRepository> flightStatusRepositoryProvider;

  private final Provider<TriplistWatcher> triplistWatcherProvider;

  private final Provider<ProfileWatcher> profileWatcherProvider;

  private final Provider<CalendarSynchronizer> calendarSynchronizerProvider;

  private final Provider<CmtShortcutManager> cmtShortcutManagerProvider;

  public UserSessionComponentsBinder_Factory(
      Provider<UserSession> userSessionProvider,
      Provider<TripNotificationManager> tripNotificationManagerProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<FlightStatusRepository> flightStatusRepositoryProvider,
      Provider<TriplistWatcher> triplistWatcherProvider,
      Provider<ProfileWatcher> profileWatcherProvider,
      Provider<CalendarSynchronizer> calendarSynchronizerProvider,
      Provider<CmtShortcutManager> cmtShortcutManagerProvider) {
    this.userSessionProvider = userSessionProvider;
    this.tripNotificationManagerProvider = tripNotificationManagerProvider;
    this.tripsRepositoryProvider = tripsRepositoryProvider;
    this.flightStatusRepositoryProvider = flightStatusRepositoryProvider;
    this.triplistWatcherProvider = triplistWatcherProvider;
    this.profileWatcherProvider = profileWatcherProvider;
    this.calendarSynchronizerProvider = calendarSynchronizerProvider;
    this.cmtShortcutManagerProvider = cmtShortcutManagerProvider;
  }

  @Override
  public UserSessionComponentsBinder get() {
    return newInstance(userSessionProvider.get(), tripNotificationManagerProvider.get(), tripsRepositoryProvider.get(), flightStatusRepositoryProvider.get(), triplistWatcherProvider.get(), profileWatcherProvider.get(), calendarSynchronizerProvider.get(), cmtShortcutManagerProvider.get());
  }

  public static UserSessionComponentsBinder_Factory create(
      Provider<UserSession> userSessionProvider,
      Provider<TripNotificationManager> tripNotificationManagerProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<FlightStatusRepository> flightStatusRepositoryProvider,
      Provider<TriplistWatcher> triplistWatcherProvider,
      Provider<ProfileWatcher> profileWatcherProvider,
      Provider<CalendarSynchronizer> calendarSynchronizerProvider,
      Provider<CmtShortcutManager> cmtShortcutManagerProvider) {
    return new UserSessionComponentsBinder_Factory(userSessionProvider, tripNotificationManagerProvider, tripsRepositoryProvider, flightStatusRepositoryProvider, triplistWatcherProvider, profileWatcherProvider, calendarSynchronizerProvider, cmtShortcutManagerProvider);
  }

  public static UserSessionComponentsBinder newInstance(
      UserSession userSession,
      TripNotificationManager tripNotificationManager,
      TripsRepository tripsRepository,
      FlightStatusRepository flightStatusRepository,
      TriplistWatcher triplistWatcher,
      ProfileWatcher profileWatcher,
      CalendarSynchronizer calendarSynchronizer,
      CmtShortcutManager cmtShortcutManager) {
    return new UserSessionComponentsBinder(userSession, tripNotificationManager, tripsRepository, flightStatusRepository, triplistWatcher, profileWatcher, calendarSynchronizer, cmtShortcutManager);
  }
}
