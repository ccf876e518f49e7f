/*
 * Fails fast with a NullPointerException that carries the given message when the reference is
 * null.
 */
package com.gartevik.util;

import java.util.Objects;

public final class Preconditions {

    private Preconditions() {

    }

    public static void checkNotNull(Object reference, String errorMessage) {
        Objects.requireNonNull(reference, errorMessage);
    }
}
