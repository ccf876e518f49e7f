/*
 * Lists the analytics backends as constants: GOOGLE and LOCALYTICS.
 */
package com.gartevik.analytics;

public enum Provider {
    GOOGLE,
    LOCALYTICS
}
