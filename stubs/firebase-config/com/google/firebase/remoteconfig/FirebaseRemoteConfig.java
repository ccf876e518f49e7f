// Stand-in for Firebase Remote Config (com.google.firebase:firebase-remoteconfig): FirebaseRemoteConfig with real XML defaults and no remote values.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Values come from the defaults XML given to {@link #setDefaultsAsync(int)}
 * ({@code <defaultsMap><entry><key>k</key><value>v</value></entry></defaultsMap>}). There is no
 * remote side: fetch and activate complete successfully and bring no values.
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Reads the defaults from the application's XML resource; the task is complete when it returns.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // getInstance() takes no context, so the resources are the running application's.
        Context context = ActivityThread.currentApplication();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("No running application"));
        }
        Map<String, String> read = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        read.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot read the defaults", e);
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /**
     * Completes successfully without fetching anything.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /**
     * Completes with false: there are no fetched values to activate.
     */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /**
     * The default for the key as a long, or 0 when there is none or it is not a number.
     */
    public synchronized long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The default for the key as a boolean ("true", "1", "yes", "on", case-insensitive), or false.
     */
    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        String v = value.toLowerCase(java.util.Locale.US);
        // Firebase also takes "t" and "y" as true; here they give false.
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on");
    }
}
