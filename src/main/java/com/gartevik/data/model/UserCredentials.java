package com.gartevik.data.model;

import com.gartevik.data.local.UserSession;

/**
 * The stored login of the current user: user id (the email address), password (empty for social
 * logins), access token and the channel the user logged in with. Not persisted by requery.
 */
public class UserCredentials {

    private final String userId;
    private final String password;
    /**
     * Unlike the id and password, the token and channel can change after construction and stay
     * null until their setters are called.
     */
    private String accessToken;
    private UserSession.LoginChannel loginChannel;

    public UserCredentials(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public UserSession.LoginChannel getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(UserSession.LoginChannel loginChannel) {
        this.loginChannel = loginChannel;
    }
}
