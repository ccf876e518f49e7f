/*
 * Move segment that its constructor tags with ProductType.Taxi.
 */
package com.gartevik.network.model.common;

public class TaxiSegment extends MoveSegment {

    public TaxiSegment() {
        setType(ProductType.Taxi);
    }

}
