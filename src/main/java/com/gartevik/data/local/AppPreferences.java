package com.gartevik.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the app itself, kept across logins (unlike UserPreferences, which is per user).
 */
public class AppPreferences {

    /**
     * These are stored file and key names; renaming any of them loses the values already saved.
     */
    static final String PREF_FILE_NAME = "cmt_app_preferences";
    static final String PREF_KEY_TUTORIAL_SHOWN = "tutorialShown";
    static final String PREF_KEY_APPLICATION_BOOTS = "numberOfApplicationBoots";
    static final String PREF_KEY_INTERSTITIAL_AD_LAST_DISPLAYED = "interstitialAdLastDisplayedMillis";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean wasTutorialShown() {
        return preferences.getBoolean(PREF_KEY_TUTORIAL_SHOWN, false);
    }

    /**
     * Called by the tutorial when it has been shown once.
     */
    public void setTutorialShown() {
        preferences.edit().putBoolean(PREF_KEY_TUTORIAL_SHOWN, true).apply();
    }

    public int getNumberOfApplicationBoots() {
        return preferences.getInt(PREF_KEY_APPLICATION_BOOTS, 0);
    }

    /**
     * Called once per application start.
     */
    public void increaseNumberOfApplicationBoots() {
        // apply() updates the in-memory value at once and writes to disk later, so an immediate
        // read already sees the new count.
        preferences.edit().putInt(PREF_KEY_APPLICATION_BOOTS, getNumberOfApplicationBoots() + 1).apply();
    }

    /**
     * 0 when no interstitial ad was ever shown.
     */
    public long getInterstitialAdLastDisplayedMillis() {
        // The default of 0 makes "never shown" look like a display long ago to any check against
        // the current time.
        return preferences.getLong(PREF_KEY_INTERSTITIAL_AD_LAST_DISPLAYED, 0);
    }

    public void setInterstitialAdDisplayedNow() {
        // This uses wall-clock time, so changing the device clock moves it.
        preferences.edit().putLong(PREF_KEY_INTERSTITIAL_AD_LAST_DISPLAYED, System.currentTimeMillis()).apply();
    }
}
