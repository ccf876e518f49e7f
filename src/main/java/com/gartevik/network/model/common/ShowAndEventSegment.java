/*
 * Stay segment that its constructor tags with ProductType.ShowAndEvent.
 */
package com.gartevik.network.model.common;

public class ShowAndEventSegment extends StaySegment {

    public ShowAndEventSegment() {
        setType(ProductType.ShowAndEvent);
    }

}
