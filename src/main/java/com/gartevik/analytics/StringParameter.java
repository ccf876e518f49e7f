package com.gartevik.analytics;

/**
 * Wraps a String value along with whether it counts as a dimension.
 */
public final class StringParameter extends Parameter<String> {

    private StringParameter(String value, boolean isDimension) {
        super(value, isDimension);
    }

    /**
     * Defaults to a non-dimension parameter.
     */
    public static StringParameter create(String value) {
        return create(value, false);
    }

    public static StringParameter create(String value, boolean isDimension) {
        return new StringParameter(value, isDimension);
    }
}
