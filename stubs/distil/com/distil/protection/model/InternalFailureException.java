// Stand-in for the Distil protection SDK (com.distil.protection): InternalFailureException, a failure inside the SDK.
package com.distil.protection.model;

public class InternalFailureException extends Exception {

    public InternalFailureException(String message) {
        super(message);
    }
}
