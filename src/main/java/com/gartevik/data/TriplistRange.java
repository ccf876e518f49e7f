/*
 * Two-valued choice of trip list range: ALL or FUTURE_OR_ONGOING.
 */
package com.gartevik.data;

public enum TriplistRange {
    ALL, FUTURE_OR_ONGOING
}
