/*
 * Tests the signed-in user's TripsRepository and DatabaseHelper, taken from the user graph,
 * against BackendServer. It covers import by reservation number and last name, joining a context
 * trip, and the trip list coming from the store and then the network. It also covers ungrouping
 * and a refused unknown number. setUp must register and activate a user before reading the user
 * component, because that graph exists only once a session has started. normal lets an imported
 * trip and its stored copy be compared as JSON trees despite the store's regrouping.
 */
package com.gartevik.data.repository;

import static com.gartevik.data.UserManagerTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartevik.GarteVikApp;
import com.gartevik.common.Environment;
import com.gartevik.common.ServerErrorException;
import com.gartevik.data.TriplistRange;
import com.gartevik.data.TripsBundle;
import com.gartevik.data.UserManagerTest;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.inject.component.UserComponent;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.Trip;
import com.gartevik.standin.server.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's TripsRepository and DatabaseHelper from the user graph, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TripsRepositoryTest {

    private BackendServer server;
    private TripsRepository trips;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty(Environment.SERVER_PROPERTY, server.baseUrl());
        // Must run before getUserComponent, which needs the session that activation starts.
        UserManagerTest.activatedUser(server);
        UserComponent user = GarteVikApp.get(RuntimeEnvironment.getApplication()).getUserComponent();
        trips = user.dataStore();
        db = user.databaseHelper();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Empty lists and maps count as absent, and list order does not count: the store regroups segments
     * by type and keeps travellers in sets. An AirHelp amount of -1 is the store's "unknown", as null is.
     */
    private static JsonElement normal(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = normal(entry.getValue());
                // Children are normalised first, so an object left empty after its own empty
                // members are dropped is dropped in turn.
                boolean empty = value.isJsonArray() ? value.getAsJsonArray().size() == 0
                        : value.isJsonObject() && value.getAsJsonObject().size() == 0;
                // The key is checked first, so getAsInt runs only on that field. Since Gson's
                // default tree leaves null fields out, a dropped value and a null one compare
                // equal.
                if (!empty && !(entry.getKey().equals("airhelpCompensationAmount") && value.getAsInt() == -1)) {
                    object.add(entry.getKey(), value);
                }
            }
            return object;
        }
        if (element.isJsonArray()) {
            List<JsonElement> items = new ArrayList<>();
            element.getAsJsonArray().forEach(item -> items.add(normal(item)));
            // Sorting by string form makes order irrelevant: [b, a] and [a, b] both become [a, b].
            items.sort(Comparator.comparing(JsonElement::toString));
            JsonArray array = new JsonArray();
            items.forEach(array::add);
            return array;
        }
        // Primitives and JSON null pass through unchanged.
        return element;
    }

    @Test
    public void importedTripsComeBackFromTheStoreAsTheyCameFromTheServer() {
        String[][] bookings = {{"QX7K2M", "Berg"}, {"LM4TR8", "Nakamura"}, {"TR9B5C", "Rossi"},
                {"HX3P9L", "Berg"}, {"GRP5Z2", "Larsen"}};
        Gson gson = new Gson();
        for (String[] booking : bookings) {
            Trip imported = trips.addOrReplaceTripWithContext(booking[0], booking[1], null, null).blockingGet();
            // RecoEntity has no column for system references.
            imported.getTripDetails().getRecos().forEach(reco -> reco.setSystemRefIds(null));
            Trip stored = db.fullTripById(imported.getTripId());
            // The reservation number is the failure message, so a mismatch names the booking that
            // broke.
            assertEquals(booking[0], normal(gson.toJsonTree(imported)), normal(gson.toJsonTree(stored)));
        }
        assertTrue(db.fullTripById("QX7K2M").getTripDetails().getSegments().get(0) instanceof AirSegment);
        // Five imports give five stored trips, so no booking was merged into another.
        assertEquals(bookings.length, db.trips(false).size());

        // a flight stored without its departure time loads without it
        Trip trip = db.fullTripById("QX7K2M");
        AirSegment flight = (AirSegment) trip.getTripDetails().getSegments().get(0);
        // The start date is cleared and saved to check that a null departure time survives the
        // round trip.
        flight.setStartDate(null);
        db.saveTrip(trip);
        assertNull(db.airSegmentByRefId(flight.getRefId()).getStartDate());
    }

    @Test
    public void bookingImportedWithAContextTripJoinsThatTrip() {
        trips.addOrReplaceTripWithContext("QX7K2M", "Berg", null, null).blockingGet();

        // Passing QX7K2M as the context trip makes the new booking join it rather than create its
        // own.
        Trip trip = trips.addOrReplaceTripWithContext("TX4P8R", "Berg", "Anna", "QX7K2M").blockingGet();

        assertEquals("QX7K2M", trip.getTripId());
        List<String> refIds = new ArrayList<>();
        db.fullTripById("QX7K2M").getTripDetails().getSegments().forEach(segment -> refIds.add(segment.getRefId()));
        // Segments of both bookings, found by refId, now sit in the one trip, and no second trip
        // is stored.
        assertTrue(refIds.toString(), refIds.contains("TX4P8R-X1") && refIds.contains("QX7K2M-A1"));
        assertEquals(List.of("QX7K2M"), ids(db.trips(false)));
    }

    @Test
    public void tripListComesFromTheStoreThenFromTheServerUntilFresh() {
        trips.addOrReplaceTripWithContext("QX7K2M", "Berg", null, null).blockingGet();
        // The overview is copied under a new id and the original deleted, so the store holds only
        // GHOST1 while the server still has QX7K2M.
        Trip ghost = db.tripOverviewById("QX7K2M");
        ghost.setTripId("GHOST1");
        db.saveTrip(ghost);
        db.deleteTrip("QX7K2M");

        // The stream emits the local bundle first and the network bundle after it; toList collects
        // both.
        List<TripsBundle> bundles = trips.tripsWithSourceDefinition(false, TriplistRange.ALL).toList().blockingGet();

        assertEquals(2, bundles.size());
        assertEquals(TripsRepository.Source.LOCAL, bundles.get(0).getSource());
        assertEquals(List.of("GHOST1"), ids(bundles.get(0).getTrips()));
        assertEquals(TripsRepository.Source.NETWORK, bundles.get(1).getSource());
        assertEquals(List.of("QX7K2M"), ids(bundles.get(1).getTrips()));
        // Called again right away, the list yields a single bundle, the server's list.
        List<TripsBundle> fresh = trips.tripsWithSourceDefinition(false, TriplistRange.ALL).toList().blockingGet();
        assertEquals(1, fresh.size());
        assertEquals(List.of("QX7K2M"), ids(fresh.get(0).getTrips()));
    }

    @Test
    public void ungroupingReplacesTheGroupedTripWithItsPartsAndKeepsTheOthers() {
        trips.addOrReplaceTripWithContext("TR9B5C", "Rossi", null, null).blockingGet();
        // The id returned by the import is the grouped trip's id, which ungroupTrip takes.
        String folderId = trips.addOrReplaceTripWithContext("HX3P9L", "Berg", null, null).blockingGet().getTripId();

        trips.ungroupTrip(folderId).blockingAwait();

        List<String> stored = ids(db.trips(false));
        // Sorting with null uses natural order, so the check does not depend on store order.
        stored.sort(null);
        // The grouped trip becomes HX3P9L and HX3P9M, and the unrelated TR9B5C is kept.
        assertEquals(List.of("HX3P9L", "HX3P9M", "TR9B5C"), stored);
    }

    @Test
    public void unknownReservationNumberIsRefusedAndNothingStored() {
        // The unknown number fails with a ServerErrorException carrying code "777950"; awaitDone
        // bounds the wait at 20 seconds.
        trips.addOrReplaceTripWithContext("ZZ9ZZZ", "Berg", null, null).test()
                .awaitDone(20, TimeUnit.SECONDS)
                .assertError(e -> e instanceof ServerErrorException && ((ServerErrorException) e).hasCode("777950"));
        // A refused import leaves the store empty.
        assertTrue(db.trips(false).isEmpty());
    }
}
