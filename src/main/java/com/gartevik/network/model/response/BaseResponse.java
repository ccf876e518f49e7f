/*
 * Holds the success flag and the two error lists that the response models extending it share, and
 * renders each list as one bracketed string for display or logging.
 */
package com.gartevik.network.model.response;

import java.util.Arrays;
import java.util.List;

public class BaseResponse {

    private boolean success;

    private List<String> errorCodes;
    private List<String> debugErrorMessages;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }

    public List<String> getDebugErrorMessages() {
        return debugErrorMessages;
    }

    public void setDebugErrorMessages(List<String> debugErrorMessages) {
        this.debugErrorMessages = debugErrorMessages;
    }

    /**
     * The list is joined through Arrays.toString, so ["E1", "E2"] gives "[E1, E2]"; a null or
     * empty list gives "" rather than "[]" or "null".
     */
    public String errorCodesMerged() {
        return errorCodes != null && !errorCodes.isEmpty() ?
            Arrays.toString(errorCodes.toArray()) : "";
    }

    public String debugErrorMessagesMerged() {
        return debugErrorMessages != null && !debugErrorMessages.isEmpty() ?
                Arrays.toString(debugErrorMessages.toArray()) : "";
    }
}
