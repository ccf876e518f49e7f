/*
 * Each check compares the device's SDK_INT against a Build.VERSION_CODES constant, true on that
 * level or newer.
 */
package com.gartevik.util;

import android.os.Build;

public final class VersionUtils {

    private VersionUtils() {
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Compares against N_MR1, the release after N, not N itself.
     */
    public static boolean isAtLeastNougatV2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

}
