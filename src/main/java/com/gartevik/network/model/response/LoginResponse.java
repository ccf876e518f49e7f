package com.gartevik.network.model.response;

import com.gartevik.network.model.common.UserInfoWithTriplist;

/**
 * Answer of every login and activation: the user with his trip list, and the access token.
 */
public class LoginResponse extends BaseResponse {

    private UserInfoWithTriplist user;

    /**
     * The token and the user arrive in the same answer. Each stays null until its setter runs.
     */
    private String accessToken;

    public UserInfoWithTriplist getUser() {
        return user;
    }

    public void setUser(UserInfoWithTriplist user) {
        this.user = user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
