/*
 * Long analytics parameter that can only be built through create, and the one-argument form marks
 * the value as not sensitive.
 */
package com.gartevik.analytics;

public final class LongParameter extends Parameter<Long> {

    private LongParameter(Long value, boolean isSensitive) {
        super(value, isSensitive);
    }

    public static LongParameter create(Long value) {
        return create(value, false);
    }

    public static LongParameter create(Long value, boolean isSensitive) {
        return new LongParameter(value, isSensitive);
    }
}
