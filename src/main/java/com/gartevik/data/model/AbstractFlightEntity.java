/*
 * Flight number and airline code, with the aircraft flown.
 */
package com.gartevik.data.model;

abstract class AbstractFlightEntity {
    Integer id;
    String flightNumber;
    String airlineCode;

    AircraftEntity aircraft;
}
