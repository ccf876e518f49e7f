/*
 * Fetches the current FCM registration token in a background job and registers it through
 * UserManager. Registration happens only when the token is non-empty, differs from the token
 * stored in UserSession, and the session is active. enqueue schedules the work, and onHandleWork
 * injects the dependencies before asking Firebase for the token.
 */
package com.gartevik.notifications;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.gartevik.GarteVikApp;
import com.gartevik.data.UserManager;
import com.gartevik.data.local.UserSession;
import com.gartevik.util.StringUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;

import timber.log.Timber;

public class PushRegistrationIntentService extends JobIntentService {

    /**
     * JobIntentService expects the same job id for all work enqueued to one service class, so the
     * id is fixed per class.
     */
    private static final int JOB_ID = StringUtils.hashCode(PushRegistrationIntentService.class.getSimpleName());

    public PushRegistrationIntentService() {
    }

    @Inject
    UserSession userSession;

    @Inject
    UserManager userManager;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The injected fields are null until this call runs, so it must come before the token
        // listener uses them.
        GarteVikApp.get(this).getAppComponent().inject(this);
        // getToken completes asynchronously, so the listener may run after onHandleWork has
        // returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String token = task.getResult();
                // For example, with stored token "a", a new token "a" does nothing. A new token
                // "b" with an active session calls registerDevice("b").
                if (StringUtils.isNotNullOrEmpty(token) && !token.equals(userSession.getNotificationToken())) {
                    if (userSession.isActive()) {
                        userManager.registerDevice(token);
                    }
                }
            } else {
                Timber.e(task.getException(), "Unable to retrieve FCM registration token");
            }
        });
    }

    public static void enqueue(@NonNull Context context) {
        try {
            enqueueWork(context, PushRegistrationIntentService.class, JOB_ID, new Intent());
        } catch (IllegalStateException e) {
            Timber.e(e, "Failed to schedule push token refresh job");
        }
    }
}
