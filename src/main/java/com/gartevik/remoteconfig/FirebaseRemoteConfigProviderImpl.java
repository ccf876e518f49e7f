/*
 * Reads two remotely configured values through the shared FirebaseRemoteConfig instance. The
 * constructor registers in-app defaults from an XML resource and then starts an asynchronous
 * fetch. Server values reach the getters only after a successful fetch is followed by activate(),
 * so any read before then, or after a failed fetch, returns the defaults.
 */
package com.gartevik.remoteconfig;

import com.gartevik.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import timber.log.Timber;

public class FirebaseRemoteConfigProviderImpl implements FirebaseRemoteConfigProvider {

    private static final String XANDR_FEATURE_ENABLED = "xandr_feature_enabled";
    private static final String AIRHELP_THRESHOLD_KEY = "air_help_threshold";

    private final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    public FirebaseRemoteConfigProviderImpl() {

        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The argument is the minimum cache age in seconds: 12 * 60 * 60 = 43200. A fetch within
        // twelve hours of the last one may therefore be served from cache.
        firebaseRemoteConfig.fetch(12 * 60 * 60).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Timber.d("Firebase Remote Config: Fetch Succeeded");
                firebaseRemoteConfig.activate();
            } else {
                Timber.e(task.getException(), "Firebase Remote Config: Fetch Failed");
            }
        });
    }

    @Override
    public long getAirHelpThreshold() {
        return firebaseRemoteConfig.getLong(AIRHELP_THRESHOLD_KEY);
    }

    @Override
    public boolean isXandrFeatureEnabled() {
        return firebaseRemoteConfig.getBoolean(XANDR_FEATURE_ENABLED);
    }

}
