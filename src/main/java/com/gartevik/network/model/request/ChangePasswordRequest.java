/*
 * Request body holding the current and the new password, both fixed by the constructor with no
 * setters; nothing checks that they differ or are non-empty.
 */
package com.gartevik.network.model.request;

public class ChangePasswordRequest extends BaseRequest {

    private final String currentPassword;

    private final String newPassword;

    public ChangePasswordRequest(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
