/*
 * Marks a request refused because the device is offline; as an IOException it reaches callers as a
 * failed call.
 */
package com.gartevik.network;

import java.io.IOException;

public class NoNetworkException extends IOException {
}
