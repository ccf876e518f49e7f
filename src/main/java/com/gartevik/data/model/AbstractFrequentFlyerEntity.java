/*
 * Program name and member number belonging to one air traveller.
 */
package com.gartevik.data.model;

abstract class AbstractFrequentFlyerEntity {
    Integer id;
    String number;
    String program;
    AirTravellerEntity airTraveller;
}
