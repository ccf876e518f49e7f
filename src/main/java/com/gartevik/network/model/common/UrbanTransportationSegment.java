/*
 * Move segment that its constructor tags with ProductType.Urban.
 */
package com.gartevik.network.model.common;

public class UrbanTransportationSegment extends MoveSegment {

    public UrbanTransportationSegment() {
        setType(ProductType.Urban);
    }

}
