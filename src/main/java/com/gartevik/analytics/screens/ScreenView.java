/*
 * A Hit that carries a screen name fixed at construction. Subclasses supply the rest.
 */
package com.gartevik.analytics.screens;

import com.gartevik.analytics.Hit;

public abstract class ScreenView extends Hit {

    private final String name;

    public ScreenView(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
