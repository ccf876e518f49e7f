package com.gartevik.ui.base;

/**
 * Marker for the views that presenters push their results to.
 */
public interface MvpView {
}
