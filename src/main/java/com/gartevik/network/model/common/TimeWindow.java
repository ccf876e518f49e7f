/*
 * Start and end DateTime pair with no ordering check; either end may be null until set, so callers
 * must check both.
 */
package com.gartevik.network.model.common;

public class TimeWindow {

    private DateTime startDateTime;
    private DateTime endDateTime;

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(DateTime endDateTime) {
        this.endDateTime = endDateTime;
    }
}
