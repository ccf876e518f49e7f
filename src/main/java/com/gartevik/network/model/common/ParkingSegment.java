/*
 * Stay segment that its constructor tags with ProductType.Parking.
 */
package com.gartevik.network.model.common;

public class ParkingSegment extends StaySegment {

    public ParkingSegment() {
        setType(ProductType.Parking);
    }

}
