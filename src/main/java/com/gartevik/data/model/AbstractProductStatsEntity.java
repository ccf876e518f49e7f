/*
 * Per-trip product counts, one int for each of twenty-one product kinds from air and hotel to the
 * misc kinds, pointing back to its TripOverviewEntity.
 */
package com.gartevik.data.model;

abstract class AbstractProductStatsEntity {
    Integer id;
    TripOverviewEntity owner;
    /**
     * Primitive ints, so a kind that was never counted reads as 0.
     */
    int numberOfAir;
    int numberOfHotel;
    int numberOfParking;
    int numberOfInsurance;
    int numberOfCar;
    int numberOfTrain;
    int numberOfTaxi;
    int numberOfTransfer;
    int numberOfCruise;
    int numberOfExcursion;
    int numberOfActivity;
    int numberOfUrban;
    int numberOfVisa;
    int numberOfShowAndEvent;
    int numberOfMeeting;
    int numberOfReco;
    int numberOfLayover;
    int numberOfProductServices;
    int numberOfMoveMisc;
    int numberOfSleepMisc;
    int numberOfServiceMisc;
}
