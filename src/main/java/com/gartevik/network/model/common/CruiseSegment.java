/*
 * A MoveSegment whose constructor tags its product type as Cruise.
 */
package com.gartevik.network.model.common;

public class CruiseSegment extends MoveSegment {
    public CruiseSegment() {
        setType(ProductType.Cruise);
    }
}
