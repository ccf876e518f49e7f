/*
 * Describes one flight segment and a passenger last name, all fixed by the constructor, with a
 * booking class code that may be added afterwards; the inherited toString serializes all of them.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.DateTime;

public class SeatMapRequest extends BaseRequest {

    private final String boardPoint;

    private final String offPoint;

    private final DateTime departureDateTime;

    private final DateTime arrivalDateTime;

    private final String carrier;

    private final String flightNumber;

    /**
     * The only field callers can change after construction; it stays null, and out of the JSON,
     * unless setBookingClassCode runs.
     */
    private String bookingClassCode;

    private final String lastName;

    /**
     * Unlike FlightStatusRequest, departure time comes before arrival here, carrier and flight
     * number follow the times, and the last name is the final argument.
     */
    public SeatMapRequest(String boardPoint,
                          String offPoint,
                          DateTime departureDateTime,
                          DateTime arrivalDateTime,
                          String carrier,
                          String flightNumber,
                          String lastName) {
        this.boardPoint = boardPoint;
        this.offPoint = offPoint;
        this.departureDateTime = departureDateTime;
        this.arrivalDateTime = arrivalDateTime;
        this.carrier = carrier;
        this.flightNumber = flightNumber;
        this.lastName = lastName;
    }

    public String getBoardPoint() {
        return boardPoint;
    }

    public String getOffPoint() {
        return offPoint;
    }

    public DateTime getDepartureDateTime() {
        return departureDateTime;
    }

    public DateTime getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBookingClassCode() {
        return bookingClassCode;
    }

    public void setBookingClassCode(String bookingClassCode) {
        this.bookingClassCode = bookingClassCode;
    }
}
