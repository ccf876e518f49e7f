/*
 * Two-valued enum separating explicit from implicit progress kinds.
 */
package com.gartevik.ui.triplist;

public enum ProgressType {
    EXPLICIT,
    IMPLICIT
}
