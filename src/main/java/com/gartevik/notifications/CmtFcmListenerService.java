/*
 * Receives Firebase push messages and turns them into system notifications along two paths.
 * onMessageReceived tries the trip path first: a data payload from the configured sender with
 * alert, title and a JSON D entry is parsed for a trip id and event code, the trip is loaded
 * through an Rx Single, and a trip-channel notification is posted that opens trip details, or the
 * main screen if loading fails. Messages the trip path does not claim go to the console path,
 * which shows a marketing-channel notification with an optional downloaded image. Pending trip
 * lookups live in one CompositeDisposable that onDestroy clears.
 */
package com.gartevik.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.data.local.UserSession;
import com.gartevik.deeplink.DeepLinkActivity;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.MainActivity;
import com.gartevik.util.StringUtils;
import com.gartevik.util.VersionUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CmtFcmListenerService extends FirebaseMessagingService {

    /**
     * Both paths require getFrom() to equal this value, so a message from any other sender
     * produces no notification at all.
     */
    private static final String FCM_SENDER_ID = "YOUR_FCM_SENDER_ID";

    /**
     * Keys read from message.getData(); an origin entry equal to Feasy marks a message that the
     * trip path must leave alone.
     */
    private static final String ORIGIN_KEY = "origin";
    private static final String DEEP_LINK_KEY = "deeplink";
    private static final String FEASY_KEY = "Feasy";
    /**
     * Fallback deeplink key, consulted only when the deeplink key is absent.
     */
    private static final String LL_DEEP_LINK_URL_KEY = "ll_deep_link_url";
    private static final String EXTERNAL_URL_KEY = "externalUrl";
    private static final String ALERT_KEY = "alert";
    private static final String TITLE_KEY = "title";
    private static final String TYPE_KEY = "type";
    private static final String MESSAGE_ID_KEY = "messageId";

    private static final String CMT_TRIP_CHANNEL_ID = "CMT_TRIP_CHANNEL";
    private static final String CMT_MARKETING_CHANNEL_ID = "CMT_MARKETING_CHANNEL";

    /**
     * Event codes, read from the T field of the D payload, that open trip details in flight mode;
     * codes in TRIP_NOTIFICATION_EVENTS open them in non-flight mode, and any other code posts
     * nothing.
     */
    private static final List<String> FLIGHT_NOTIFICATION_EVENTS = Arrays.asList("XL",
            "SC",
            "DY",
            "RS",
            "TD",
            "GA",
            "GC");

    private static final List<String> TRIP_NOTIFICATION_EVENTS = Arrays.asList("TM",
            "LT");

    /**
     * Tracks every trip lookup started by sendNotification so that onDestroy can dispose of them;
     * a lookup disposed this way delivers no result.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void onNewToken(String token) {
        // The token parameter is not used here; the work is enqueued on
        // PushRegistrationIntentService with this service as context.
        PushRegistrationIntentService.enqueue(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Order matters: the trip path runs first and returns true when it claims a message, so a
        // claimed message never also produces a console notification.
        boolean pneMessageHandled = handlePneNotification(message);
        if (!pneMessageHandled) {
            handleFcmConsoleNotification(message);
        }

    }

    /**
     * Builds the console-style notification only for the configured sender and only when the
     * message has a notification block; data-only messages end here with nothing shown.
     */
    private void handleFcmConsoleNotification(RemoteMessage message) {
        if (FCM_SENDER_ID.equals(message.getFrom())) {

            // work with notifications
            final RemoteMessage.Notification notification = message.getNotification();
            if (notification != null) {

                // A null image URL skips the download, and the notification then falls back to the
                // big text style.
                final Uri imageUrl = notification.getImageUrl();
                final String title = notification.getTitle();
                final String body = notification.getBody();

                // and raise it
                // first download image (if any) from the url
                final Bitmap bitmap = imageUrl != null ? downloadLogoImage(imageUrl) : null;

                // raise it (no matter if logo download didn't work well)
                final Uri deeplink = getDeeplink(message);
                // The tap target is chosen in order of precedence: a non-empty deeplink first,
                // then an externalUrl data entry, then a generic intent to MainActivity.
                final String externalUrl = message.getData().get(EXTERNAL_URL_KEY);

                PendingIntent pendingIntent;
                // A deeplink that parses to Uri.EMPTY is treated like no deeplink, so the external
                // URL or generic intent is used instead.
                if (deeplink != null && !Uri.EMPTY.equals(deeplink)) {
                    pendingIntent = createDeeplinkIntent(deeplink, message);
                } else if (externalUrl != null) {
                    // The request code is the current time cast to int, keeping only the low 32
                    // bits, so that each notification usually gets its own PendingIntent instead
                    // of replacing an earlier one.
                    pendingIntent = MainActivityHelper.getPendingIntentForExternalUrl(this,
                            GarteVikApp.get(this).getAppComponent().environment(),
                            message.getData().get(TYPE_KEY),
                            externalUrl,
                            (int) System.currentTimeMillis());
                } else {
                    Intent intent = createGenericNotificationIntent(this, message);
                    // Every generic intent shares request code 0, so FLAG_UPDATE_CURRENT makes a
                    // newer message overwrite the extras of an earlier one that is still pending.
                    pendingIntent = PendingIntent.getActivity(this,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
                }

                showFcmConsoleNotification(title,
                        body,
                        pendingIntent,
                        bitmap);
            }
        }
    }

    /**
     * Opens MainActivity in a fresh task, with CLEAR_TASK dropping any existing one. The type and
     * messageId data entries are copied into extras only when non-empty, and
     * COMING_FROM_PUSH_NOTIFICATION is set every time.
     */
    protected Intent createGenericNotificationIntent(Context context, RemoteMessage message) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

        String type = message.getData().get(TYPE_KEY);
        String messageId = message.getData().get(MESSAGE_ID_KEY);
        if (StringUtils.isNotNullOrEmpty(type)) {
            intent.putExtra("EXTERNAL_URL_PUSH_TYPE", type);
        }
        if (StringUtils.isNotNullOrEmpty(messageId)) {
            intent.putExtra("MESSAGE_ID", messageId);
        }

        intent.putExtra("COMING_FROM_PUSH_NOTIFICATION", true);

        return intent;
    }

    /**
     * A message counts as Feasy when it comes from the configured sender and its origin entry
     * equals Feasy; isPneNotification excludes these, so they fall through to the console path.
     */
    protected boolean isFeasyMessage(RemoteMessage message) {
        return FCM_SENDER_ID.equals(message.getFrom())
                && FEASY_KEY.equals(message.getData().get(ORIGIN_KEY));
    }

    /**
     * Returns the parsed deeplink entry if the key is present, otherwise the parsed
     * ll_deep_link_url entry, otherwise null; when both keys are set, deeplink wins.
     */
    protected Uri getDeeplink(RemoteMessage message) {

        final Map<String, String> payload = message.getData();

        if (payload.containsKey(DEEP_LINK_KEY)) {
            return Uri.parse(payload.get(DEEP_LINK_KEY));
        } else if (payload.containsKey(LL_DEEP_LINK_URL_KEY)) {
            return Uri.parse(payload.get(LL_DEEP_LINK_URL_KEY));
        } else {
            return null;
        }
    }

    protected Bundle createIntentBundleForActivity(RemoteMessage message) {
        final Bundle payloadBundle = new Bundle();

        // Push the complete payload into the bundle. Adding all the elements available in the message.getData()
        // directly will allow use that same data in the receiving Activities directly too.
        for (final Map.Entry<String, String> entry : message.getData().entrySet()) {
            payloadBundle.putString(entry.getKey(), entry.getValue());
        }

        return payloadBundle;
    }

    private PendingIntent createDeeplinkIntent(Uri uri, RemoteMessage message) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        Intent intentResult = intent;
        // The deeplink goes through DeepLinkActivity only when it resolves to this app;
        // otherwise the plain VIEW intent is used.
        ComponentName componentName = intent.resolveActivity(getPackageManager());

        // resolveActivity returns null when no app can handle the Uri; in that case the plain VIEW
        // intent is still wrapped and used.
        if (componentName != null &&
                getPackageName().equals(componentName.getPackageName())) {
            intentResult = DeepLinkActivity.startIntent(this,
                    uri,
                    createIntentBundleForActivity(message),
                    true);
        }

        // The time-based request code keeps each deeplink notification's PendingIntent distinct
        // from earlier ones.
        return PendingIntent.getActivity(this,
                (int) System.currentTimeMillis(),
                intentResult,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Downloads the image synchronously with the app's shared OkHttp client, blocking the calling
     * thread until the response arrives. It returns null after a non-200 status, a body that will
     * not decode, or an IOException, each of which is logged.
     */
    private Bitmap downloadLogoImage(Uri logoUri) {
        OkHttpClient okHttpClient = GarteVikApp.get(this).getAppComponent().httpClient();

        Bitmap bitmap = null;

        try {
            Request.Builder builder = new Request.Builder();
            builder.url(logoUri.toString());

            Response response = okHttpClient.newCall(builder.build()).execute();
            // Only an exact 200 counts as success; any other code, including other 2xx codes such
            // as 204, is logged as a failure.
            if (response.code() == 200) {
                // try-with-resources closes the body after decoding, which releases the underlying
                // connection.
                try (ResponseBody body = response.body()) {
                    bitmap = BitmapFactory.decodeStream(body.byteStream());
                }

                if (bitmap == null) {
                    Timber.e("Failed to decode push notification log bitmap");
                }
            } else {
                Timber.e("Failed to download push notification logo, status code = %s", response.code());
            }
        } catch (IOException e) {
            Timber.e(e, "Failed to download push notification logo");
        }

        return bitmap;
    }

    /**
     * Posts on the marketing channel, using BigPictureStyle when a bitmap is present and
     * BigTextStyle otherwise so that long bodies can expand.
     */
    private void showFcmConsoleNotification(String title, String message, PendingIntent intent, final Bitmap bitmap) {
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CMT_MARKETING_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_cmt_notification)
                .setColor(ContextCompat.getColor(this, R.color.notification_color))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(intent)
                .setTicker(message);

        if (bitmap != null) {
            final NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();

            pictureStyle.bigPicture(bitmap);

            builder.setStyle(pictureStyle);
        } else {
            builder.setStyle(bigTextStyle);
        }

        final Notification notification = builder.build();

        final NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Use android system notification channel on devices with API version 26+
        if (VersionUtils.isAtLeastOreo()
                && mNotificationManager.getNotificationChannel(CMT_MARKETING_CHANNEL_ID) == null) {

            // The channel is created only when it is missing, so changing these settings later has
            // no effect on devices that already have it.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(
                    CMT_MARKETING_CHANNEL_ID,
                    getString(R.string.notifications_marketing_channel),
                    importance);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            channel.setBypassDnd(false);
            channel.setShowBadge(true);

            mNotificationManager.createNotificationChannel(channel);
        }

        // Using the current time as the notification id posts each message as a separate
        // notification instead of replacing the previous one.
        mNotificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * A message qualifies for the trip path when its data is non-empty, it comes from the
     * configured sender, it has both alert and title, and it is not Feasy; the D entry is checked
     * later, in handlePneNotification.
     */
    protected boolean isPneNotification(RemoteMessage message) {
        Map<String, String> payload = message.getData();
        String from = message.getFrom();
        return (!payload.isEmpty()
                && FCM_SENDER_ID.equals(from)
                && payload.containsKey(ALERT_KEY)
                && payload.containsKey(TITLE_KEY)
                && !isFeasyMessage(message));

    }

    /**
     * Returns true to claim the message, which stops the console path; this happens as soon as D
     * parses and holds R and T, whether or not a notification follows. Returns false when D is
     * missing, or when the JSON is malformed or lacks R or T.
     */
    private boolean handlePneNotification(RemoteMessage message) {
        final Map<String, String> payload = message.getData();
        if (isPneNotification(message)) {
            String alert = payload.get(ALERT_KEY);
            String title = payload.get(TITLE_KEY);
            try {
                String data = payload.get("D");
                // A qualifying message without D is left for the console path.
                if (data == null) {
                    return false;
                }
                JSONObject jsonObject = new JSONObject(data);
                // R is taken as the trip id and T as the event code; getString throws
                // JSONException when either is missing, and the catch below handles it.
                String tripId = jsonObject.getString("R");
                String notificationType = jsonObject.getString("T");
                {
                    final UserSession userSession = GarteVikApp.get(this).getAppComponent().userSession();
                    // With no active session nothing is posted, yet the method still returns true
                    // below.
                    if (userSession.isActive()) {
                        // The factory is built for each message from the data store of the current
                        // session's user component.
                        final TripSingleFactory tripSingleFactory = new TripSingleFactory(userSession.getUserComponent().dataStore());
                        sendNotification(tripSingleFactory, title, alert, tripId, notificationType);
                    }
                }
                return true;
            } catch (JSONException e) {
                Timber.e(e, "Failed to parse notification received");
                return false;
            }
        }
        return false;
    }

    /**
     * Starts an asynchronous trip lookup only for event codes in the two lists; for any other code
     * it returns without posting anything.
     */
    private void sendNotification(TripSingleFactory tripSingleFactory,
                                  String title,
                                  String alert,
                                  String tripId,
                                  String notificationType) {
        if (FLIGHT_NOTIFICATION_EVENTS.contains(notificationType)
                || TRIP_NOTIFICATION_EVENTS.contains(notificationType)) {

            // try retrieve trip written in request
            final Single<Trip> tripSingle = tripSingleFactory.create(tripId);
            // raise notification when trip was downloaded
            final boolean isFlightNotification = FLIGHT_NOTIFICATION_EVENTS.contains(notificationType);

            // On success a trip notification is posted; on any error a generic notification is
            // posted whose tap opens MainActivity.
            subscriptions.add(tripSingle
                    .subscribe(trip -> {
                                // raise it once we got trip
                                raiseTripNotification(trip, title, alert, isFlightNotification);
                            },
                            error -> {
                                Timber.e(error, "Failed to retrieve trip written in notification payload, raising notification as-is with forward to triplist screen");
                                // something went wrong when fetching a trip
                                // raise notification as is but do not show trip details but forward to trip list and stop
                                raiseTriplistNotification(title, alert);
                            }));

        }
    }

    /**
     * Builds a back stack containing only MainActivity and wraps it with a time-based request
     * code; trip is passed as null, so no group or summary is applied.
     */
    private void raiseTriplistNotification(String title,
                                           String alert) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the back stack
        stackBuilder.addNextIntent(mainIntent);
        PendingIntent triplistIntent = stackBuilder.getPendingIntent(
                (int) System.currentTimeMillis(), // Run multiple
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        raiseNotification(null, // default notifications
                triplistIntent,
                title,
                alert);
    }

    /**
     * Opens trip details through MainActivityHelper, with isFlightNotification choosing the flight
     * variant, and passes the trip on so the notification is grouped under its id.
     */
    private void raiseTripNotification(
            Trip trip,
            String title,
            String alert,
            boolean isFlightNotification) {

        // it's time to raise notification with trip
        Intent tripDetailsIntent = MainActivityHelper.createShowTripDetailsIntent(this, trip,
                isFlightNotification);
        PendingIntent tripDetailsPendingIntent = MainActivityHelper.getPendingIntent(this,
                tripDetailsIntent, // Run multiple
                (int) System.currentTimeMillis());

        raiseNotification(trip,
                tripDetailsPendingIntent,
                title,
                alert);
    }

    /**
     * Posts a high-priority trip-channel notification. With a trip, the notification and a group
     * summary share the trip id as their group key, the trip title becomes summary text, and the
     * summary is posted under an id derived from the trip id. Without a trip, only the single
     * notification is posted.
     */
    private void raiseNotification(Trip trip,
                                   PendingIntent pendingIntent,
                                   String title,
                                   String alert) {

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CMT_TRIP_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_flight_push_notification)
                .setColor(ContextCompat.getColor(CmtFcmListenerService.this, R.color.notification_color))
                .setAutoCancel(true)
                .setContentTitle(title);

        NotificationCompat.BigTextStyle bigTextStyleNotification = new NotificationCompat.BigTextStyle();
        bigTextStyleNotification.bigText(alert);

        notificationBuilder.setStyle(bigTextStyleNotification)
                .setContentText(alert)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setTicker(alert);

        final NotificationCompat.Builder summaryNotificationBuilder =
                new NotificationCompat.Builder(this, CMT_TRIP_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_flight_push_notification)
                        .setColor(ContextCompat.getColor(CmtFcmListenerService.this, R.color.notification_color))
                        .setAutoCancel(true)
                        .setGroupSummary(true);

        int id = 0;

        if (trip != null) {
            notificationBuilder.setGroup(trip.getTripId());
            // A fresh BigTextStyle replaces the one set above so the trip title can be added as
            // summary text.
            bigTextStyleNotification = new NotificationCompat.BigTextStyle();
            bigTextStyleNotification.bigText(alert);
            bigTextStyleNotification.setSummaryText(trip.getTitle());

            notificationBuilder.setStyle(bigTextStyleNotification);

            summaryNotificationBuilder.setGroup(trip.getTripId());

            final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setSummaryText(trip.getTitle());

            summaryNotificationBuilder.setStyle(inboxStyle);

            // id stays 0 when trip is null, and that suppresses the summary post below; a trip
            // whose computed id happens to be 0 also gets no summary.
            id = StringUtils.hashCode(trip.getTripId());
        }

        // no need to use "id" here, we use timestamp instead - each message raise its own notification
        final Notification notification = notificationBuilder.build();
        final Notification summaryNotification = summaryNotificationBuilder.build();

        final NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Use android system notification channel on devices with API version 26+
        if (VersionUtils.isAtLeastOreo() &&
                mNotificationManager.getNotificationChannel(CMT_TRIP_CHANNEL_ID) == null) {

            // The trip channel uses high importance and bypasses Do Not Disturb, unlike the
            // marketing channel; as there, these values apply only when the channel is first
            // created.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(
                    CMT_TRIP_CHANNEL_ID,
                    getString(R.string.settings_notifications_type_aboutMyTrip),
                    importance);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            channel.setBypassDnd(true);
            channel.setShowBadge(true);

            mNotificationManager.createNotificationChannel(channel);
        }

        // Each message is posted under its own time-based id; grouping comes from the shared group
        // key, not from reused ids.
        mNotificationManager.notify((int) System.currentTimeMillis(), notification);

        // raise the group summary notification on devices with API version 24+
        if (VersionUtils.isAtLeastNougat() && id != 0) {
            // Posted under the id derived from the trip id, which is separate from the time-based
            // id of the message notification.
            mNotificationManager.notify(id, summaryNotification);
        }
    }

    @Override
    public void onDestroy() {
        // clear() disposes of pending trip lookups while leaving the container reusable; a
        // notification whose trip had not loaded yet is never posted.
        subscriptions.clear();
        super.onDestroy();
    }
}
