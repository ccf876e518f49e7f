package com.gartevik.network.model.common;

import java.util.List;

/**
 * Per-traveller air details kept beside the segment-level lists in AirSegment.
 */
public class AirTraveller extends Traveller {

    private FrequentFlyer frequentFlyer;
    private String seat;
    private Meal meal;
    /**
     * Separate from the segment-wide baggage allowance in AirSegment.
     */
    private List<Baggage> baggageAllowance;
    private Ticket ticket;

    /**
     * @return FrequentFlyer details
     */
    public FrequentFlyer getFrequentFlyer() {
        return frequentFlyer;
    }

    /**
     * @param frequentFlyer Frequent Flyer details
     */
    public void setFrequentFlyer(FrequentFlyer frequentFlyer) {
        this.frequentFlyer = frequentFlyer;
    }

    /**
     * @return Seat Number of Traveler
     */
    public String getSeat() {
        return seat;
    }

    /**
     * @param seat Seat number of traveler
     */
    public void setSeat(String seat) {
        this.seat = seat;
    }

    /**
     * @return Meal
     */
    public Meal getMeal() {
        return meal;
    }

    /**
     * @param meal Meal
     */
    public void setMeal(Meal meal) {
        this.meal = meal;
    }

    /**
     * @return Baggage Details
     */
    public List<Baggage> getBaggageAllowance() {
        return baggageAllowance;
    }

    /**
     * @param baggageAllowance Baggage Details
     */
    public void setBaggageAllowance(List<Baggage> baggageAllowance) {
        this.baggageAllowance = baggageAllowance;
    }

    /**
     * @return Ticket Details
     */
    public Ticket getTicket() {
        return ticket;
    }

    /**
     * @param ticket Ticket details
     */
    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }


}
