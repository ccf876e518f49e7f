/*
 * Sends events and screen views through an AggregateAnalyticsService that holds one
 * FirebaseAnalyticsService, then checks what the FirebaseAnalytics instance recorded as logged
 * events. setUp builds one trip and hands it to both services through a provider that resolves
 * only that trip's id. The trip's departure has a location code, its destination only a city code,
 * it has write access, and it has air and hotel counts. Delivery runs on the analytics thread, so
 * every test reads results through sentSinceSetUp. That method queues a Barrier behind the tracked
 * calls and waits for it before slicing the log at the size recorded in setUp.
 */
package com.gartevik.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.gartevik.analytics.events.AdEvent;
import com.gartevik.analytics.events.Event;
import com.gartevik.analytics.events.SimpleEvent;
import com.gartevik.analytics.events.TripSharedEvent;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.analytics.screens.TripScreenView;
import com.gartevik.network.model.common.AccessRight;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.ProductStats;
import com.gartevik.network.model.common.Trip;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Events and screen views go through the app's aggregate service (as ApplicationModule wires it)
 * to the Firebase service and reach the Firebase Analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsServiceTest {

    /**
     * The only id OneTripProvider resolves; the unknown-trip test passes a different id to get
     * null back.
     */
    private static final String TRIP_ID = "trip-1";

    private FirebaseAnalytics firebaseAnalytics;
    private AggregateAnalyticsService analyticsService;
    /**
     * Log size taken in setUp, because the shared FirebaseAnalytics instance may already hold
     * entries logged earlier; sentSinceSetUp returns only what comes after this index.
     */
    private int eventsBefore;

    /** Only answers the one trip this test knows. */
    private static final class OneTripProvider implements ParametersProvider {
        private final Trip trip;

        OneTripProvider(Trip trip) {
            this.trip = trip;
        }

        @Override
        public List<Trip> trips() {
            // Returns the single trip whatever the caller asks for.
            return Collections.singletonList(trip);
        }

        @Override
        public Trip tripById(String tripId) {
            // Any other id gives null, and so does a null id, since TRIP_ID.equals(null) is false;
            // a null trip is what strips the trip parameters from a screen view.
            return TRIP_ID.equals(tripId) ? trip : null;
        }
    }

    /** Runs on the same single analytics thread, so when it has run, everything sent before has too. */
    private static final class Barrier extends AnalyticsServiceBase {
        /**
         * Starts at one and is counted down once, by the string onTrackError hook, which
         * sentSinceSetUp waits on.
         */
        final CountDownLatch done = new CountDownLatch(1);

        Barrier() {
            super(null);
        }

        @Override protected void onTrackEvent(Event event, java.util.Map<String, Parameter<?>> parameters) { }
        @Override protected void onTrackScreen(ScreenView screenView, java.util.Map<String, Parameter<?>> parameters) { }
        @Override protected void onTrackServerError(List<String> errorCodes, List<String> errorMessages) { }
        @Override protected void onTrackError(Throwable throwable, String thread) { }
        /**
         * The only hook that acts: the trackError("flush") call in sentSinceSetUp arrives here
         * after everything queued before it, releasing the waiting test.
         */
        @Override protected void onTrackError(String errorMessage) {
            done.countDown();
        }
        @Override protected void onSetUserProperty(String property, Parameter<?> parameter) { }
        @Override public void migrateCustomerId(com.gartevik.network.model.common.UserInfo userInfo) { }
    }

    /**
     * Either code may be null; setUp leaves the destination's location code null to exercise the
     * fallback to the city code.
     */
    private static Location location(String code, String cityCode) {
        Location location = new Location();
        location.setCode(code);
        location.setCityCode(cityCode);
        return location;
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Trip trip = new Trip();
        trip.setTripId(TRIP_ID);
        trip.setFromLocation(location("CDG", "PAR"));
        // With no location code here, to_code must come from the city code, "NYC".
        trip.setToLocation(location(null, "NYC"));
        trip.setAccessRight(AccessRight.WRITE);
        ProductStats stats = new ProductStats();
        // Two air plus one hotel gives the segment count of 3 asserted below; every other category
        // stays at 0.
        stats.setNumberOfAir(2);
        stats.setNumberOfHotel(1);
        trip.setProductStats(stats);

        ParametersProvider parametersProvider = new OneTripProvider(trip);
        analyticsService = new AggregateAnalyticsService(parametersProvider);
        // The Firebase service gets the same provider, which is where it reads the trip parameters
        // for screen views.
        analyticsService.add(new FirebaseAnalyticsService(context, parametersProvider));
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        eventsBefore = firebaseAnalytics.getLoggedEvents().size();
    }

    private List<FirebaseAnalytics.LoggedEvent> sentSinceSetUp() throws InterruptedException {
        Barrier barrier = new Barrier();
        // The barrier is its own service instance, but it shares the single analytics thread, so
        // its hook cannot run before earlier tracked calls finish.
        barrier.trackError("flush");
        // Waiting is bounded at 10 seconds, so a stuck thread fails the test instead of hanging
        // it.
        assertEquals(true, barrier.done.await(10, TimeUnit.SECONDS));
        List<FirebaseAnalytics.LoggedEvent> all = firebaseAnalytics.getLoggedEvents();
        return all.subList(eventsBefore, all.size());
    }

    @Test
    public void eventReachesFirebaseWithSanitisedNameAndParameters() throws Exception {
        // Both the event name and the channel value come out snake-cased: lowercase words joined
        // by underscores, split at spaces and at the inner capital.
        analyticsService.trackEvent(new TripSharedEvent(TRIP_ID, "WhatsApp Messenger"));

        List<FirebaseAnalytics.LoggedEvent> sent = sentSinceSetUp();
        assertEquals(1, sent.size());
        assertEquals("trip_shared", sent.get(0).getName());
        Bundle params = sent.get(0).getParams();
        // The trip id is not added as a parameter; only the channel is sent.
        assertEquals(1, params.size());
        assertEquals("whats_app_messenger", params.getString("channel"));
    }

    @Test
    public void screenViewReachesFirebaseWithItsNameAndTripParameters() throws Exception {
        analyticsService.trackScreen(new TripScreenView("Trip Details", TRIP_ID));

        List<FirebaseAnalytics.LoggedEvent> sent = sentSinceSetUp();
        assertEquals(1, sent.size());
        // Screen views go out as Firebase's standard screen_view event, with the snake-cased
        // screen name in SCREEN_NAME.
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, sent.get(0).getName());
        Bundle params = sent.get(0).getParams();
        assertEquals("trip_details", params.getString(FirebaseAnalytics.Param.SCREEN_NAME));
        // Location codes are sent as they are; the city code stands in for a missing location code.
        assertEquals("CDG", params.getString("from_code"));
        assertEquals("NYC", params.getString("to_code"));
        // AccessRight.WRITE arrives lowercased as "write".
        assertEquals("write", params.getString("mode"));
        assertEquals("2", params.getString("number_of_air"));
        // Categories with no count are still sent, as "0", and every count is sent as a string.
        assertEquals("0", params.getString("number_of_visa"));
        // Air 2 plus hotel 1 gives 3.
        assertEquals("3", params.getString("number_of_segments"));
    }

    @Test
    public void eventNamesAreRenamedCutAndSnakeCased() throws Exception {
        // This name is mapped to an unrelated fixed name rather than just being snake-cased.
        analyticsService.trackEvent(new SimpleEvent("Etr Management new segment completed"));
        analyticsService.trackEvent(new SimpleEvent("Check-in button clicked"));
        // Snake-casing comes before the cut to 40 characters: the result ends "…past_fo", exactly
        // 40 long.
        analyticsService.trackEvent(new SimpleEvent("A very long event name that goes past forty characters"));
        analyticsService.trackEvent(new AdEvent("Ad clicked", "AppNexus", AdEvent.TYPE_XANDR_BANNER));

        List<FirebaseAnalytics.LoggedEvent> sent = sentSinceSetUp();
        assertEquals(4, sent.size());
        assertEquals("etr_add_segment", sent.get(0).getName());
        assertEquals("check_in_button_clicked", sent.get(1).getName());
        assertEquals("a_very_long_event_name_that_goes_past_fo", sent.get(2).getName());
        assertEquals("ad_clicked", sent.get(3).getName());
        // Values are snake-cased, camel case included.
        assertEquals("app_nexus", sent.get(3).getParams().getString("ad_network"));
        // The ad type constant's value is also snake-cased on the way out.
        assertEquals("xandr_banner", sent.get(3).getParams().getString("ad_type"));
    }

    @Test
    public void screenViewOfAnUnknownTripHasOnlyItsName() throws Exception {
        // The provider returns null for this id, so only the screen name is left (one parameter,
        // no from_code).
        analyticsService.trackScreen(new TripScreenView("Trip Details", "unknown"));

        Bundle params = sentSinceSetUp().get(0).getParams();
        assertEquals(1, params.size());
        assertNull(params.getString("from_code"));
    }
}
