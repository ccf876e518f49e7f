/*
 * Three on-off delivery channel flags, SMS, push and email, for one kind of notification; all are
 * false by default.
 */
package com.gartevik.network.model.common;

import com.google.gson.annotations.SerializedName;

public class NotificationAlertType {

    /**
     * Gson reads and writes these under keys without the is prefix, so JSON smsChannelEnabled maps
     * to isSmsChannelEnabled; the setters carry a setIs prefix instead.
     */
    @SerializedName("smsChannelEnabled")
    private boolean isSmsChannelEnabled;

    @SerializedName("pushChannelEnabled")
    private boolean isPushChannelEnabled;

    @SerializedName("emailChannelEnabled")
    private boolean isEmailChannelEnabled;

    public boolean isEmailChannelEnabled() {
        return isEmailChannelEnabled;
    }

    public void setIsEmailChannelEnabled(boolean emailChannelEnabled) {
        isEmailChannelEnabled = emailChannelEnabled;
    }

    public boolean isPushChannelEnabled() {
        return isPushChannelEnabled;
    }

    public void setIsPushChannelEnabled(boolean pushChannelEnabled) {
        isPushChannelEnabled = pushChannelEnabled;
    }

    public boolean isSmsChannelEnabled() {
        return isSmsChannelEnabled;
    }

    public void setIsSmsChannelEnabled(boolean smsChannelEnabled) {
        isSmsChannelEnabled = smsChannelEnabled;
    }
}
