/*
 * Describes one flight by its endpoints, carrier, number and times, all fixed by the constructor,
 * with terminals and gate as optional extras set afterwards. Optional fields that are never set
 * stay null, and the default Gson behind the inherited toString leaves them out of the JSON.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.DateTime;

public class FlightStatusRequest extends BaseRequest {

    private final String boardPoint;

    private final String offPoint;

    private final String carrier;

    private final String flightNumber;

    private final DateTime departureDateTime;

    private final DateTime arrivalDateTime;

    /**
     * Optional, like the arrival terminal and departure gate below; only the setters fill them.
     */
    private String departureTerminal;

    private String arrivalTerminal;

    private String departureGate;

    /**
     * Arrival time comes before departure time in the parameter list, the reverse of the field
     * order, so callers must pass them in that order: for example, (..., arr, dep) sets
     * arrivalDateTime to arr and departureDateTime to dep.
     */
    public FlightStatusRequest(String boardPoint,
                               String offPoint,
                               String carrier,
                               String flightNumber,
                               DateTime arrivalDateTime,
                               DateTime departureDateTime) {
        this.boardPoint = boardPoint;
        this.offPoint = offPoint;
        this.carrier = carrier;
        this.flightNumber = flightNumber;
        this.departureDateTime = departureDateTime;
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getBoardPoint() {
        return boardPoint;
    }

    public String getOffPoint() {
        return offPoint;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public DateTime getDepartureDateTime() {
        return departureDateTime;
    }

    public DateTime getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }
}
