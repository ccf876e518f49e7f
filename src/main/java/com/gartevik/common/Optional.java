package com.gartevik.common;

/**
 * Holds a value that may be absent. Unlike java.util.Optional, of(null) gives an empty holder.
 */
public final class Optional<T> {

    /**
     * of(null) always returns this one shared instance, so all empty holders are the same object.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> of(T value) {
        // The unchecked cast is harmless because EMPTY holds no value of any type.
        return value == null ? (Optional<T>) EMPTY : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Returns the value, or null when absent.
     */
    public T unwrap() {
        return value;
    }
}
