package com.gartevik.network.model.common;

/**
 * Two-letter codes of flight status changes. NF has no description.
 */
public enum FlightStatusChangeType {
    XL, //ArrivalGateChanged
    SC, //ScheduleChanged
    DY, //Delayed
    AY, //AdvancedArrival
    TD, //TerminalDepartureChange
    TA, //TerminalArrivalChange
    GD, //DepartureGateChange
    NF,
    NA, //Changed value not found
    UP; //Unprocessed
}
