package com.gartevik.common;

import java.util.List;

/**
 * Turns client error codes, server error codes and throwables into messages for the user.
 */
public interface ErrorFactory {

    ErrorMessage fromClientErrorCode(String errorCode);

    /**
     * A response can carry several codes, so this takes a list.
     */
    ErrorMessage fromServerErrorCodes(List<String> errorCodes);

    ErrorMessage fromThrowable(Throwable throwable);

    ErrorMessage noNetworkErrorMessage();
}
