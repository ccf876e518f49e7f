// Stand-in for the Distil protection SDK (com.distil.protection): NetworkFailureException, a failure to reach the protection service.
package com.distil.protection.model;

public class NetworkFailureException extends Exception {

    public NetworkFailureException(String message) {
        super(message);
    }
}
