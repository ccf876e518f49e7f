/*
 * Pairs a recLoc string with a title; both are plain mutable fields, null until set and stored
 * without checks.
 */
package com.gartevik.network.model.common;

public class TripWithTitle {

    private String recLoc;

    private String title;

    public String getRecLoc() {
        return recLoc;
    }

    public void setRecLoc(String recLoc) {
        this.recLoc = recLoc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
