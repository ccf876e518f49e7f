/*
 * Move segment that its constructor tags with ProductType.Activity.
 */
package com.gartevik.network.model.common;

public class MiscActivitySegment extends MoveSegment {

    public MiscActivitySegment() {
        setType(ProductType.Activity);
    }

}
