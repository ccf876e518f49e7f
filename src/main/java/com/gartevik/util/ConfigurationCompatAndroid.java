package com.gartevik.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Android side of {@link ConfigurationCompat}: reads the locale the system displays the app in.
 */
public final class ConfigurationCompatAndroid {

    private ConfigurationCompatAndroid() {
        // pure static methods only
    }

    /**
     * The first locale of the resources' configuration (the user's preferred one from Nougat on).
     */
    @SuppressWarnings("deprecation")
    public static Locale getDisplayedSystemLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // getLocales() exists from Nougat (API 24). Older versions only have the single,
        // deprecated locale field.
        if (VersionUtils.isAtLeastNougat()) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
