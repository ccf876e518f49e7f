package com.gartevik.ui.base;

import com.gartevik.common.ErrorMessage;

/**
 * A host that can show an error in a short floating panel over its content.
 */
public interface FloatingErrorPanel {

    void showErrorPanel(ErrorMessage errorMessage);

    /**
     * Dismisses at once without waiting for the panel's timeout. When nothing is shown, it does
     * nothing.
     */
    void hideErrorPanelImmediately();
}
