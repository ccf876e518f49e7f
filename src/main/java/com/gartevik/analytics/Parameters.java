/*
 * Holds the fixed text keys under which events store their parameter values. LoggedInEvent, for
 * example, stores its channel under LOGIN_CHANNEL in the map from getParameters. Each key is a
 * public String constant, grouped by the event or screen it belongs to. The string itself is the
 * key, so renaming a constant is harmless but editing its value changes what is recorded. A few
 * constants share one value, so they collide if placed in the same map.
 */
package com.gartevik.analytics;

public final class Parameters {
    /**
     * The private constructor stops instantiation, since the class only carries static constants.
     */
    private Parameters() {
    }

    // generic parameters
    public static final String VIEW = "View";
    public static final String BUTTON_TYPE = "Button type";
    public static final String DURATION_VIEWED = "Duration Viewed";

    // settings screen
    public static final String CALENDAR_EVENTS_KEPT = "Events kept";

    // rate app event parameters
    public static final String RATE_STARS = "Rating";
    public static final String RATE_FEEDBACK_GIVEN = "Feedback Given";
    public static final String WENT_TO_PLAY_STORE = "Went to Store";

    // trip parameters
    public static final String TRIP_ADDED_METHOD = "Method";

    // trip parameters
    public static final String PRODUCT_TYPE = "Product type";
    public static final String TRIP_MODE = "Mode";
    public static final String MARKETING_CARRIER = "Marketing carrier";
    public static final String OPERATING_CARRIER = "Operating carrier";

    // offer parameters
    public static final String OFFER_ID = "Offer id";

    // trip ungroup parameters
    public static final String TRIP_UNGROUP_ACCEPTED = "Accepted";

    // triplist parameter values
    public static final String TRIPLIST_TOTAL_TRIPS = "Total trips count";
    public static final String TRIPLIST_FUTURE_TRIPS = "Future trips count";
    public static final String TRIPLIST_PAST_TRIPS = "Past trips count";

    /**
     * Merged and shared counts are split into future and past, giving four keys beside the past
     * and future totals above.
     */
    public static final String TRIPLIST_MERGED_FUTURE_TRIPS = "Merged future trips count";
    public static final String TRIPLIST_SHARED_FUTURE_TRIPS = "Shared future trips count";
    public static final String TRIPLIST_MERGED_PAST_TRIPS = "Merged past trips count";
    public static final String TRIPLIST_SHARED_PAST_TRIPS = "Shared past trips count";

    /**
     * The key is the bare word "Completed", not the constant's name, so a reader of recorded data
     * needs the event name to tell what was completed. WEBVIEW_BOOKING_SUCCESS ("Success") works
     * the same way.
     */
    public static final String IS_ONBOARDING_COMPLETED = "Completed";
    public static final String ONBOARDING_SCREEN_EXITED_AT = "Screen Exited On";

    // offer parameters
    public static final String NB_OF_TRAVELERS = "Number of travelers";

    // airport parameters
    public static final String LOCATION_CODE = "Location code";

    // push clicked parameters
    public static final String PUSH_TYPE = "Push type";

    // recommendation parameters
    public static final String RECO_TYPE = "Reco type";

    // trip segment counts
    public static final String TRIP_NUMBER_OF_SEGMENTS = "Number of segments";
    /**
     * Each segment kind gets its own count key. The key text repeats the kind in lower case, such
     * as "Number of air".
     */
    public static final String TRIP_NUMBER_OF_AIR = "Number of air";
    public static final String TRIP_NUMBER_OF_HOTEL = "Number of hotel";
    public static final String TRIP_NUMBER_OF_TRANSFER = "Number of transfer";
    public static final String TRIP_NUMBER_OF_INSURANCE = "Number of insurance";
    public static final String TRIP_NUMBER_OF_CAR = "Number of car";
    public static final String TRIP_NUMBER_OF_URBAN = "Number of urban";
    public static final String TRIP_NUMBER_OF_MOVE_MISC = "Number of move misc";
    public static final String TRIP_NUMBER_OF_TRAIN = "Number of train";
    public static final String TRIP_NUMBER_OF_CRUISE = "Number of cruise";
    public static final String TRIP_NUMBER_OF_SHOW_AND_EVENT = "Number of show and event";
    public static final String TRIP_NUMBER_OF_ACTIVITY = "Number of activity";
    public static final String TRIP_NUMBER_OF_EXCURSION = "Number of excursion";
    public static final String TRIP_NUMBER_OF_MEETING = "Number of meeting";
    public static final String TRIP_NUMBER_OF_SLEEP_MISC = "Number of sleep misc";
    public static final String TRIP_NUMBER_OF_SERVICE_MISC = "Number of service misc";
    public static final String TRIP_NUMBER_OF_PARKING = "Number of parking";
    public static final String TRIP_NUMBER_OF_VISA = "Number of visa";

    public static final String AD_NETWORK = "Ad Network";
    public static final String AD_TYPE = "Ad Type";
    public static final String FROM_CODE = "From code";
    public static final String TO_CODE = "To code";

    /**
     * SHARE_CHANNEL, LOGIN_CHANNEL and AIRHELP_CHANNEL all equal "Channel". A map holding more
     * than one of them keeps only the value put last, because Map.put replaces the earlier entry.
     */
    public static final String SHARE_CHANNEL = "Channel";

    public static final String LOGIN_CHANNEL = "Channel";

    public static final String BOOKING_CLASS = "Booking class";

    public static final String BAGGAGE_ALLOWANCE = "Baggage allowance";

    public static final String MEALS = "Meals";

    public static final String WEBVIEW_BOOKING_TYPE = "Booking type";

    public static final String WEBVIEW_BOOKING_SUCCESS = "Success";

    public static final String AIRHELP_CHANNEL = "Channel";

    public static final String AIRHELP_DISRUPTION = "Disruption";

    public static final String AIRHELP_COMPENSATION = "Compensation";
}
