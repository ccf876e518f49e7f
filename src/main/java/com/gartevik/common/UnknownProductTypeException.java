package com.gartevik.common;

import com.gartevik.network.model.common.ProductType;

/**
 * Thrown when an unknown service/segment type is encountered
 */
public class UnknownProductTypeException extends RuntimeException {

    /**
     * type must be non-null; the message uses its constant name.
     */
    public UnknownProductTypeException(ProductType type) {
        this(type.name());
    }

    public UnknownProductTypeException(String type) {
        super("Unknown segment/service type: " + type);
    }
}
