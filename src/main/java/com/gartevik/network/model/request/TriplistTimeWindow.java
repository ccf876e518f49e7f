/*
 * Two time windows; Gson serializes each one by its constant name.
 */
package com.gartevik.network.model.request;

public enum TriplistTimeWindow {
    Future,
    Past
}
