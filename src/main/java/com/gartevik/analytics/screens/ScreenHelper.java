/*
 * Reads the screen name from a class's Screen annotation, or returns null when it is absent.
 */
package com.gartevik.analytics.screens;

public final class ScreenHelper {
    private ScreenHelper() {
    }

    public static String getScreenName(Class<?> activity) {
        // Screen is not marked @Inherited, so a subclass of an annotated class without its own
        // annotation gets null. A null class argument throws NullPointerException.
        if (activity.isAnnotationPresent(Screen.class)) {
            return activity.getAnnotation(Screen.class).name();
        } else {
            return null;
        }
    }
}
