package com.gartevik.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Holds static helpers only and cannot be instantiated.
 */
public final class AndroidPermissions {

    private AndroidPermissions() {
    }

    /**
     * Both permissions must be granted; having only one of them gives false.
     */
    public static boolean canReadAndWriteCalendar(Context context) {
        return isGranted(context, Manifest.permission.READ_CALENDAR)
                && isGranted(context, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * True when every permission is already granted; requesting the missing ones is left to the
     * caller.
     */
    public static boolean checkMultiplePermissions(Activity activity, String[] permissions) {
        // An empty permissions array gives true.
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * False for an empty result, which Android gives when the request was interrupted.
     */
    public static boolean allGranted(int[] grantResults) {
        // A null array counts as empty. For example, {} gives false and {GRANTED, DENIED} gives
        // false.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            // One entry that is not granted makes the whole result false.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
