/*
 * Move segment that its constructor tags with ProductType.MoveMisc.
 */
package com.gartevik.network.model.common;

public class MiscMoveSegment extends MoveSegment {

    public MiscMoveSegment() {
        setType(ProductType.MoveMisc);
    }

}
