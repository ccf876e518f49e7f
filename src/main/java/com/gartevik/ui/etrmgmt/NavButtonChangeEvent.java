/*
 * Gson target for navBarButtonChangeEvent messages; the JSON key buttonID fills buttonId, which
 * stays 0 when the key is absent.
 */
package com.gartevik.ui.etrmgmt;

import com.google.gson.annotations.SerializedName;

class NavButtonChangeEvent {
    private String buttonType;

    @SerializedName("buttonID")
    private int buttonId;

    public String getButtonType() {
        return buttonType;
    }

    public int getButtonId() {
        return buttonId;
    }
}
