/*
 * Enumerates availability kinds; Taxi is the only constant declared.
 */
package com.gartevik.network.model.common;

public enum AvailabilityType {
    Taxi;

}
