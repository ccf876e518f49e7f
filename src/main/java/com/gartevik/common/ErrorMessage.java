/*
 * Immutable holder of one error text; being Serializable, it can be put in a Bundle, and toString
 * gives the bare text.
 */
package com.gartevik.common;

import java.io.Serializable;

/**
 * A user-facing error text, built by ErrorFactory.
 */
public class ErrorMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
