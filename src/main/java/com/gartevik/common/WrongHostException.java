/*
 * Unchecked exception with constructors for a message, a cause, or both.
 */
package com.gartevik.common;

public class WrongHostException extends RuntimeException {

    public WrongHostException(String message) {
        super(message);
    }

    public WrongHostException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrongHostException(Throwable cause) {
        super(cause);
    }
}
