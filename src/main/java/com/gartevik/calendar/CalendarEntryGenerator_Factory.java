/*
 * Supplies CalendarEntryGenerator instances as a javax.inject Provider. create returns one shared
 * factory held in a lazily loaded holder class, while get and newInstance build a new generator on
 * each call.
 */
package com.gartevik.calendar;

import javax.inject.Provider;

public final class CalendarEntryGenerator_Factory implements Provider {
    @Override
    public CalendarEntryGenerator get() {
        return newInstance();
    }

    public static CalendarEntryGenerator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CalendarEntryGenerator newInstance() {
        return new CalendarEntryGenerator();
    }

    private static final class InstanceHolder {
        private static final CalendarEntryGenerator_Factory INSTANCE = new CalendarEntryGenerator_Factory();
    }
}
