/*
 * Builds the intents that open MainActivity, either to show a trip's details or to show an
 * external URL, and wraps them in PendingIntents. The trip builders pick a destination image for
 * the screen width. One packs a parcelable options object, and the shortcut variant uses plain
 * extras instead. The external-URL path fills placeholders in the URL and looks for installed
 * browsers that expose a Custom Tabs service. If it finds one, it briefly binds to it to warm it
 * up and prefetch the URL, then passes the URI and a support flag to MainActivity.
 */
package com.gartevik.notifications;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.app.TaskStackBuilder;

import com.gartevik.common.Environment;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.gartevik.ui.triplist.ClosestToViewWidthImageMatchStrategy;
import com.gartevik.util.ConfigurationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public final class MainActivityHelper {
    /**
     * Only static helpers live here, so construction is blocked.
     */
    private MainActivityHelper() {
    }

    /**
     * The shorter overloads pass null for the scroll target and false for the forced flight-status
     * refresh.
     */
    public static Intent createShowTripDetailsIntent(Context context, Trip trip) {
        return createShowTripDetailsIntent(context, trip, null, false);
    }

    public static Intent createShowTripDetailsIntent(Context context, Trip trip, String scrollToItemRefId) {
        return createShowTripDetailsIntent(context, trip, scrollToItemRefId, false);
    }

    public static Intent createShowTripDetailsIntent(Context context, Trip trip, boolean forceRefreshFlightStatusOnOpen) {
        return createShowTripDetailsIntent(context, trip, null, forceRefreshFlightStatusOnOpen);
    }

    public static Intent createShowTripDetailsIntent
            (Context context, Trip trip, String scrollToItemRefId, boolean forceRefreshFlightStatusOnOpen) {
        // The image is chosen from the destination's image set for the display width in pixels,
        // with 0 as the strategy's third argument.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        String imageUri = ClosestToViewWidthImageMatchStrategy.INSTANCE.best
                (trip.getToLocation().getImageSet(), displayMetrics.widthPixels, 0);

        // The trip id, title and image URI go into the start options, with null as the fourth
        // argument, plus the optional scroll target and refresh flag.
        TripDetailsFragment.StartOptions options = TripDetailsFragment.generateStartOptions
                (trip.getTripId(), trip.getTitle(), imageUri, null)
                .withScrollToRefId(scrollToItemRefId)
                .withForceRefreshFlightStatusOnOpen(forceRefreshFlightStatusOnOpen);

        Intent result = new Intent(context, MainActivity.class);

        Bundle extras = new Bundle();
        // These keys must match the names the receiving activity reads.
        extras.putBoolean("FORWARD_TO_TRIP_DETAILS", true);
        extras.putParcelable("TRIP_DETAILS_START_OPTIONS", options);

        result.putExtras(extras);

        return result;
    }

    /**
     * Carries the trip id, title and image URI as separate simple extras instead of a parcelable
     * options object, and offers no scroll or refresh options.
     */
    public static Intent createShowTripDetailsIntentForShortcut(Context context, Trip trip) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        String imageUri = ClosestToViewWidthImageMatchStrategy.INSTANCE.best
                (trip.getToLocation().getImageSet(), displayMetrics.widthPixels, 0);

        Intent result = new Intent(context, MainActivity.class);
        // Shortcut intents must have an action set. NEW_TASK together with CLEAR_TASK starts
        // MainActivity as the root of a fresh task and drops any activities already in it.
        result.setAction(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        result.putExtra("FORWARD_TO_TRIP_DETAILS", true);
        result.putExtra("imageUri_shortcuts" , imageUri);
        result.putExtra("tripId_shortcuts", trip.getTripId());
        result.putExtra("tripTitle_shortcuts", trip.getTitle());
        return result;
    }

    public static PendingIntent getPendingIntent(Context context, Intent intent, int requestCode) {
        // The back stack starts with MainActivity's declared parent chain, so pressing Back from
        // the target returns through those parents.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // With UPDATE_CURRENT, a second call using the same request code and an equal intent
        // reuses the existing PendingIntent but replaces its extras, so the latest extras win.
        // ONE_SHOT lets it fire only once.
        return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getPendingIntentForExternalUrl
            (@NonNull Context context, @NonNull Environment environment, @NonNull String notificationType, @NonNull String url, int notificationId) {

        Intent intent = getIntentForExternalUrl(context, environment, notificationType, url);
        // The notification id is used as the request code, so each notification gets its own
        // PendingIntent. Without UPDATE_CURRENT, an existing matching PendingIntent keeps its
        // original extras.
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    public static Intent getIntentForExternalUrl
            (@NonNull Context context, @NonNull Environment environment, @NonNull String notificationType, @NonNull String url) {

        boolean customTabsIsSupported;
        // The installed browsers are queried on every call.
        List<ResolveInfo> customTabPackages = getCustomTabsPackages(context);
        Uri uri = getExternalUrl(url, environment);

        if (customTabPackages.isEmpty()) {
            customTabsIsSupported = false;
            Timber.w("There is no CustomTabs-compatible component in the system, default browser will be opened instead");
        } else {
            // Only the first package that supports Custom Tabs is used, in the order the package
            // manager returned them.
            String packageName = customTabPackages.get(0).activityInfo.packageName;
            customTabsIsSupported = packageName != null;
            if (customTabsIsSupported) {
                // Set once the connection callback has run, so the code below can tell whether the
                // service is already connected.
                AtomicBoolean isWarmupDone = new AtomicBoolean(false);
                CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                        isWarmupDone.compareAndSet(false, true);
                        // warmup starts the browser process early. mayLaunchUrl hints that this
                        // URI is about to be opened so it can be prefetched. If no session is
                        // created, the prefetch is skipped.
                        client.warmup(0);

                        CustomTabsSession session = client.newSession(null);
                        if (session != null) {
                            session.mayLaunchUrl(uri, null, null);
                        }
                    }

                    // No cleanup is done when the service disconnects.
                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };

                try {
                    // The same context must be used for both bind and unbind, so the application
                    // context is kept for both calls.
                    Context appContext = context.getApplicationContext();
                    CustomTabsClient.bindCustomTabsService(appContext, packageName, connection);

                    // If the callback has already run, the service is unbound at once. Otherwise
                    // it is unbound 500 ms later on the main thread, which gives the warmup time
                    // to happen.
                    if (isWarmupDone.get()) {
                        appContext.unbindService(connection);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            appContext.unbindService(connection);
                        }, 500);
                    }
                } catch (SecurityException e) {
                    // A SecurityException from binding is only logged, and customTabsIsSupported
                    // stays true in that case.
                    Timber.e(e, "Failed to bind to the CustomTabs service");
                }
            }
        }

        Intent result = new Intent(context, MainActivity.class);
        result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        result.putExtra("EXTERNAL_URL_PUSH_TYPE", notificationType);
        // The parsed URI is stored as a Parcelable extra, with the placeholders already filled in.
        result.putExtra("EXTERNAL_URL", uri);
        result.putExtra("EXTERNAL_URL_CUSTOM_TABS_SUPPORTED", customTabsIsSupported);
        return result;
    }

    private static Uri getExternalUrl(@NonNull String url, @NonNull Environment environment) {
        // String.replace swaps every occurrence of each placeholder. The language is lowercased
        // with Locale.US so the result does not depend on the device locale. For example,
        // "/{LANGUAGE}-{COUNTRY_CODE}" with "EN" and "NO" becomes "/en-NO", because the country
        // code is not lowercased.
        return Uri.parse(url
                .replace("{LANGUAGE}", environment.systemLanguageIsoCode().toLowerCase(Locale.US))
                .replace("{COUNTRY_CODE}", environment.systemCountryIsoCode())
                .replace("{CURRENCY}", ConfigurationCompat.safeSystemCurrencyCode("USD")));
    }

    private static List<ResolveInfo> getCustomTabsPackages(Context context) {
        PackageManager pm = context.getPackageManager();

        // This is a browsable http intent with an empty host, used to find every activity that can
        // open web links.
        Intent activityIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));

        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        List<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();

        // A browser counts as supporting Custom Tabs only if its package also resolves a service
        // for the Custom Tabs connection action.
        for (ResolveInfo info : resolvedActivityList) {
            Intent customTabsIntent = new Intent();
            customTabsIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            customTabsIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(customTabsIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }
        }

        return packagesSupportingCustomTabs;
    }
}
