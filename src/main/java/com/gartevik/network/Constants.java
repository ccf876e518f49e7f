/*
 * Holds the string "data" as a package-level constant; the private constructor prevents instances.
 */
package com.gartevik.network;

final class Constants {
    static final String DATA_MODEL_FIELD = "data";

    private Constants() {
    }
}
