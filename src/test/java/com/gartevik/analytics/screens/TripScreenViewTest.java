/*
 * Checks the parameter map that TripScreenView.getParameters builds from a trip a
 * ParametersProvider resolves by id. Keys are display names such as "Number of segments".
 * parametersFor builds a trip whose departure has only a location code and whose destination has
 * only a city code, with read access and the given stats. The tests pin several rules: the segment
 * count adds only the booking kinds and leaves out visa, insurance and misc services; every
 * category is sent even at zero; an unresolved trip yields an empty map.
 */
package com.gartevik.analytics.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gartevik.analytics.Parameter;
import com.gartevik.analytics.ParametersProvider;
import com.gartevik.network.model.common.AccessRight;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.ProductStats;
import com.gartevik.network.model.common.Trip;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TripScreenViewTest {

    private static final String TRIP_ID = "trip-1";

    /**
     * Each call builds a fresh trip and provider, so tests share no state.
     */
    private static Map<String, Parameter<?>> parametersFor(ProductStats stats) {
        Location paris = new Location();
        paris.setCode("CDG");
        Location london = new Location();
        london.setCityCode("LON");
        Trip trip = new Trip();
        trip.setTripId(TRIP_ID);
        trip.setFromLocation(paris);
        trip.setToLocation(london);
        trip.setAccessRight(AccessRight.READ);
        trip.setProductStats(stats);
        ParametersProvider provider = new ParametersProvider() {
            @Override
            public List<Trip> trips() {
                return Collections.singletonList(trip);
            }

            @Override
            public Trip tripById(String tripId) {
                // Only TRIP_ID resolves; any other id, or null, gives null.
                return TRIP_ID.equals(tripId) ? trip : null;
            }
        };
        return new TripScreenView("Trip Details", TRIP_ID).getParameters(provider);
    }

    private static Object value(Map<String, Parameter<?>> parameters, String key) {
        // A missing key makes get return null, and getValue then throws, so absent parameters fail
        // the test with an exception.
        return parameters.get(key).getValue();
    }

    @Test
    public void segmentCountIsSent() {
        ProductStats stats = new ProductStats();
        stats.setNumberOfAir(2);
        stats.setNumberOfHotel(1);
        // Air 2 plus hotel 1 gives 3.
        assertEquals(3, value(parametersFor(stats), "Number of segments"));
    }

    @Test
    public void segmentCountAddsEverySegmentKindOnceAndNoServices() {
        ProductStats stats = new ProductStats();
        stats.setNumberOfAir(1);
        stats.setNumberOfActivity(2);
        stats.setNumberOfCar(3);
        stats.setNumberOfCruise(4);
        stats.setNumberOfExcursion(5);
        stats.setNumberOfHotel(6);
        stats.setNumberOfMeeting(7);
        stats.setNumberOfMoveMisc(8);
        stats.setNumberOfParking(9);
        stats.setNumberOfShowAndEvent(10);
        stats.setNumberOfSleepMisc(11);
        stats.setNumberOfTransfer(12);
        stats.setNumberOfUrban(13);
        stats.setNumberOfTrain(14);
        // The three services get large, distinct counts, so any of them leaking into the segment
        // count would show at once in the sum.
        stats.setNumberOfInsurance(100);
        stats.setNumberOfServiceMisc(200);
        stats.setNumberOfVisa(300);

        Map<String, Parameter<?>> parameters = parametersFor(stats);

        // Fourteen segment kinds set to 1 through 14 sum to 105; the 100, 200 and 300 of
        // insurance, service misc and visa add nothing.
        assertEquals(105, value(parameters, "Number of segments"));
        assertEquals(10, value(parameters, "Number of show and event"));
        assertEquals(11, value(parameters, "Number of sleep misc"));
        assertEquals(14, value(parameters, "Number of train"));
        // Each category has its own value, so a key read from the wrong field would fail.
        assertEquals(300, value(parameters, "Number of visa"));
    }

    @Test
    public void servicesAloneMakeNoSegmentsButEveryCategoryIsStillSent() {
        ProductStats stats = new ProductStats();
        stats.setNumberOfVisa(1);
        stats.setNumberOfInsurance(2);

        Map<String, Parameter<?>> parameters = parametersFor(stats);

        assertEquals(0, value(parameters, "Number of segments"));
        assertEquals(0, value(parameters, "Number of air"));
        // 17 categories, the segment count, both codes and the mode
        assertEquals(21, parameters.size());
    }

    @Test
    public void tripCodesPreferTheLocationCodeOverTheCityCode() {
        Map<String, Parameter<?>> parameters = parametersFor(new ProductStats());

        assertEquals("CDG", value(parameters, "From code"));
        // Paris has only a location code and London only a city code, so "CDG" and "LON" show each
        // side of the fallback. Mode keeps the enum's uppercase name here.
        assertEquals("LON", value(parameters, "To code"));
        assertEquals("READ", value(parameters, "Mode"));
    }

    @Test
    public void unknownTripGivesNoTripParameters() {
        ParametersProvider noTrips = new ParametersProvider() {
            @Override
            public List<Trip> trips() {
                return Collections.emptyList();
            }

            @Override
            public Trip tripById(String tripId) {
                return null;
            }
        };

        // With no trip, not even the mode or the zero counts are produced.
        Map<String, Parameter<?>> parameters = new TripScreenView("Trip Details", TRIP_ID).getParameters(noTrips);

        assertFalse(parameters.containsKey("Number of segments"));
        assertEquals(0, parameters.size());
    }
}
