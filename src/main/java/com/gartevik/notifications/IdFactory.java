package com.gartevik.notifications;

import android.net.Uri;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class IdFactory {

    /**
     * Package-private; a Uri is treated as one of these identifiers only when its scheme equals
     * this value exactly.
     */
    final static String SCHEME = "ntf";

    private IdFactory() {

    }

    public static boolean isNotificationType(Uri uri) {
        return SCHEME.equals(uri.getScheme());
    }

    /**
     * Trip ids are compared case-insensitively; the Uri must have at least one path segment, since
     * get(0) on an empty path throws IndexOutOfBoundsException.
     */
    public static boolean isForTrip(Uri uri, String tripId) {
        return isNotificationType(uri) &&
                uri.getPathSegments().get(0).equalsIgnoreCase(tripId);
    }

    public static boolean isOfType(Uri uri, String type) {
        return isNotificationType(uri) &&
                uri.getAuthority().equalsIgnoreCase(type);
    }

    public static String tripId(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    public static String segmentId(Uri uri) {
        if (uri.getPathSegments().size() < 2) {
            return null;
        } else {
            return uri.getPathSegments().get(1);
        }
    }

    public static boolean isForSegmentOfTrip(Uri uri, String tripId, String segmentId) {
        return isForTrip(uri, tripId) &&
                uri.getPathSegments().size() > 1 &&
                uri.getPathSegments().get(1).equalsIgnoreCase(segmentId);
    }

    /**
     * Limits String values annotated with NotificationType to the four type constants; with SOURCE
     * retention, only lint checks this.
     */
    @StringDef({
            Trip.TRIP_TYPE,
            AirHelp.AIRHELP_TYPE,
            Checkin.CHECKIN_TYPE,
            Flight.FLIGHT_TYPE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {

    }

    public static final class Trip {
        private Trip() {

        }

        public static final String TRIP_TYPE = "trip";

        public static boolean isTripType(Uri uri) {
            return isNotificationType(uri) && TRIP_TYPE.equals(uri.getAuthority());
        }

        public static Uri generateForTrip(String tripId) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(TRIP_TYPE)
                    .appendPath(tripId)
                    .build();
        }
    }

    public static final class Flight {
        private Flight() {

        }

        public static final String FLIGHT_TYPE = "flight";

        public static boolean isFlightType(Uri uri) {
            return isNotificationType(uri) && FLIGHT_TYPE.equals(uri.getAuthority());
        }

        public static Uri generateForTrip(String tripId) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(FLIGHT_TYPE)
                    .appendPath(tripId)
                    .build();
        }
    }

    public static final class Checkin {
        private Checkin() {

        }

        public static final String CHECKIN_TYPE = "checkin";

        public static boolean isCheckinType(Uri uri) {
            return isNotificationType(uri) && CHECKIN_TYPE.equals(uri.getAuthority());
        }

        public static Uri generateForSegment(String tripId, String segmentId) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(CHECKIN_TYPE)
                    .appendPath(tripId)
                    .appendPath(segmentId)
                    .build();
        }
    }

    public static final class AirHelp {
        private AirHelp() {

        }

        public static final String AIRHELP_TYPE = "airHelp";

        public static boolean isAirHelpType(Uri uri) {
            return isNotificationType(uri) && AIRHELP_TYPE.equals(uri.getAuthority());
        }

        public static Uri generateForTrip(String tripId) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(AIRHELP_TYPE)
                    .appendPath(tripId)
                    .build();
        }
    }
}
