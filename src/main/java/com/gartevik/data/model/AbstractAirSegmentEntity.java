/*
 * Describes one flight leg of a trip: carriers, endpoints, booked and revised times, terminals and
 * gates, baggage, meals, travellers, check-in data and change and cancellation flags, owned by a
 * TripDetailsEntity.
 */
package com.gartevik.data.model;

import java.util.Set;

abstract class AbstractAirSegmentEntity extends AbstractSegmentEntity {

    TripDetailsEntity owner;
    String confirmationNumber;
    /**
     * Defaults to -1 rather than Java's 0, so a leg whose duration was never assigned reads as -1.
     */
    long durationMinutes = -1;
    AirlineEntity marketingCarrier;
    LocationEntity fromLocation;
    LocationEntity toLocation;
    DateTimeEntity startDate;
    DateTimeEntity endDate;
    AirlineEntity operatingCarrier;
    /**
     * Kept apart from startDate and endDate, so revised or estimated times sit beside the booked
     * ones.
     */
    DateTimeEntity newScheduledDeparture;
    DateTimeEntity newScheduledArrival;
    DateTimeEntity estimatedDeparture;
    DateTimeEntity estimatedArrival;
    String departureTerminal;
    String arrivalTerminal;
    FlightEntity flight;
    CabinEntity bookingClass;
    String newArrivalTerminal;
    String newDepartureTerminal;
    String departureGate;
    String arrivalGate;
    String newDepartureGate;
    String equipment;
    Set<BaggageEntity> baggageAllowance;
    String seatMap;
    Set<MealEntity> meals;
    boolean isCancelled;
    boolean hasFlightChanges;
    boolean scheduleChanged;
    Set<AirTravellerEntity> travellers;
    CheckinEntity checkIn;
    String travelRestrictionsUrl;
    long flightStatusLastUpdatedMillisUtc;
    String airhelpDisruptionReason;
    String airhelpUrl;
    String airhelpCompensationCurrency;
    int airhelpCompensationAmount;
}
