/*
 * Wires the per-user collaborators together for one session. setup is called from UserSession when
 * a session starts or resumes. It enables the trip notifications the user's info allows,
 * subscribes the notification manager, trips repository, watchers and calendar synchronizer to
 * session and repository events, and creates app shortcuts. shutdown undoes each of these. The
 * isActive flag enforces strict alternation, setup then shutdown, on one instance.
 */
package com.gartevik.data.local;

import com.gartevik.analytics.ProfileWatcher;
import com.gartevik.analytics.TriplistWatcher;
import com.gartevik.appshortcuts.CmtShortcutManager;
import com.gartevik.calendar.CalendarSynchronizer;
import com.gartevik.data.repository.FlightStatusRepository;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.inject.UserScope;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.notifications.local.TripNotificationManager;

import javax.inject.Inject;

@UserScope
public class UserSessionComponentsBinder {

  private final UserSession userSession;
  private final TripNotificationManager tripNotificationManager;
  private final TripsRepository tripsRepository;
  private final FlightStatusRepository flightStatusRepository;
  private final TriplistWatcher triplistWatcher;
  private final ProfileWatcher profileWatcher;
  private final CalendarSynchronizer calendarSynchronizer;
  private final CmtShortcutManager cmtShortcutManager;

  /**
   * True between setup and shutdown; calling either one out of turn throws IllegalStateException.
   */
  private boolean isActive;

  @Inject
  UserSessionComponentsBinder(
      UserSession userSession,
      TripNotificationManager tripNotificationManager,
      TripsRepository tripsRepository,
      FlightStatusRepository flightStatusRepository,
      TriplistWatcher triplistWatcher,
      ProfileWatcher profileWatcher,
      CalendarSynchronizer calendarSynchronizer,
      CmtShortcutManager cmtShortcutManager) {
    this.userSession = userSession;
    this.tripNotificationManager = tripNotificationManager;
    this.tripsRepository = tripsRepository;
    this.flightStatusRepository = flightStatusRepository;
    this.triplistWatcher = triplistWatcher;
    this.profileWatcher = profileWatcher;
    this.calendarSynchronizer = calendarSynchronizer;
    this.cmtShortcutManager = cmtShortcutManager;
  }

  void setup() {
    if (isActive) {
      throw new IllegalStateException("Trying to setup session components while old session is still not shut down.");
    }
    isActive = true;

    // Needs the session's component already assigned, since getCurrentUserInfo throws
    // NotInUserScopeException otherwise; the info decides which notification kinds are enabled.
    UserInfo currentUserInfo = userSession.getCurrentUserInfo();
    if (tripNotificationManager.shouldCheckinBeEnabled(currentUserInfo)) {
      tripNotificationManager.enableCheckinNotifications();
    }
    if (tripNotificationManager.shouldAirHelpBeEnabled(currentUserInfo)) {
      tripNotificationManager.enableAirHelpNotifications();
    }

    // Each listener added here has a matching removal in shutdown. A new registration needs one
    // too, or it stays subscribed after the session ends.
    userSession.addOnProfileUpdatedListener(tripNotificationManager);
    userSession.addOnLoginListener(tripsRepository);
    userSession.addOnProfileUpdatedListener(profileWatcher);
    tripsRepository.addEventsListener(triplistWatcher);
    tripsRepository.addEventsListener(calendarSynchronizer);
    flightStatusRepository.addListener(calendarSynchronizer);
    cmtShortcutManager.createShortcuts();
    tripsRepository.addEventsListener(cmtShortcutManager);
  }

  void shutdown() {
    if (!isActive) {
      throw new IllegalStateException("Trying to shut down session components while session is not set up.");
    }
    isActive = false;

    // Both notification kinds are disabled whether or not setup enabled them.
    tripNotificationManager.disableCheckinNotifications();
    tripNotificationManager.disableAirHelpNotifications();
    userSession.removeOnProfileUpdatedListener(tripNotificationManager);
    userSession.removeOnLoginListener(tripsRepository);
    userSession.removeOnProfileUpdatedListener(profileWatcher);
    tripsRepository.removeEventsListener(triplistWatcher);
    tripsRepository.removeEventsListener(calendarSynchronizer);
    flightStatusRepository.removeListener(calendarSynchronizer);
    // Also stops the triplist watcher's ongoing jobs and removes the shortcuts created in setup.
    triplistWatcher.shutdownOngoingJobs();
    cmtShortcutManager.removeAllShortcuts();
    tripsRepository.removeEventsListener(cmtShortcutManager);

  }
}
