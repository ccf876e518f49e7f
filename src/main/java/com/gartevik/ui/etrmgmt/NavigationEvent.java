/*
 * Gson target for navigationEvent messages; absent keys leave canGoBack false and title null.
 */
package com.gartevik.ui.etrmgmt;

public class NavigationEvent {
    private boolean canGoBack;
    private String title;

    public boolean canGoBack() {
        return canGoBack;
    }

    public String getTitle() {
        return title;
    }
}
