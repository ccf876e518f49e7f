package com.gartevik.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/**
 * Opens this app's page in the Play Store, when a store app is installed to handle it.
 */
public class PlayStoreUtils {

    private static final String MARKET_DETAILS_URI = "market://details?id=";

    private final Context context;

    public PlayStoreUtils(Context context) {
        this.context = context;
    }

    /**
     * True when some installed app handles the market link of this app.
     */
    public boolean hasPlayStore() {
        // Flags 0 apply no filtering. An empty list means no installed app takes market links.
        return !context.getPackageManager().queryIntentActivities(createPlayStoreIntent(), 0).isEmpty();
    }

    public void openPlayStore() {
        try {
            context.startActivity(createPlayStoreIntent());
        } catch (ActivityNotFoundException e) {
            // The failure is only logged; the caller gets no signal. Call hasPlayStore first to
            // decide whether to offer the link.
            Timber.e(e, "No Play Store to open");
        }
    }

    private Intent createPlayStoreIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAILS_URI + context.getPackageName()));
        // Needed because the context need not be an Activity. Starting an activity from a
        // non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
