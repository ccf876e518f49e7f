/*
 * Holds an immutable snapshot of the trip fields that sharing needs. It can only be built through
 * fromTripOverview, which copies the booking holder's names, the title and the destination name
 * out of a Trip, next to the given share id.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.network.model.common.Trip;

public final class ShareableTrip {

    /**
     * getToLocation().getName() is read right away, so a trip without a destination location
     * throws here. The arguments must keep the private constructor's order, where the last name
     * comes before the first name.
     */
    public static ShareableTrip fromTripOverview(Trip trip, String shareId) {
        return new ShareableTrip(
                shareId,
                trip.getBookingLastName(),
                trip.getBookingFirstName(),
                trip.getTitle(),
                trip.getToLocation().getName()
        );
    }

    private final String shareId;
    private final String bookingLastName;
    private final String bookingFirstName;
    private final String title;
    private final String destinationName;

    private ShareableTrip(
            String shareId,
            String bookingLastName,
            String bookingFirstName,
            String title,
            String destinationName
    ) {

        this.shareId = shareId;
        this.bookingLastName = bookingLastName;
        this.bookingFirstName = bookingFirstName;
        this.title = title;
        this.destinationName = destinationName;
    }

    public String getShareId() {
        return shareId;
    }

    public String getBookingLastName() {
        return bookingLastName;
    }

    public String getBookingFirstName() {
        return bookingFirstName;
    }

    public String getTitle() {
        return title;
    }

    public String getDestinationName() {
        return destinationName;
    }
}
