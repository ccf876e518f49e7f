/*
 * Flight identification made of an airline code, a flight number and the aircraft flown. The
 * airline is held only as its code, not as an Airline object, so its name and logos are not part
 * of this object.
 */
package com.gartevik.network.model.common;

public class Flight {

    private String airlineCode;
    private String flightNumber;
    private Aircraft aircraft;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public Aircraft getAircraft() {
        return aircraft;
    }

    public void setAircraft(Aircraft aircraft) {
        this.aircraft = aircraft;
    }
}
