package com.gartevik.notifications.local;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.NotificationSettings;
import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.notifications.IdFactory;
import com.gartevik.util.CheckinUtils;
import com.gartevik.util.SegmentExtensions;
import com.gartevik.util.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Handles local notifications&reminders
 *
 * - airHelp - notification is per trip
 * - checkin - notification is per segment (possibly multiple per trip)
 */
public class TripNotificationManager implements TripsRepository.EventsListener, UserSession.OnProfileUpdatedListener {

    /**
     * The AirHelp reminder fires two days after the trip's end date.
     */
    private static final long AIR_HELP_REMINDER_MILLIS_PAST = TimeUnit.DAYS.toMillis(2);
    private final AlarmSetter alarmSetter;
    private final TripsRepository tripsRepo;
    private final DatabaseHelper databaseHelper;
    private final CompositeDisposable checkinSubscriptions = new CompositeDisposable();
    private final CompositeDisposable airHelpSubscriptions = new CompositeDisposable();

    /**
     * These flags are volatile because the database subscriptions read them on io threads while
     * the profile callbacks change them.
     */
    private volatile boolean isAirHelpEnabled, isCheckinEnabled;

    public TripNotificationManager(AlarmSetter alarmSetter,
                                   TripsRepository tripsRepo,
                                   DatabaseHelper databaseHelper) {
        this.alarmSetter = alarmSetter;
        this.tripsRepo = tripsRepo;
        this.databaseHelper = databaseHelper;
    }


    // region CHECKIN
    public void enableCheckinNotifications() {
        isCheckinEnabled = true;
        tripsRepo.addEventsListener(this);

        // Trips without details are skipped here, because scheduleCheckinNotifications throws for
        // them.
        checkinSubscriptions.add(
                databaseHelper.getTriplistWithDetails()
                        .subscribeOn(Schedulers.io())
                        .subscribe(trip -> {
                            if (trip.getTripDetails() != null) {
                                scheduleCheckinNotifications(trip);
                            }
                        }, e -> Timber.e(e, "Error while setting checkin alarm"))
        );
    }

    public void disableCheckinNotifications() {
        // Clearing the subscriptions first stops a pending database emission from scheduling new
        // checkin alarms after the cancel below.
        checkinSubscriptions.clear();
        isCheckinEnabled = false;
        alarmSetter.cancelAllOfType("checkin");
        maybeUnsubscribeFromDataStore();
    }

    @Override
    public void onTripDetailsFetched(Trip existingTrip, Trip currentTrip) {
        if (!isCheckinEnabled) {
            return;
        }
        // When details for the same trip arrive again, both alarm types for it are cancelled
        // first. Then the checkin alarms are rescheduled from the new details, and the AirHelp
        // reminder is rescheduled while AirHelp reminders are enabled.
        if (existingTrip != null && existingTrip.getTripId().equalsIgnoreCase(currentTrip.getTripId())) {
            // new trip details arrived
            alarmSetter.cancelAllForTrip(existingTrip.getTripId(), "checkin");
            alarmSetter.cancelAllForTrip(existingTrip.getTripId(), "airHelp");
            if (isAirHelpEnabled) {
                scheduleAirHelpReminder(currentTrip);
            }
        }

        scheduleCheckinNotifications(currentTrip);
    }

    void scheduleCheckinNotifications(Trip trip) {
        if (trip.getTripDetails() == null) {
            throw (new IllegalArgumentException("Trip should have details"));
        }
        // Read-only trips never get checkin alarms.
        if (trip.isReadOnly()) {
            return;
        }

        List<Segment> segments = trip.getTripDetails().getSegments();
        for (AirSegment segment : airSegmentsEligibleForCheckinNotification(segments)) {
            long beforeFlightMillis = TimeUnit.HOURS.toMillis(
                    CheckinUtils.getCheckinStartsBeforeHours(
                            segment.getCheckIn()));
            // The alarm fires when checkin opens. For example, a flight at 12:00 UTC with a
            // checkin that starts 24 hours earlier gets an alarm at 12:00 UTC the day before. A
            // time already past is moved to now by scheduleAt.
            long timeOfNotification = segment.getStartDate().getUtcTimestampMillis() - beforeFlightMillis;
            alarmSetter.scheduleAt(timeOfNotification,
                    IdFactory.Checkin.generateForSegment(trip.getTripId(), segment.getRefId()));
        }
    }

    /**
     * Eligible segments have:
     * - correct checkin url
     * - either is not preceded by air segment
     * - or preceding air segment has no end (missing)
     * - or there is break of 8h between
     * - are not past
     * - are not ready for checkin
     *
     * @param rawSegments potentially containing various types of segments, not necessarily air
     */
    List<AirSegment> airSegmentsEligibleForCheckinNotification(List<Segment> rawSegments) {
        if (rawSegments.isEmpty()) {
            return Collections.emptyList();
        }
        List<AirSegment> eligibles = new ArrayList<>();
        for (int i = 0; i < rawSegments.size(); i++) {
            Segment current = rawSegments.get(i);
            // Any segment type may be the predecessor, so a non-air segment between two flights
            // counts as a break.
            Segment prev = (i < 1) ? null : rawSegments.get(i-1);
            if (current.getType() != ProductType.Air) {
                continue;
            }
            AirSegment airCurrent = (AirSegment) current;
            if (isSegmentEligibleForCheckinNotification(airCurrent, prev)) {
                eligibles.add(airCurrent);
            }
        }
        return eligibles;
    }

    /**
     * Scheduling is appropriate if:
     * - segment is in the future
     * - AND segment is not ready for checkin,
     * - AND checkin url exists
     * - AND no previous segment,
     * - OR previous one is not air,
     * - OR previous one has no end date
     * - OR between segments there are at least 8 hours
     *
     * @param segment - input segment, needs to be air
     * @param prev    - but not necessarily
     * @return yes/no
     */
    boolean isSegmentEligibleForCheckinNotification(AirSegment segment, Segment prev) {
        if (!SegmentExtensions.isFutureSegment(segment)) return false;
        if (SegmentExtensions.isReadyForCheckin(segment)) return false;
        if (!StringUtils.isNotNullOrEmpty(CheckinUtils.getCheckinUrl(segment.getCheckIn()))) return false;

        // Only a directly preceding air segment that ends less than 8 hours before this one
        // suppresses the alarm, as with a connecting flight.
        if (prev == null || prev.getType() != ProductType.Air) return true;
        AirSegment aprev = (AirSegment) prev;
        if (aprev.getEndDate() == null) return true;
        long minimalTimeBetweenSegments = TimeUnit.HOURS.toMinutes(8);
        long milliDiff = segment.getStartDate().getUtcTimestampMillis() -
                aprev.getEndDate().getUtcTimestampMillis();
        // Whole minutes are compared, so a gap of 479 minutes 59 seconds counts as 479 and is not
        // eligible.
        return TimeUnit.MILLISECONDS.toMinutes(milliDiff)
                >= minimalTimeBetweenSegments;
    }

    // endregion

    // region AIRHELP
    public void enableAirHelpNotifications() {
        isAirHelpEnabled = true;
        tripsRepo.addEventsListener(this);
        airHelpSubscriptions.add(
                databaseHelper.getTriplistWithDetails()
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                trip -> scheduleAirHelpReminder(trip),
                                e -> Timber.e(e, "Error while setting Airhelp alarm")
                        ));
    }

    public void disableAirHelpNotifications() {
        airHelpSubscriptions.clear();
        isAirHelpEnabled = false;
        alarmSetter.cancelAllOfType("airHelp");
        maybeUnsubscribeFromDataStore();
    }

    private void maybeUnsubscribeFromDataStore() {
        // The repository listener stays registered while at least one notification type is
        // enabled.
        if (!isAirHelpEnabled && !isCheckinEnabled) {
            tripsRepo.removeEventsListener(this);
        }
    }

    @Override
    public void onProfileUpdated(UserInfo userInfo) {
        boolean shouldCheckinBeEnabled = shouldCheckinBeEnabled(userInfo);
        boolean shouldAirHelpBeEnabled = shouldAirHelpBeEnabled(userInfo);

        // Enable or disable runs only when the wanted state differs from the current one. This
        // avoids adding duplicate subscriptions and listeners for the same type.
        if (shouldCheckinBeEnabled != isCheckinEnabled) {
            if (shouldCheckinBeEnabled) {
                enableCheckinNotifications();
            } else {
                disableCheckinNotifications();
            }
        }
        if (shouldAirHelpBeEnabled != isAirHelpEnabled) {
            if (shouldAirHelpBeEnabled) {
                enableAirHelpNotifications();
            } else {
                disableAirHelpNotifications();
            }
        }
    }

    @Override
    public void onTriplistChanged(List<Trip> added, List<Trip> changed, List<Trip> removed) {
        // Both changed and removed trips lose their alarms; changed ones are scheduled again below
        // if they qualify.
        List<Trip> removedAndChanged = new ArrayList<>(changed);
        removedAndChanged.addAll(removed);

        for (Trip affectedTrip : removedAndChanged) {
            alarmSetter.cancelAllForTrip(affectedTrip.getTripId(), "checkin");
            alarmSetter.cancelAllForTrip(affectedTrip.getTripId(), "airHelp");
        }

        if (isAirHelpEnabled) {
            // Changed and added trips are scheduled; scheduling again under the same id replaces
            // an earlier reminder.
            List<Trip> airHelpAffected = new ArrayList<>(changed);
            airHelpAffected.addAll(added);
            for (Trip trip : airHelpAffected) {
                scheduleAirHelpReminder(trip);
            }
        }
    }

    @Override
    public void onTriplistFetched(List<Trip> all) {

    }

    private void scheduleAirHelpReminder(Trip trip) {
        if (isEligibleForAirHelpReminder(trip)) {
            alarmSetter.scheduleAt(airHelpReminderTimeMillis(trip),
                    IdFactory.AirHelp.generateForTrip(trip.getTripId()));
        }
    }

    public boolean shouldCheckinBeEnabled(UserInfo userInfo) {
        NotificationSettings notificationSettings = userInfo.getNotificationSettings();
        return notificationSettings != null
                && notificationSettings.getCheckinReminderType() != null
                && notificationSettings.getCheckinReminderType().isPushChannelEnabled();
    }

    public boolean shouldAirHelpBeEnabled(UserInfo userInfo) {
        NotificationSettings notificationSettings = userInfo.getNotificationSettings();
        return notificationSettings != null
                && notificationSettings.getFlightAlertType() != null
                && notificationSettings.getFlightAlertType().isPushChannelEnabled();
    }

    boolean isEligibleForAirHelpReminder(Trip trip) {
        long reminderTime = airHelpReminderTimeMillis(trip);
        // Reminders are scheduled only while the reminder time is still ahead. This stops
        // scheduleAt from clamping an old reminder to fire at once.
        return reminderTime > System.currentTimeMillis() &&
                !trip.isReadOnly();
    }

    private long airHelpReminderTimeMillis(Trip trip) {
        return trip.getEndDate().getUtcTimestampMillis() + AIR_HELP_REMINDER_MILLIS_PAST;
    }
    // endregion


    public boolean isCheckinEnabled() {
        return isCheckinEnabled;
    }

    public boolean isAirHelpEnabled() {
        return isAirHelpEnabled;
    }
}
