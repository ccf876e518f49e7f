// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): RemoteMessage, one push message.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Read from the message's bundle as the push service delivers it: "from" names the sender,
 * "gcm.notification.title", ".body" and ".image" make its notification part, every other string
 * (less the "gcm." and "google." ones) is its data.
 */
public class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Firebase also leaves out "message_type" and "collapse_key"; here they count as data.
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification();
            }
        }
        return null;
    }

    /** What the push service shows for the message. */
    public class Notification {

        public String getTitle() {
            return bundle.getString(NOTIFICATION_PREFIX + "title");
        }

        public String getBody() {
            return bundle.getString(NOTIFICATION_PREFIX + "body");
        }

        public Uri getImageUrl() {
            String image = bundle.getString(NOTIFICATION_PREFIX + "image");
            return image == null ? null : Uri.parse(image);
        }
    }
}
