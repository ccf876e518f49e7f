/*
 * Unchecked exception carrying the server's error codes and messages as unmodifiable views of the
 * passed lists; its message joins the codes with semicolons, e.g. "MDW response code(s): A;B", and
 * hasCode tests for one exact code.
 */
package com.gartevik.common;

import com.gartevik.util.StringUtils;

import java.util.Collections;
import java.util.List;

public class ServerErrorException extends RuntimeException {

    private final List<String> errorCodes;

    private final List<String> errorMessages;

    public ServerErrorException(List<String> errorCodes, List<String> errorMessages) {
        super("MDW response code(s): " + StringUtils.join(errorCodes, ";"));
        this.errorCodes = Collections.unmodifiableList(errorCodes);
        this.errorMessages = Collections.unmodifiableList(errorMessages);
    }

    public List<String> getErrorCodes() {
        return errorCodes;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public boolean hasCode(String code) {
        return errorCodes.contains(code);
    }
}
