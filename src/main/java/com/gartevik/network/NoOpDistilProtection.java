/*
 * Never fetches a token: getToken returns an empty string, which AuthorizationInterceptor treats
 * as no token, so X-D-Token is never set.
 */
package com.gartevik.network;

import com.distil.protection.model.InternalFailureException;
import com.distil.protection.model.NetworkFailureException;

public class NoOpDistilProtection implements DistilProtection {
    @Override
    public String getToken() throws InternalFailureException, NetworkFailureException {
        return "";
    }
}
