/*
 * Stay segment that its constructor tags with ProductType.Meeting.
 */
package com.gartevik.network.model.common;

public class MeetingSegment extends StaySegment {

    public MeetingSegment() {
        setType(ProductType.Meeting);
    }

}
