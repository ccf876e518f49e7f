/*
 * Declares the app's analytics operations: events, screens, errors given as Throwables or as plain
 * messages, user properties, and migrateCustomerId, which takes a UserInfo. UserProperty holds the
 * string keys that setUserProperty expects.
 */
package com.gartevik.analytics;

import com.gartevik.analytics.events.Event;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.network.model.common.UserInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AnalyticsService {

    void trackEvent(Event event);

    void trackScreen(ScreenView screenView);

    void trackError(Throwable throwable);

    void trackError(String errorMessage);

    /**
     * property should be one of the UserProperty constants; the annotation marks this, but nothing
     * enforces it at runtime.
     */
    void setUserProperty(@UserProperty String property, Parameter<?> parameter);

    void migrateCustomerId(UserInfo userInfo);

    /**
     * SOURCE retention keeps the marker only for compile-time checks and tools and drops it from
     * class files, so at runtime the constants are plain String values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UserProperty {

        String FIRST_NAME = "First name";
        String LAST_NAME = "Last name";
        String EMAIL = "Email";
        String USER_ID = "UserId";
        String TOTAL_TRIPS_COUNT = "Total trips";
        String FUTURE_AND_ONGOING_TRIPS_COUNT = "Future and ongoing trips";
        String PAST_TRIPS_COUNT = "Past trips";
        String SHARED_FUTURE_TRIPS_COUNT = "Shared future trips";
        String SHARED_PAST_TRIPS_COUNT = "Shared past trips";
        String MERGED_FUTURE_TRIPS_COUNT = "Merged future trips";
        String MERGED_PAST_TRIPS_COUNT = "Merged past trips";
        String LAST_TRIP_CITY_NAME = "Last trip city name";
        String LAST_TRIP_CITY_CODE = "Last trip city code";
        String LAST_TRIP_DATE = "Last trip date";
        String NEXT_TRIP_DATE = "Next trip date";
        String NEXT_TRIP_CITY_CODE = "Next trip city code";
        String NEXT_TRIP_DESTINATION = "Next trip destination";
        String HAS_PUSH = "Has push";
        String ABOUT_TRIP_NOTIFICATIONS = "About trip notifications";
        /**
         * These four keys use upper-case identifiers as their sent names, unlike the readable
         * labels above them.
         */
        String PARKING_RECO_PUSH_ELIGIBILITY = "PARKING_RECO_PUSH_ELIGIBILITY";
        String LOUNGE_RECO_PUSH_ELIGIBILITY = "LOUNGE_RECO_PUSH_ELIGIBILITY";
        String TAXI_RECO_PUSH_ELIGIBILITY = "TAXI_RECO_PUSH_ELIGIBILITY";
        String ACTIVITY_RECO_PUSH_ELIGIBILITY = "ACTIVITY_RECO_PUSH_ELIGIBILITY";
        String LOGIN_CHANNEL = "Logged in channel";
    }
}
