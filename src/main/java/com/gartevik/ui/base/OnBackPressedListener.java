package com.gartevik.ui.base;

/**
 * Implemented by fragments that want the first look at a back press; the host hands each back
 * press to the current fragment before acting on it itself.
 */
public interface OnBackPressedListener {

    /**
     * @return true when the press was consumed and the host must do nothing more
     */
    boolean onHandleBackPress();
}
