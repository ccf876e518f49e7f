package com.gartevik.analytics;

/**
 * Wraps a String value along with whether it is sensitive.
 */
public final class StringParameter extends Parameter<String> {

    private StringParameter(String value, boolean isSensitive) {
        super(value, isSensitive);
    }

    /**
     * Defaults to a non-sensitive parameter.
     */
    public static StringParameter create(String value) {
        return create(value, false);
    }

    public static StringParameter create(String value, boolean isSensitive) {
        return new StringParameter(value, isSensitive);
    }
}
