package com.gartevik.network.model.request;

/**
 * Asks for a password reset; the new password becomes active through the emailed activation key.
 */
public class ForgotPasswordRequest extends BaseRequest {

    /**
     * The user id and the new password are both final. There are no setters, so they are fixed
     * when the request is built.
     */
    private final String userId;

    private final String newPassword;

    public ForgotPasswordRequest(String userId, String newPassword) {
        this.userId = userId;
        this.newPassword = newPassword;
    }

    public String getUserId() {
        return userId;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
