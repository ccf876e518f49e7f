/*
 * Runs scheduled background jobs and turns their results into notifications or local broadcasts.
 * onStartJob injects its dependencies and then dispatches on the job id and on the
 * NOTIFICATION_URI extra. Token-refresh ids start an access-token refresh, and the two multipax
 * ids ask TripsRepository to remove entries from the future or past trip list. A notification URI
 * either raises a check-in notification at once or fetches compensation status and raises
 * notifications from it. Asynchronous paths return true and call jobFinished from their callbacks,
 * and every notification is posted through showNotification, which also creates its channel and a
 * per-trip group summary.
 */
package com.gartevik;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.StringParameter;
import com.gartevik.analytics.events.AirHelpEvent;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.AccountService;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.PotentialCompensation;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.SegmentCompensation;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.TripDetails;
import com.gartevik.network.model.common.TripWithTitle;
import com.gartevik.network.model.request.TriplistTimeWindow;
import com.gartevik.notifications.IdFactory;
import com.gartevik.notifications.MainActivityHelper;
import com.gartevik.usecases.FetchTokenUseCase;
import com.gartevik.util.CurrencyUtils;
import com.gartevik.util.SegmentExtensions;
import com.gartevik.util.StringUtils;
import com.gartevik.util.VersionUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * JobService callbacks run on the main thread, and any work that outlives onStartJob must report
 * its end through jobFinished.
 */
public class ScheduledJobsService extends JobService {

    /**
     * Channel ids passed both to the notification builders and to showNotification, which creates
     * a channel under this id on Oreo and later when none exists yet.
     */
    private static final String CMT_CHECKIN_CHANNEL_ID = "CMT_CHECKIN_CHANNEL";
    private static final String CMT_AIRHELP_CHANNEL_ID = "CMT_AIRHELP_CHANNEL";

    /**
     * Extra key holding a URI string; when it is present, onStartJob takes the notification branch
     * instead of the multipax removal jobs.
     */
    public static final String NOTIFICATION_URI_KEY = "NOTIFICATION_URI";
    /**
     * Compared case-insensitively with SegmentCompensation.getDisruptionReason(); any other reason
     * produces no notification.
     */
    private static final String AIRHELP_DELAYED_REASON = "delayed";
    private static final String AIRHELP_CANCELLED_REASON = "cancelled";

    /**
     * Extra keys and action of the local broadcast sent by broadcastMultipaxRemovalMessage.
     */
    public static final String MULTIPAX_PNR_REMOVAL_MSG = "MUlTIPAX_REMOVAL_MSG";
    public static final String MULTIPAX_PNR_REMOVAL_SHOW_MSG_ACTION = "multipax-pnr-removal-show-msg";
    public static final String MULTIPAX_PNR_REMOVAL_TRIP_STATE = "MULTIPAX_PNR_REMOVAL_TRIP_STATE";

    /**
     * Job ids come from StringUtils.hashCode of fixed strings; onStartJob compares
     * params.getJobId() with them, so whoever schedules these jobs must use the same constants.
     */
    public static final int REFRESH_TOKEN_NOW_JOB_ID = StringUtils.hashCode("REFRESH_TOKEN_NOW_JOB_ID");
    public static final int REFRESH_TOKEN_DELAYED_JOB_ID = StringUtils.hashCode("REFRESH_TOKEN_DELAYED_JOB_ID");
    public static final int MULTIPAX_REMOVAL_FUTURE_JOB_ID = StringUtils.hashCode("MULTIPAX_REMOVAL_FUTURE_JOB_ID");
    public static final int MULTIPAX_REMOVAL_PAST_JOB_ID = StringUtils.hashCode("MULTIPAX_REMOVAL_PAST_JOB_ID");

    /**
     * Set by the member injector and null until onStartJob calls inject, so every method that
     * reads them must run after that call.
     */
    @Inject
    DatabaseHelper database;

    @Inject
    UserSession userSession;

    @Inject
    AccountService accountService;

    @Inject
    AnalyticsService analyticsService;

    @Inject
    UserPreferences userPreferences;

    /**
     * Pending compensation fetches keyed by notification URI; the map is synchronized because the
     * put here and the removals in the subscription callbacks may run on different threads.
     */
    private final Map<Uri, Disposable> airHelpSubscriptions = Collections.synchronizedMap(new HashMap<>());
    /**
     * Holds the multipax removal subscriptions so that onDestroy can dispose them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Non-null while a token refresh is running; onStartJob starts a new refresh only when it is
     * null, and both subscribe callbacks reset it.
     */
    private Disposable refreshTokenSubscription;

    @Override
    public boolean onStartJob(JobParameters params) {

        // Injection must come before any injected field is read; it runs on every start, so the
        // fields are reassigned each time.
        GarteVikApp.get(this).getAppComponent().inject(this);

        int jobId = params.getJobId();

        // A token job that arrives while a refresh is still running falls through to the extras
        // check below; with no NOTIFICATION_URI extra it returns false there, so the system treats
        // that job as done.
        if ((jobId == REFRESH_TOKEN_NOW_JOB_ID || jobId == REFRESH_TOKEN_DELAYED_JOB_ID)
                && refreshTokenSubscription == null) {
            UserCredentials currentUser = userSession.getCurrentUser();

            // With no signed-in user there is nothing to refresh, and returning false tells the
            // system the job has already finished.
            if (currentUser == null) {
                return false;
            }

            analyticsService.setUserProperty("Email", StringParameter.create(currentUser.getUserId()));

            FetchTokenUseCase fetchTokenUseCase = new FetchTokenUseCase(userSession, accountService);
            // jobFinished asks for a reschedule only after an error, so the system runs a failed
            // refresh again later.
            refreshTokenSubscription = fetchTokenUseCase
                    .refreshAccessToken(this, currentUser, true)
                    .observeOn(Schedulers.trampoline())
                    .doOnComplete(() -> jobFinished(params, false))
                    .doOnError(throwable -> jobFinished(params, true))
                    .subscribe(() -> {
                        // Clearing the field lets a later token job start a new refresh;
                        // doOnComplete has already reported this job as finished.
                        if (refreshTokenSubscription != null && !refreshTokenSubscription.isDisposed()) {
                            refreshTokenSubscription.dispose();
                            refreshTokenSubscription = null;
                        }
                    }, throwable -> {
                        // Same reset on failure; doOnError has already asked the system to
                        // reschedule the job.
                        Timber.e(throwable, "Failed to refresh the access token");
                        if (refreshTokenSubscription != null && !refreshTokenSubscription.isDisposed()) {
                            refreshTokenSubscription.dispose();
                            refreshTokenSubscription = null;
                        }
                    });
            // True keeps the job alive until doOnComplete or doOnError calls jobFinished.
            return true;
        }

        // Without a notification URI, only the two multipax jobs have work to do; any other id
        // ends at once.
        if (!params.getExtras().containsKey(NOTIFICATION_URI_KEY)) {

            if (jobId == MULTIPAX_REMOVAL_FUTURE_JOB_ID) {
                removeFutureMultipaxPNRs(params);
                return true;
            }
            if (jobId == MULTIPAX_REMOVAL_PAST_JOB_ID) {
                removePastMultipaxPNRs(params);
                return true;
            }

            return false;
        }

        Uri notificationUri = Uri.parse(params.getExtras().getString(NOTIFICATION_URI_KEY));

        // Only logs a warning; execution continues, and the type checks below decide what happens.
        if (!IdFactory.isNotificationType(notificationUri)) {
            Timber.w("%s is invoked with data, which doesn't belong to notification type", className());
        }

        String segmentRefId = IdFactory.segmentId(notificationUri);

        // A check-in notification is built synchronously from the database, so the method returns
        // false because no work is left; a check-in URI with an empty segment id falls through to
        // the checks below.
        if (IdFactory.Checkin.isCheckinType(notificationUri) && StringUtils.isNotNullOrEmpty(segmentRefId)) {
            String tripId = IdFactory.tripId(notificationUri);
            raiseCheckinNotification(tripId, segmentRefId, notificationUri);
            return false;
        }

        // A URI that is neither a check-in with a segment id nor a compensation type ends the job
        // here.
        if (!IdFactory.AirHelp.isAirHelpType(notificationUri)) {
            return false;
        }

        // The compensation fetch needs a trip id and an active session, because it goes through
        // the user component.
        if (!StringUtils.isNotNullOrEmpty(IdFactory.tripId(notificationUri)) || !userSession.isActive()) {
            return false;
        }

        String tripId = IdFactory.tripId(notificationUri);
        Trip trip = database.fullTripByIdOrNull(tripId);

        // A missing trip ends the job; the check-in path instead catches NoSuchElementException
        // from fullTripById.
        if (trip == null) {
            return false;
        }

        // The fetch is asynchronous and its callbacks call jobFinished, so the method returns
        // true.
        raiseAirHelpNotifications(trip, notificationUri, params);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped by the system is not rescheduled; running
        // subscriptions are not disposed here.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the multipax subscriptions, because the token refresh and the compensation
        // fetches are held in other fields.
        compositeDisposable.dispose();
    }

    /**
     * Removes multipax entries from future trips; only a non-empty removal sets the future flag
     * and broadcasts the message. Every outcome, including an inactive session or an error, ends
     * with jobFinished(params, false), so this job is never rescheduled.
     */
    private void removeFutureMultipaxPNRs(final JobParameters params) {
        if (!userSession.isActive()) {
            jobFinished(params, false);
            return;
        }

        TripsRepository tripsRepository = GarteVikApp.get(this).getUserComponent().dataStore();
        compositeDisposable.add(tripsRepository
                .removeMultipaxPNRsfromTriplist(TriplistTimeWindow.Future)
                .subscribe(removeMultipaxResponse -> {
                    if (!removeMultipaxResponse.getRemovedMultipaxPNRs().isEmpty()) {
                        userPreferences.setIsMultiPaxUnlinkedFuture(true);
                        broadcastMultipaxRemovalMessage(removeMultipaxResponse.getRemovedMultipaxPNRs(), TriplistTimeWindow.Future);
                        jobFinished(params, false);
                    } else {
                        jobFinished(params, false);
                    }
                }, throwable -> {
                    Timber.e(throwable, "Failed to remove multipax pnr Future trips");
                    jobFinished(params, false);
                }));
    }

    /**
     * Works like removeFutureMultipaxPNRs but for past trips. The past flag is set after every
     * successful call, even when nothing was removed, while the future flag and the broadcast
     * follow only a non-empty removal.
     */
    private void removePastMultipaxPNRs(final JobParameters params) {
        if (!userSession.isActive()) {
            jobFinished(params, false);
            return;
        }
        TripsRepository tripsRepository = GarteVikApp.get(this).getUserComponent().dataStore();
        compositeDisposable.add(tripsRepository
                .removeMultipaxPNRsfromTriplist(TriplistTimeWindow.Past)
                .subscribe(removeMultipaxResponse -> {
                    userPreferences.setIsMultiPaxUnlinkedPast(true);
                    if (!removeMultipaxResponse.getRemovedMultipaxPNRs().isEmpty()) {
                        userPreferences.setIsMultiPaxUnlinkedFuture(true);
                        broadcastMultipaxRemovalMessage(removeMultipaxResponse.getRemovedMultipaxPNRs(), TriplistTimeWindow.Past);
                    }
                    jobFinished(params, false);
                }, throwable -> {
                    Timber.e(throwable, "Failed to remove multipax pnr past trips");
                    jobFinished(params, false);
                }));
    }

    /**
     * Fetches compensation status for the trip and raises one notification per compensation. The
     * subscription is stored under the URI and removed by whichever callback runs; both callbacks
     * end the job without rescheduling.
     */
    private void raiseAirHelpNotifications(Trip trip, Uri notificationUri, JobParameters params) {
        Disposable subscription = GarteVikApp
                .get(this)
                .getUserComponent()
                .airHelpRepository()
                .airhelp(trip, trip.getCreationDate(), true)
                .subscribe(
                        airhelpStatus -> {
                            // raiseAirHelpNotification skips compensations it cannot show, so
                            // fewer notifications than compensations may appear.
                            for (SegmentCompensation compensation : airhelpStatus.getCompensations()) {
                                raiseAirHelpNotification(trip, compensation);
                            }
                            airHelpSubscriptions.remove(notificationUri);
                            jobFinished(params, false);
                        },
                        throwable -> {
                            airHelpSubscriptions.remove(notificationUri);
                            jobFinished(params, false);
                            Timber.e(throwable, "Cannot raise AirHelp notification");
                        });
        airHelpSubscriptions.put(notificationUri, subscription);
    }

    /**
     * Builds the removal text with StringUtils and sends it as a local broadcast carrying the
     * message and the time window.
     */
    public void broadcastMultipaxRemovalMessage(List<TripWithTitle> removedMultipaxPNRs, TriplistTimeWindow triplistTimeWindow) {
        String removalMessage = StringUtils.getMessageOnMultipaxRemoval(this, removedMultipaxPNRs);
        Intent broadcastIntent = new Intent(MULTIPAX_PNR_REMOVAL_SHOW_MSG_ACTION);
        broadcastIntent.putExtra(MULTIPAX_PNR_REMOVAL_MSG, removalMessage);
        broadcastIntent.putExtra(MULTIPAX_PNR_REMOVAL_TRIP_STATE, triplistTimeWindow);
        // Nobody received the broadcast: keep the message to show it later
        if (!LocalBroadcastManager
                .getInstance(this)
                .sendBroadcast(broadcastIntent)) {
            userPreferences.setMultipaxRemovalMessage(removalMessage);
        }
    }

    /**
     * Turns one compensation into notification text. Only a 'cancelled' or 'delayed' reason with a
     * known, non-blacklisted air segment produces a notification, and the first potential
     * compensation, if any, adds a formatted amount. The id is hashed from "airHelp/" plus the
     * segment ref id, so a repeat for the same segment replaces the earlier notification.
     */
    private void raiseAirHelpNotification(Trip trip, SegmentCompensation segmentCompensation) {

        String segmentCompensationRefId = segmentCompensation.getRefId();
        boolean isCancelledReason = AIRHELP_CANCELLED_REASON.equalsIgnoreCase(segmentCompensation.getDisruptionReason());

        String disruptedMode = null;
        String compensationText = null;

        // Cancelled is checked first; with neither reason, disruptedMode stays null and the check
        // below returns.
        if (isCancelledReason) {
            disruptedMode = getString(R.string.airHelp_reminder_cancelled_type);
        } else if (AIRHELP_DELAYED_REASON.equalsIgnoreCase(segmentCompensation.getDisruptionReason())) {
            disruptedMode = getString(R.string.airHelp_reminder_delayed_type);
        }

        AirSegment airSegment = database.airSegmentByRefId(segmentCompensationRefId);

        if (airSegment == null || disruptedMode == null || SegmentExtensions.isAirHelpBlacklisted(airSegment)) {
            return;
        }

        // Only the first potential compensation is shown; any others are ignored.
        if (!segmentCompensation.getPotentialCompensations().isEmpty()) {
            PotentialCompensation potentialCompensation = segmentCompensation.getPotentialCompensations().get(0);
            compensationText = CurrencyUtils.formatCurrencyForAirhelp(potentialCompensation.getAmount(), potentialCompensation.getCurrencyCode());
        }

        String cityName = airSegment.getToLocation().getCityName();
        String flightNumber = SegmentExtensions.fullFlightNumber(airSegment);

        // Two templates: with a compensation, the amount is passed as a fourth argument; otherwise
        // only three arguments are used.
        String notificationText = (compensationText != null)
                ? getString(R.string.airHelp_reminder_withcompensation_text, flightNumber, cityName, disruptedMode, compensationText)
                : getString(R.string.airHelp_reminder_nocompensation_text, flightNumber, cityName, disruptedMode);

        int airHelpNotificationId = StringUtils.hashCode("airHelp/" + airSegment.getRefId());
        raiseAirHelpNotification(trip, airSegment, notificationText, airHelpNotificationId);
    }

    /**
     * Looks up the trip and raises a notification for the first segment whose ref id matches
     * case-insensitively and whose type is Air. A match that is not Air, or no match, raises
     * nothing, and null trip details only log a warning.
     */
    private void raiseCheckinNotification(String tripId, String segmentRefId, Uri notificationUri) {
        try {
            Trip trip = database.fullTripById(tripId);

            TripDetails tripDetails = trip.getTripDetails();
            if (tripDetails == null) {
                Timber.w("Failed to raise local checkin notification for tripId = %s; trip details are null", tripId);
                return;
            }

            // break stops at the first match, so at most one notification is raised per call.
            for (Segment s : tripDetails.getSegments()) {
                if (s.getRefId().equalsIgnoreCase(segmentRefId) && s.getType() == ProductType.Air) {
                    raiseCheckinNotification(trip, (AirSegment) s, notificationUri);
                    break;
                }
            }
        } catch (NoSuchElementException e) {
            Timber.e(e, "Failed to raise local checkin notification for tripId = %s; trip not found by id", tripId);
        }
    }

    /**
     * The pending intent's request code and the notification id both come from hashing the URI
     * string, so the same URI reuses both and replaces its earlier notification.
     */
    private void raiseCheckinNotification(Trip trip, AirSegment airSegment, Uri notificationUri) {
        PendingIntent pendingIntent = MainActivityHelper.getPendingIntent(this,
                MainActivityHelper.createShowTripDetailsIntent(this, trip), StringUtils.hashCode(notificationUri.toString()));

        String notificationText = getString(R.string.flightCheckin_notificationText_checkInNow, airSegment.getTitle());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CMT_CHECKIN_CHANNEL_ID);

        builder.setSmallIcon(R.drawable.ic_flight_push_notification);
        builder.setColor(ContextCompat.getColor(this, R.color.notification_color));
        builder.setAutoCancel(true);
        builder.setContentTitle(getString(R.string.flightCheckin_notificationTitle));
        builder.setContentText(notificationText);
        builder.setTicker(notificationText);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(notificationText);
        notificationStyle.setSummaryText(trip.getTitle());
        builder.setStyle(notificationStyle);

        builder.setContentIntent(pendingIntent);

        // The group key is the trip id; showNotification posts a summary with the same key so that
        // a trip's notifications stack together.
        builder.setGroup(trip.getTripId());


        int notificationId = StringUtils.hashCode(notificationUri.toString());
        showNotification(builder.build(),
                notificationId,
                getString(R.string.settings_notifications_type_checkIn),
                CMT_CHECKIN_CHANNEL_ID,
                trip);
    }


    /**
     * Built like the check-in notification but on the other channel; the pending intent opens the
     * trip details at this segment and carries its ref id as an extra, and the analytics event is
     * tracked after posting.
     */
    private void raiseAirHelpNotification(final Trip trip, final AirSegment airSegment, final String notificationText, int notificationId) {
        Intent intent = MainActivityHelper.createShowTripDetailsIntent(this, trip, airSegment.getRefId());
        intent.putExtra("ORIGIN_AIRHELP_SEGMENT_REFID", airSegment.getRefId());
        PendingIntent pendingIntent = MainActivityHelper.getPendingIntent(this, intent, notificationId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CMT_AIRHELP_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_flight_push_notification)
                .setColor(ContextCompat.getColor(this, R.color.notification_color))
                .setAutoCancel(true)
                .setContentTitle(getString(R.string.airhelp_reminder_title))
                .setContentText(notificationText)
                .setTicker(notificationText);

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(notificationText);
        notificationStyle.setSummaryText(trip.getTitle());
        builder.setStyle(notificationStyle);

        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        builder.setContentIntent(pendingIntent);

        builder.setGroup(trip.getTripId());

        showNotification(builder.build(),
                notificationId,
                getString(R.string.airhelp_reminder_channel_name),
                CMT_AIRHELP_CHANNEL_ID,
                trip);
        analyticsService.trackEvent(new AirHelpEvent("AirHelp displayed", "push_reminder", airSegment));
    }

    /**
     * Posts the notification together with a group summary for its trip. On Oreo and later, the
     * channel is created with high importance only when it is missing, so channelName and these
     * settings affect only the first creation.
     */
    private void showNotification(Notification notification,
                                  int notificationId,
                                  String channelName,
                                  String notificationChannelId,
                                  Trip trip) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Group summary notification collecting all notifications of the trip
        NotificationCompat.Builder notificationGroupBuilder = new NotificationCompat.Builder(this, notificationChannelId);
        notificationGroupBuilder.setSmallIcon(R.drawable.ic_flight_push_notification);
        notificationGroupBuilder.setColor(ContextCompat.getColor(this, R.color.notification_color));
        notificationGroupBuilder.setAutoCancel(true);
        notificationGroupBuilder.setGroupSummary(true);
        notificationGroupBuilder.setGroup(trip.getTripId());
        NotificationCompat.InboxStyle notificationGroupStyle = new NotificationCompat.InboxStyle();
        notificationGroupStyle.setSummaryText(trip.getTitle());
        notificationGroupBuilder.setStyle(notificationGroupStyle);

        Notification notificationGroup = notificationGroupBuilder.build();

        // On Oreo and later, the channel must exist before notify is called, or the system does
        // not show the notification.
        if (VersionUtils.isAtLeastOreo()) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(
                        notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.enableVibration(true);
                notificationChannel.setBypassDnd(true);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        notificationManager.notify(notificationId, notification);

        // The summary is posted only on Nougat and later, under an id hashed from the trip id, so
        // each trip has one summary that later posts replace.
        if (VersionUtils.isAtLeastNougat()) {
            notificationManager.notify(StringUtils.hashCode(trip.getTripId()), notificationGroup);
        }
    }

    /**
     * Used in the log message for URIs that are not notification types.
     */
    private static String className() {
        return ScheduledJobsService.class.getSimpleName();
    }
}
