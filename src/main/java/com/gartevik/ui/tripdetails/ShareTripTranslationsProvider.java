/*
 * Turns the share-trip string resources into localized text through the held Context. Where a
 * resource takes arguments, the traveller's name and the destination are filled in. Each method is
 * a single getString call, and nothing is cached between calls.
 */
package com.gartevik.ui.tripdetails;

import android.content.Context;

import com.gartevik.R;
import com.gartevik.util.StringUtils;

class ShareTripTranslationsProvider {
    private final Context context;

    ShareTripTranslationsProvider(Context context) {
        this.context = context;
    }

    String getIntentSubject(String destinationName) {
        return context.getString(R.string.sharetrip_textContent_title, destinationName);
    }

    String getShareTitleForWeb(String name, String destinationName) {
        // A null or empty destination selects the shorter resource that takes only the name, so
        // the shared title never shows a blank place.
        if (StringUtils.isNotNullOrEmpty(destinationName))
            return context.getString(R.string.sharetrip_textContent_followSomeonesTripToSomewhere, name, destinationName);
        return context.getString(R.string.sharetrip_textContent_followSomeonesTrip, name);
    }

    String contentDescription() {
        return context.getString(R.string.sharetrip_webLabels_contentDescription);
    }

    String getTheApp() {
        return context.getString(R.string.sharetrip_webLabels_getTheApp);
    }

    String openTheApp() {
        return context.getString(R.string.sharetrip_webLabels_openTheApp);
    }

    String goToWeb() {
        return context.getString(R.string.sharetrip_webLabels_goToWebsite);
    }
}
