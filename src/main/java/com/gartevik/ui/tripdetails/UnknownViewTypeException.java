/*
 * Unchecked exception whose message names the view type that was not recognized; for example, 42
 * gives "Unknown view type = 42".
 */
package com.gartevik.ui.tripdetails;

class UnknownViewTypeException extends RuntimeException {
    UnknownViewTypeException(int viewType) {
        super("Unknown view type = " + viewType);
    }
}
