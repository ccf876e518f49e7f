package com.gartevik.analytics.events;

import com.gartevik.analytics.Hit;

/**
 * A named analytics event. A time of -1 means the event carries no duration.
 */
public abstract class Event extends Hit {

    private final String name;
    /**
     * This is always -1 because the field is final and set here, so no Event carries a duration.
     */
    private final int timeInSeconds = -1;

    public Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getTimeInSeconds() {
        return timeInSeconds;
    }
}
