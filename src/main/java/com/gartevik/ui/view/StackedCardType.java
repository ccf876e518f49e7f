/*
 * Lists the three card kinds StackedCardFooter can show when collapsed.
 */
package com.gartevik.ui.view;

public enum StackedCardType {
    PASSENGER_INFORMATION,
    TRIP_TOOLS,
    MORE_DETAILS
}
