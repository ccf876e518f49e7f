/*
 * Move segment that its constructor tags with ProductType.Transfer.
 */
package com.gartevik.network.model.common;

public class TransferSegment extends MoveSegment {

    public TransferSegment() {
        setType(ProductType.Transfer);
    }

}
