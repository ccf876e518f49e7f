package com.gartevik.ui.seatmap;

import com.gartevik.network.model.common.AirTraveller;

/**
 * One traveller as the seat map page receives it in its travellers JSON array: the name and the
 * seat currently held.
 */
class SeatMapTraveller {

    private final String firstName;
    private final String lastName;
    private final String seat;

    /**
     * The values are copied once here, so later changes to the AirTraveller are not reflected.
     */
    SeatMapTraveller(AirTraveller traveller) {
        this.firstName = traveller.getFirstName();
        this.lastName = traveller.getLastName();
        this.seat = traveller.getSeat();
    }
}
