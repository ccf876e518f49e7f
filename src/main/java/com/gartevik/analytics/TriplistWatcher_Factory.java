/*
 * Builds TriplistWatcher objects through javax.inject.Provider from two injected providers, one
 * for DatabaseHelper and one for AnalyticsUserProfile. Each get call resolves both providers anew,
 * database helper first, then passes them to newInstance, which calls the constructor in that same
 * argument order. No instance is cached, so every get returns a new watcher. create only wraps the
 * two providers, while newInstance lets a caller that already holds both dependencies build a
 * watcher directly.
 */
package com.gartevik.analytics;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.local.DatabaseHelper;

public final class TriplistWatcher_Factory implements javax.inject.Provider<TriplistWatcher> {
  private final javax.inject.Provider<DatabaseHelper> databaseHelperProvider;

  private final javax.inject.Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  public TriplistWatcher_Factory(
      javax.inject.Provider<DatabaseHelper> databaseHelperProvider,
      javax.inject.Provider<AnalyticsUserProfile> analyticsUserProfileProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
  }

  @Override
  public TriplistWatcher get() {
    // Arguments are resolved left to right, so the database helper provider is queried before the
    // user profile provider.
    return newInstance(databaseHelperProvider.get(), analyticsUserProfileProvider.get());
  }

  public static TriplistWatcher_Factory create(
      javax.inject.Provider<DatabaseHelper> databaseHelperProvider,
      javax.inject.Provider<AnalyticsUserProfile> analyticsUserProfileProvider) {
    return new TriplistWatcher_Factory(databaseHelperProvider, analyticsUserProfileProvider);
  }

  public static TriplistWatcher newInstance(
      DatabaseHelper databaseHelper,
      AnalyticsUserProfile analyticsUserProfile) {
    return new TriplistWatcher(databaseHelper, analyticsUserProfile);
  }
}
