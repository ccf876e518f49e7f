/*
 * Adds a single UserInfo profile to the shared response base; the user field is null until set.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.UserInfo;

public class ProfileResponse extends BaseResponse {

    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
