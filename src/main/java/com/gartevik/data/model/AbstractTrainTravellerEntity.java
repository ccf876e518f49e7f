/*
 * Train passenger, adding coach, seat, class and ticket to the inherited name and contact fields.
 */
package com.gartevik.data.model;

abstract class AbstractTrainTravellerEntity extends AbstractTravellerBaseEntity {
    Integer id;

    String coach;

    String seat;

    String bookingClass;

    TicketEntity ticket;

    TrainSegmentEntity trainSegment;

}
