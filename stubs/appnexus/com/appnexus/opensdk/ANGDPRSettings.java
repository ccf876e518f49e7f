// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk): ANGDPRSettings, the GDPR consent settings kept for ad requests.
package com.appnexus.opensdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether GDPR consent is required and the consent string in SharedPreferences.
 */
public class ANGDPRSettings {

    private static final String PREFS = "com.appnexus.opensdk.gdpr";
    private static final String KEY_CONSENT_REQUIRED = "consent_required";
    private static final String KEY_CONSENT_STRING = "consent_string";

    private ANGDPRSettings() {
    }

    public static void setConsentRequired(Context context, Boolean required) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (required == null) {
            editor.remove(KEY_CONSENT_REQUIRED);
        } else {
            editor.putBoolean(KEY_CONSENT_REQUIRED, required);
        }
        editor.apply();
    }

    public static void setConsentString(Context context, String consentString) {
        prefs(context).edit().putString(KEY_CONSENT_STRING, consentString).apply();
    }

    /** Whether consent is required, or null when never set. */
    public static Boolean getConsentRequired(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains(KEY_CONSENT_REQUIRED) ? prefs.getBoolean(KEY_CONSENT_REQUIRED, false) : null;
    }

    /** The consent string, or "" when never set. */
    public static String getConsentString(Context context) {
        return prefs(context).getString(KEY_CONSENT_STRING, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
