/*
 * Gson target for modalDisplayedEvent messages: a close-button flag and a close-action string.
 */
package com.gartevik.ui.etrmgmt;

public class ModalDisplayedEvent {
    private boolean closeButtonEnabled;
    private String closeModalAction;

    public boolean isCloseButtonEnabled() {
        return closeButtonEnabled;
    }

    public String getCloseModalAction() {
        return closeModalAction;
    }
}
