// Stand-in for the Distil protection SDK (com.distil.protection): Protection, which hands out no token.
package com.distil.protection.android;

import android.content.Context;

import com.distil.protection.model.InternalFailureException;
import com.distil.protection.model.NetworkFailureException;

import java.net.URL;

/**
 * Bot protection for requests to one service. There is no protection service here, so no token is
 * ever handed out.
 */
public class Protection {

    private final URL serviceUrl;

    private Protection(URL serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public static Protection protection(Context context, URL serviceUrl) {
        return new Protection(serviceUrl);
    }

    /**
     * @return null: no token
     */
    public String getToken() throws InternalFailureException, NetworkFailureException {
        // Always null here. The real SDK gets a token from its protection service.
        return null;
    }
}
