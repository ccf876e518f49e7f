/*
 * Totals the per-product counts held in a ProductStats and formats them as a readable summary.
 * numberOfSegments and numberOfServices each add up their own group of counters. numberOfProducts
 * adds both groups plus the reco count, and hasSupportedProducts only checks that this total is
 * above zero. Every method reads the getters afresh and keeps no state of its own.
 */
package com.gartevik.util;

import com.gartevik.network.model.common.ProductStats;

public final class ProductStatsExtensions {

    private ProductStatsExtensions() {
    }

    /**
     * Adds fourteen counters as plain ints, so a very large total would overflow silently. The
     * ShowAndEvent count is not part of this sum or of any other total here.
     */
    public static int numberOfSegments(ProductStats productStats) {
        return productStats.getNumberOfAir() +
                productStats.getNumberOfHotel() +
                productStats.getNumberOfCar() +
                productStats.getNumberOfTrain() +
                productStats.getNumberOfActivity() +
                productStats.getNumberOfCruise() +
                productStats.getNumberOfExcursion() +
                productStats.getNumberOfMeeting() +
                productStats.getNumberOfMoveMisc() +
                productStats.getNumberOfParking() +
                productStats.getNumberOfTaxi() +
                productStats.getNumberOfUrban() +
                productStats.getNumberOfTransfer() +
                productStats.getNumberOfSleepMisc();
    }

    /**
     * For example, visa 1, product services 2, insurance 0 and service misc 1 gives 4.
     */
    public static int numberOfServices(ProductStats productStats) {
        return productStats.getNumberOfVisa() +
                productStats.getNumberOfProductServices() +
                productStats.getNumberOfInsurance() +
                productStats.getNumberOfServiceMisc();
    }

    /**
     * For example, 2 air and 1 hotel segments, 1 visa service and 3 recos gives 3 + 1 + 3 = 7.
     */
    public static int numberOfProducts(ProductStats productStats) {
        return numberOfSegments(productStats) +
                numberOfServices(productStats) +
                productStats.getNumberOfReco();
    }

    /**
     * Checks the {@link ProductStats} to determine if the app supports displaying at least one of the products.
     *
     * @return true - if at least one of the products is supported; false - otherwise.
     */
    public static boolean hasSupportedProducts(ProductStats productStats) {
        // All-zero stats give 0, so this returns false. Negative counters could cancel positive
        // ones, because the sum is taken as it is.
        return numberOfProducts(productStats) > 0;
    }

    /**
     * Builds "Air - 2, Hotel - 1, …" with a ", " between entries and none after the last one. It
     * lists ShowAndEvent but leaves out the reco count, so its figures do not add up to
     * numberOfProducts.
     */
    public static String toString(ProductStats productStats) {
        String string = "Air - " +
                productStats.getNumberOfAir();

        string += ", Hotel - " +
                productStats.getNumberOfHotel();

        string += ", Car - " +
                productStats.getNumberOfCar();

        string += ", Train - " +
                productStats.getNumberOfTrain();

        string += ", Taxi - " +
                productStats.getNumberOfTaxi();

        string += ", Urban - " +
                productStats.getNumberOfUrban();

        string += ", Cruise - " +
                productStats.getNumberOfCruise();

        string += ", Transfer - " +
                productStats.getNumberOfTransfer();

        string += ", MoveMisc - " +
                productStats.getNumberOfMoveMisc();


        string += ", Activity - " +
                productStats.getNumberOfActivity();

        string += ", Parking - " +
                productStats.getNumberOfParking();

        string += ", Meeting - " +
                productStats.getNumberOfMeeting();

        string += ", Excursion - " +
                productStats.getNumberOfExcursion();


        string += ", ShowAndEvent - " +
                productStats.getNumberOfShowAndEvent();

        string += ", Visa - " +
                productStats.getNumberOfVisa();

        string += ", Insurance - " +
                productStats.getNumberOfInsurance();


        string += ", ServiceMisc - " +
                productStats.getNumberOfServiceMisc();

        string += ", SleepMisc - " +
                productStats.getNumberOfSleepMisc();

        string += ", ProductServices - " +
                productStats.getNumberOfProductServices();

        return string;
    }
}
