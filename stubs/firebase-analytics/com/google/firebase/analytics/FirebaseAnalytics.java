// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): FirebaseAnalytics keeps what it is given,
// prints it and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the logged events (with a copy of their parameters), the user properties and the user id
 * so that they can be read back, and prints each as it is logged, one line each; nothing leaves
 * the device.
 */
public final class FirebaseAnalytics {

    /** Parameter names. */
    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";

        private Param() {
        }
    }

    /** Event names. */
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    /** One logged event: its name and parameters. */
    public static final class LoggedEvent {
        private final String name;
        private final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        public String getName() {
            return name;
        }

        public Bundle getParams() {
            return params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> loggedEvents = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name and any parameters are kept, where Firebase drops events whose names are over 40
     * characters or start with a reserved prefix such as "firebase_".
     */
    public synchronized void logEvent(String name, Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        StringBuilder line = new StringBuilder("[analytics] event ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        System.out.println(line);
    }

    /**
     * Sets a user property; a null value removes it.
     */
    public synchronized void setUserProperty(String name, String value) {
        System.out.println("[analytics] user property " + name + "=" + value);
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setUserId(String id) {
        userId = id;
        System.out.println("[analytics] user id " + id);
    }

    /** The events logged so far, oldest first. */
    public synchronized List<LoggedEvent> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
    }

    /** The user properties currently set. */
    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }

    /** The user id last set, or null. */
    public synchronized String getUserId() {
        return userId;
    }
}
