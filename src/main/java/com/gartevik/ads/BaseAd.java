/*
 * Holds the contextRecLoc tag shared by ad wrappers and bases equality on it. equals needs the
 * exact same runtime class. hashCode gives 0 for a null tag, which stays consistent with equals
 * treating two null tags as equal.
 */
package com.gartevik.ads;

import java.util.Objects;

public abstract class BaseAd {

    private String contextRecLoc;

    public String getContextRecLoc() {
        return contextRecLoc;
    }

    public void setContextRecLoc(String contextRecLoc) {
        this.contextRecLoc = contextRecLoc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseAd baseAd = (BaseAd) o;
        return Objects.equals(contextRecLoc, baseAd.contextRecLoc);
    }

    @Override
    public int hashCode() {
        return contextRecLoc != null ? contextRecLoc.hashCode() : 0;
    }
}
