/*
 * Exercises the app's push message service, its job service, push token registration and launcher
 * shortcuts under Robolectric. Each test runs against a freshly started BackendServer whose URL is
 * put in the system property first. Helpers build what the platform would hand the app:
 * RemoteMessage bundles, JobParameters made by reflection and token intents. await then polls the
 * main looper until the expected notification, job or token shows up. Notifications and shortcuts
 * are checked end to end by starting their intents in a Host and naming the resulting screen with
 * screen, which DeepLinksTest also uses.
 */
package com.gartevik.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gartevik.GarteVikApp;
import com.gartevik.ScheduledJobsService;
import com.gartevik.common.Environment;
import com.gartevik.data.local.UserSession;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.network.AccountService;
import com.gartevik.network.model.common.Device;
import com.gartevik.standin.device.Host;
import com.gartevik.standin.server.BackendServer;
import com.gartevik.ui.SignedInUser;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;

/** Push messages, scheduled jobs and launcher shortcuts, as the app wires them, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Robolectric's application for this test; every system service and app component is reached
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        server = BackendServer.start();
        System.setProperty(Environment.SERVER_PROPERTY, server.baseUrl());
        // Fetched once; its shadow collects every notification posted during the test.
        notifications = app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * blockingGet waits until trip QX7K2M is stored, so work keyed to it can start before the test
     * goes on; the returned session is the one the app component holds.
     */
    private UserSession logInWithTrip() {
        SignedInUser.logIn(server, "ada@example.com", "Ada", "Berg");
        GarteVikApp.get(app).getUserComponent().dataStore().addOrReplaceTripWithContext("QX7K2M", "Berg", null, null)
                .blockingGet();
        return GarteVikApp.get(app).getAppComponent().userSession();
    }

    /**
     * Up to 200 rounds of idling the main looper and sleeping 25 ms, about five seconds of sleep
     * in all, give work on the main thread and on other threads time to meet the condition; the
     * final assertTrue fails the test if it never does.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The trip id that the trip details screen on top of the main screen shows, or the screen's class. */
    public static String screen(Activity activity) throws ReflectiveOperationException {
        // Only a FragmentActivity is searched for fragments; any other activity is named by its
        // class.
        if (activity instanceof FragmentActivity) {
            // Trip details take priority over any other visible fragment, so details shown over
            // the main screen read as "details <tripId>".
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f instanceof TripDetailsFragment) {
                    // The trip id is a private field of the START_OPTIONS argument, read by
                    // reflection; a details fragment without that argument throws
                    // NullPointerException, and options without the field throw
                    // NoSuchFieldException.
                    Object options = f.getArguments().get("START_OPTIONS");
                    Field tripId = options.getClass().getDeclaredField("tripId");
                    tripId.setAccessible(true);
                    return "details " + tripId.get(options);
                }
            }
            // Second pass: the first visible fragment whose simple name does not begin with
            // Triplist, so a bare trip list falls through to the activity name.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && !f.getClass().getSimpleName().startsWith("Triplist")) {
                    return f.getClass().getSimpleName();
                }
            }
        }
        return activity.getClass().getSimpleName();
    }

    /**
     * Finds the 13-parameter declared constructor of JobParameters and fills only the job id, the
     * extras and an empty Bundle, with null, 0 or false everywhere else; if no constructor has
     * that count it throws AssertionError.
     */
    private static JobParameters job(int id, PersistableBundle extras) throws ReflectiveOperationException {
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterCount() == 13) {
                c.setAccessible(true);
                return (JobParameters) c.newInstance(null, null, id, extras, new Bundle(), null, 0, false, false,
                        false, null, null, null);
            }
        }
        throw new AssertionError("no JobParameters constructor");
    }

    /**
     * Builds a push the way raw message data arrives: the sender in from, the title and alert
     * text, and in D a JSON payload with R set to QX7K2M and a T value.
     */
    private RemoteMessage push(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("title", "Flight delayed");
        bundle.putString("alert", "AF1234 leaves 40 minutes late");
        bundle.putString("D", "{\"R\":\"QX7K2M\",\"T\":\"DY\"}");
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushForAKnownTripPostsANotificationOpeningItsDetailsAndOtherSendersAreIgnored() throws Exception {
        logInWithTrip();
        // Built through Robolectric so that onCreate runs and the service has a context before any
        // message arrives.
        CmtFcmListenerService service = Robolectric.buildService(CmtFcmListenerService.class).create().get();
        // The accepted sender id is a private static field, read by reflection so the second push
        // matches it exactly.
        Field sender = CmtFcmListenerService.class.getDeclaredField("FCM_SENDER_ID");
        sender.setAccessible(true);

        // The same payload comes first from a foreign sender; the single-notification check below
        // shows it was dropped.
        service.onMessageReceived(push("another-sender"));
        service.onMessageReceived(push((String) sender.get(null)));

        // The notification may be posted after onMessageReceived returns, so this waits for the
        // first one.
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification posted = null;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // Group summaries are skipped; of the rest only one may exist, so a second one, such
            // as from the foreign sender, fails the null check.
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                assertEquals(null, posted);
                posted = n;
            }
        }
        assertEquals("Flight delayed", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("AF1234 leaves 40 minutes late", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("CMT_TRIP_CHANNEL", posted.getChannelId());
        // A tap is simulated by starting the last intent of the content PendingIntent in a new
        // Host; it must land on that trip's details.
        assertEquals("details QX7K2M", screen(new Host().start(opened(posted))));

        // a message with no trip data ("D") is shown as the console's notification
        Bundle console = new Bundle();
        console.putString("from", (String) sender.get(null));
        console.putString("title", "Welcome back");
        console.putString("alert", "Add your next trip");
        console.putString("gcm.notification.title", "Welcome back");
        service.onMessageReceived(new RemoteMessage(console));
        // Only a notification titled Welcome back is awaited; its channel and where it leads are
        // not checked.
        await(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "Welcome back".equals(n.extras.getString(Notification.EXTRA_TITLE))));
    }

    /** What a tap on the notification starts: the last intent of its pending intent's stack. */
    static Intent opened(Notification notification) {
        // Robolectric keeps the intents the PendingIntent was made from; the last one is the
        // activity on top, and any earlier ones form its back stack.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }


    @Test
    public void dueCheckinReminderPostsItsNotification() throws Exception {
        logInWithTrip();
        // The reminder may be scheduled after the trip add returns, so await scans the pending
        // jobs until one carries a check-in notification URI for QX7K2M.
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // A one-element array, so the lambda can store the job it finds.
        JobInfo[] reminder = new JobInfo[1];
        await(() -> {
            for (JobInfo info : scheduler.getAllPendingJobs()) {
                String uri = info.getExtras().getString(ScheduledJobsService.NOTIFICATION_URI_KEY);
                if (uri != null && uri.startsWith("ntf://checkin/QX7K2M/")) {
                    reminder[0] = info;
                }
            }
            return reminder[0] != null;
        });
        ScheduledJobsService service = Robolectric.buildService(ScheduledJobsService.class).create().get();

        // Under the JobService contract, false means the work is already done, so the notification
        // is posted by the time the next line reads it.
        assertFalse(service.onStartJob(job(reminder[0].getId(), reminder[0].getExtras())));

        Notification posted = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0).findFirst().get();
        assertEquals("CMT_CHECKIN_CHANNEL", posted.getChannelId());
        assertEquals("details QX7K2M", screen(new Host().start(opened(posted))));
    }

    @Test
    public void tokenRefreshJobStoresTheServersNewTokenAndIsSkippedWithoutAUser() throws Exception {
        ScheduledJobsService service = Robolectric.buildService(ScheduledJobsService.class).create().get();
        // With nobody signed in, onStartJob returns false: the job ends at once with no token to
        // refresh.
        assertFalse(service.onStartJob(job(ScheduledJobsService.REFRESH_TOKEN_NOW_JOB_ID, new PersistableBundle())));

        UserSession session = logInWithTrip();
        // The token before the refresh, compared with the one stored once the job has finished.
        String before = session.getAccessToken();
        // true now: the refresh continues in the background, and the job ends later through
        // jobFinished, which ShadowJobService records.
        assertTrue(service.onStartJob(job(ScheduledJobsService.REFRESH_TOKEN_NOW_JOB_ID, new PersistableBundle())));

        ShadowJobService shadow = shadowOf(service);
        await(shadow::getIsJobFinished);
        // No reschedule was requested, so the refresh ended as a success.
        assertFalse(shadow.getIsRescheduleNeeded());
        assertNotNull(session.getAccessToken());
        assertNotEquals(before, session.getAccessToken());
        // The stored token is the one the app now sends, and the server answers to it.
        assertEquals(1, GarteVikApp.get(app).getUserComponent().dataStore()
                .tripsNoScheduler(com.gartevik.data.repository.TripsRepository.Source.NETWORK).blockingFirst().size());
    }

    /** The push service issues a token: it starts the app's messaging service with it. */
    private void newToken(String token) {
        // The token is delivered as an ACTION_NEW_TOKEN intent with a token extra through
        // onStartCommand, so the token arrives by the service's intent handling, as it would on a
        // device.
        Robolectric.buildService(CmtFcmListenerService.class,
                new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token)).create().startCommand(0, 1);
    }

    /** Runs the pending push registration work as the job scheduler does; false when none is pending. */
    private boolean runPushRegistration() {
        // Only the first pending job for PushRegistrationIntentService is handled. It is cancelled
        // first, so a later call finds only work queued after this one, and then onHandleWork runs
        // on this thread with an empty intent.
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getService().getClassName().equals(PushRegistrationIntentService.class.getName())) {
                scheduler.cancel(job.getId());
                Robolectric.buildService(PushRegistrationIntentService.class).create().get().onHandleWork(new Intent());
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh AccountService from the app component's client, session, analytics and
     * environment, and blocks on the profile request, so the tokens returned are the devices the
     * server has on record.
     */
    private List<String> registeredTokens() {
        ApplicationComponent c = GarteVikApp.get(app).getAppComponent();
        List<String> tokens = new ArrayList<>();
        for (Device device : AccountService.Factory.makeAccountService(c.httpClient(), c.userSession(),
                c.analyticsService(), c.environment()).getProfile().blockingGet().getUser().getDevices()) {
            tokens.add(device.getToken());
        }
        return tokens;
    }

    @Test
    public void theDeviceIsRegisteredWithTheLastTokenAtSignInAndOnANewTokenWhileSignedIn() throws Exception {
        // A new process knows no job scheduler yet; JobIntentService keeps the one an earlier test's app had.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        // A token issued before sign-in still queues registration work, which runs here with no
        // session.
        newToken("token-1");
        assertTrue(runPushRegistration());
        // Drains the main-thread callbacks from that run before sign-in begins.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        UserSession session = logInWithTrip();
        // Signing in queues registration again; it must use token-1 from before sign-in, as both
        // the session and the server's single device show.
        assertTrue(runPushRegistration());
        await(() -> "token-1".equals(session.getNotificationToken()));
        assertEquals(java.util.Collections.singletonList("token-1"), registeredTokens());

        // A new token while signed in triggers another registration; the check needs token-2 on
        // the server but lets token-1 stay.
        newToken("token-2");
        assertTrue(runPushRegistration());
        await(() -> "token-2".equals(session.getNotificationToken()));
        assertTrue(registeredTokens().contains("token-2"));
    }

    @Test
    public void multipaxRemovalIsScheduledWithTheSessionUntilItHasRun() throws Exception {
        UserSession session = logInWithTrip();
        // Once this second trip is added, both the past and the future multipax removal jobs must
        // be pending.
        GarteVikApp.get(app).getUserComponent().dataStore().addOrReplaceTripWithContext("GRP5Z2", "Larsen", null, null)
                .blockingGet();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertNotNull(scheduler.getPendingJob(ScheduledJobsService.MULTIPAX_REMOVAL_PAST_JOB_ID));
        JobInfo future = scheduler.getPendingJob(ScheduledJobsService.MULTIPAX_REMOVAL_FUTURE_JOB_ID);
        ScheduledJobsService service = Robolectric.buildService(ScheduledJobsService.class).create().get();

        // The future job runs with its scheduled extras; true means it works in the background
        // until jobFinished.
        assertTrue(service.onStartJob(job(future.getId(), future.getExtras())));

        await(shadowOf(service)::getIsJobFinished);
        // Only GRP5Z2 is removed; QX7K2M stays.
        assertNull(GarteVikApp.get(app).getUserComponent().databaseHelper().fullTripByIdOrNull("GRP5Z2"));
        assertNotNull(GarteVikApp.get(app).getUserComponent().databaseHelper().fullTripByIdOrNull("QX7K2M"));
        // With every job cancelled, resuming the session schedules the jobs again; the future job,
        // which has run, must stay absent while the past one returns.
        scheduler.cancelAll();
        session.resume();
        assertNull(scheduler.getPendingJob(ScheduledJobsService.MULTIPAX_REMOVAL_FUTURE_JOB_ID));
        assertNotNull(scheduler.getPendingJob(ScheduledJobsService.MULTIPAX_REMOVAL_PAST_JOB_ID));
    }

    @Test
    public void launcherShortcutsOpenTheirScreens() throws Exception {
        logInWithTrip();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Waits until all four dynamic shortcuts exist; only three of them are opened below.
        await(() -> shortcuts.getDynamicShortcuts().size() == 4);
        Host host = new Host();
        String[][] expected = {{"shortcut_book_taxi", "TaxiFragment"}, {"shortcut_book_activity", "ActivitiesFragment"},
                {"shortcut_open_trip", "details QX7K2M"}};
        for (String[] pair : expected) {
            ShortcutInfo shortcut = shortcuts.getDynamicShortcuts().stream()
                    .filter(s -> s.getId().equals(pair[0])).findFirst().get();
            // The shortcut id is the failure message; one Host starts each shortcut's intent in
            // turn.
            assertEquals(pair[0], pair[1], screen(host.start(shortcut.getIntent())));
        }
    }
}
