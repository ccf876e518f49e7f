/*
 * Passenger on one air segment, with seat, ticket, meal, frequent-flyer data and personal baggage
 * added to the inherited name and contact fields.
 */
package com.gartevik.data.model;

import java.util.List;

abstract class AbstractAirTravellerEntity extends AbstractTravellerBaseEntity {
    Integer id;
    String seat;
    TicketEntity ticket;
    List<BaggageEntity> baggageAllowance; //personal baggage
    MealEntity meal;

    AirSegmentEntity owner;
    FrequentFlyerEntity frequentFlyer;
}
