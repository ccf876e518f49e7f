/*
 * Stands in for the app's backend: the error codes it answers with (success:false, errorCodes:[code]).
 */
package com.gartevik.standin.server;

/** Server error codes. 777955 is the one the app's code names (MainScreenPresenter, shared-trip import). */
final class ErrorCodes {
    static final String BAD_REQUEST = "777900";
    static final String UNKNOWN_USER = "777901";
    static final String WRONG_PASSWORD = "777902";
    static final String NOT_ACTIVATED = "777903";
    static final String EMAIL_TAKEN = "777904";
    static final String BAD_TOKEN = "777905";
    static final String WRONG_ACTIVATION_KEY = "777906";
    static final String BAD_SOCIAL_TOKEN = "777907";
    static final String TRIP_NOT_FOUND = "777950";
    static final String TRIP_READ_ONLY = "777951";
    static final String NOT_A_FOLDER = "777952";
    static final String SHARED_TRIP_NOT_FOUND = "777955";
    static final String SEGMENT_NOT_FOUND = "777960";
    static final String NO_DATA = "777961";

    private ErrorCodes() {
    }
}
