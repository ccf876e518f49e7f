/*
 * Fixed set of five product status values, ending with Unknown.
 */
package com.gartevik.network.model.common;

public enum ProductStatus {
    Confirmed,
    Waitlisted,
    Pending,
    Cancelled,
    Unknown
}
