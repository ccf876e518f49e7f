package com.gartevik.ui.flightcheckin;

/**
 * A boarding pass that could not be downloaded or stored; only logged.
 */
class BPDownloadException extends Exception {

    BPDownloadException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so the log shows both.
     */
    BPDownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
