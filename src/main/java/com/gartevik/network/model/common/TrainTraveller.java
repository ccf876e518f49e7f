/*
 * Traveller on a train segment: the shared name and contact fields from Traveller, plus seat,
 * coach, booking class and the issued Ticket. The four added fields are plain values and stay null
 * until set.
 */
package com.gartevik.network.model.common;

public class TrainTraveller extends Traveller {

    private String seat;
    private String bookingClass;
    private String coach;
    private Ticket ticket;

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getBookingClass() {
        return bookingClass;
    }

    public void setBookingClass(String bookingClass) {
        this.bookingClass = bookingClass;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }
}
