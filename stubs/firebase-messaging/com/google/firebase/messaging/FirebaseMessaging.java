// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): FirebaseMessaging, the app's push token.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * The token is the last one that the push service issued to the app (FirebaseMessagingService
 * takes it); it is kept in the app's data, as a phone keeps it. Before the first, there is none.
 */
public class FirebaseMessaging {

    private static final String PREFERENCES = "firebase-messaging";
    private static final String TOKEN_KEY = "token";

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Completes with the token, or fails while none was issued. */
    public Task<String> getToken() {
        // getInstance() takes no context, so the data is the running application's.
        String token = preferences(ActivityThread.currentApplication()).getString(TOKEN_KEY, null);
        // Firebase's getToken() asks for a token when it has none; this one fails until the
        // service has been handed one.
        return token == null ? Tasks.forException(new IOException("The push service has issued no token yet"))
                : Tasks.forResult(token);
    }

    static void tokenIssued(Context context, String token) {
        preferences(context).edit().putString(TOKEN_KEY, token).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
