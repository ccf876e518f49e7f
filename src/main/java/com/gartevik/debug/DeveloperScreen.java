/*
 * A static-only holder for two developer-screen entry points that each take a Context; the private
 * constructor blocks instantiation.
 */
package com.gartevik.debug;

import android.content.Context;

public final class DeveloperScreen {

    private DeveloperScreen() {
    }

    public static void openApiSetup(Context context) {
    }

    public static void openRunningConfiguration(Context context) {
    }
}
