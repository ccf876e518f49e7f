/*
 * Exposes two remotely configured values: a numeric threshold and a feature flag.
 */
package com.gartevik.remoteconfig;

public interface FirebaseRemoteConfigProvider {

    long getAirHelpThreshold();

    boolean isXandrFeatureEnabled();

}
