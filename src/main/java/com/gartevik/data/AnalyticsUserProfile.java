/*
 * Sends user properties to AnalyticsService, one setUserProperty call per property, each value
 * wrapped in a typed parameter. After login, submitUserDataAfterLogin sends the identity values
 * and, when the user info has a trip list, the trip counts and the next and last trip. The other
 * submit methods refresh one area each when called. The counts and the next and last trip are all
 * computed from TripExtensions.splitToFutureAndPast, so they share the same boundary between
 * future and past. Nothing is cached here, and each call sends its values again.
 */
package com.gartevik.data;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.AnalyticsService.UserProperty;
import com.gartevik.analytics.BooleanParameter;
import com.gartevik.analytics.IntegerParameter;
import com.gartevik.analytics.ObjectParameter;
import com.gartevik.analytics.StringParameter;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.UserInfoWithTriplist;
import com.gartevik.util.TripExtensions;
import com.gartevik.util.TripsSplit;

import java.util.Date;
import java.util.List;

/**
 * Keeps the analytics user profile (user properties) up to date: who the user is, whether push is
 * on, trip counts, the next and last trip, and which trips are eligible for reco pushes.
 */
public class AnalyticsUserProfile {

    private final AnalyticsService analyticsService;

    public AnalyticsUserProfile(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    /**
     * The user id is the email address; name and email are sensitive.
     */
    public void submitUserDataAfterLogin(UserInfoWithTriplist userInfo) {
        analyticsService.setUserProperty(UserProperty.FIRST_NAME, StringParameter.create(userInfo.getFirstName(), true));
        analyticsService.setUserProperty(UserProperty.LAST_NAME, StringParameter.create(userInfo.getLastName(), true));
        analyticsService.setUserProperty(UserProperty.EMAIL, StringParameter.create(userInfo.getUserId(), true));
        analyticsService.setUserProperty(UserProperty.USER_ID, StringParameter.create(userInfo.getUserId(), true));
        // If either the triplist or its trips is null, both trip submissions are skipped, so trip
        // properties sent earlier stay as they were.
        if (userInfo.getTriplist() != null && userInfo.getTriplist().getTrips() != null) {
            submitTripStatsData(userInfo.getTriplist().getTrips());
            submitNextLastTripInfo(userInfo.getTriplist().getTrips());
        }
    }

    public void submitHasPush(Context context) {
        // Reads the app-level notification switch on each call, so calling this again after the
        // user changes settings brings the property up to date.
        boolean hasPush = NotificationManagerCompat.from(context).areNotificationsEnabled();
        analyticsService.setUserProperty(UserProperty.HAS_PUSH, BooleanParameter.create(hasPush));
    }

    /**
     * The next trip is the earliest future or ongoing one, the last trip the latest past one. A
     * missing trip sends null values, which clears the properties.
     */
    public void submitNextLastTripInfo(List<Trip> trips) {
        TripsSplit split = TripExtensions.splitToFutureAndPast(trips);
        // Example: futureOrOngoing [T1, T2] and an empty past give nextTrip T1 and lastTrip null,
        // so the three LAST_* properties are sent with null values.
        Trip nextTrip = split.futureOrOngoing.isEmpty() ? null : split.futureOrOngoing.get(0);
        Trip lastTrip = split.past.isEmpty() ? null : split.past.get(split.past.size() - 1);

        // A trip without a destination location also sends a null city code and city name.
        Location nextLocation = nextTrip != null ? nextTrip.getToLocation() : null;
        analyticsService.setUserProperty(UserProperty.NEXT_TRIP_DATE, ObjectParameter.create(startDate(nextTrip)));
        analyticsService.setUserProperty(UserProperty.NEXT_TRIP_CITY_CODE,
                StringParameter.create(nextLocation != null ? nextLocation.getCityCode() : null));
        analyticsService.setUserProperty(UserProperty.NEXT_TRIP_DESTINATION,
                StringParameter.create(nextLocation != null ? nextLocation.getCityName() : null));

        Location lastLocation = lastTrip != null ? lastTrip.getToLocation() : null;
        analyticsService.setUserProperty(UserProperty.LAST_TRIP_DATE, ObjectParameter.create(startDate(lastTrip)));
        analyticsService.setUserProperty(UserProperty.LAST_TRIP_CITY_CODE,
                StringParameter.create(lastLocation != null ? lastLocation.getCityCode() : null));
        analyticsService.setUserProperty(UserProperty.LAST_TRIP_CITY_NAME,
                StringParameter.create(lastLocation != null ? lastLocation.getCityName() : null));
    }

    /**
     * Shared trips are the read-only ones, merged trips the folders.
     */
    public void submitTripStatsData(List<Trip> trips) {
        // trips must not be null, since size() is called on it directly. Example: 4 trips split
        // into 1 future trip that is read-only and 3 past trips, one of them a folder, give total
        // 4, future 1, past 3, shared future 1, shared past 0, merged future 0 and merged past 1.
        TripsSplit split = TripExtensions.splitToFutureAndPast(trips);
        analyticsService.setUserProperty(UserProperty.TOTAL_TRIPS_COUNT, IntegerParameter.create(trips.size()));
        analyticsService.setUserProperty(UserProperty.FUTURE_AND_ONGOING_TRIPS_COUNT, IntegerParameter.create(split.futureOrOngoing.size()));
        analyticsService.setUserProperty(UserProperty.PAST_TRIPS_COUNT, IntegerParameter.create(split.past.size()));
        analyticsService.setUserProperty(UserProperty.SHARED_FUTURE_TRIPS_COUNT, IntegerParameter.create(countShared(split.futureOrOngoing)));
        analyticsService.setUserProperty(UserProperty.SHARED_PAST_TRIPS_COUNT, IntegerParameter.create(countShared(split.past)));
        analyticsService.setUserProperty(UserProperty.MERGED_FUTURE_TRIPS_COUNT, IntegerParameter.create(countMerged(split.futureOrOngoing)));
        analyticsService.setUserProperty(UserProperty.MERGED_PAST_TRIPS_COUNT, IntegerParameter.create(countMerged(split.past)));
    }

    /**
     * All eligible trips go as one list value.
     */
    public void submitTaxiRecoPushData(List<Trip> trips) {
        analyticsService.setUserProperty(UserProperty.TAXI_RECO_PUSH_ELIGIBILITY, ObjectParameter.create(trips));
    }

    public void submitActivityRecoPushData(Trip trip) {
        analyticsService.setUserProperty(UserProperty.ACTIVITY_RECO_PUSH_ELIGIBILITY, ObjectParameter.create(trip));
    }

    public void submitLoungeRecoPushData(Trip trip) {
        analyticsService.setUserProperty(UserProperty.LOUNGE_RECO_PUSH_ELIGIBILITY, ObjectParameter.create(trip));
    }

    public void submitParkingRecoPushData(Trip trip) {
        analyticsService.setUserProperty(UserProperty.PARKING_RECO_PUSH_ELIGIBILITY, ObjectParameter.create(trip));
    }

    /**
     * Null for a missing trip or start date; otherwise the UTC timestamp in milliseconds wrapped
     * in a Date, which carries no time zone.
     */
    private static Date startDate(Trip trip) {
        if (trip == null || trip.getStartDate() == null) {
            return null;
        }
        return new Date(trip.getStartDate().getUtcTimestampMillis());
    }

    private static int countShared(List<Trip> trips) {
        int count = 0;
        for (Trip trip : trips) {
            if (trip.isReadOnly()) {
                count++;
            }
        }
        return count;
    }

    private static int countMerged(List<Trip> trips) {
        int count = 0;
        for (Trip trip : trips) {
            // Boolean.TRUE.equals counts a null isFolder as not merged, where unboxing it would
            // throw.
            if (Boolean.TRUE.equals(trip.isFolder())) {
                count++;
            }
        }
        return count;
    }
}
