/*
 * Gets protection tokens through the library's Protection object, which is built once per instance
 * from the application context and a fixed service URL.
 */
package com.gartevik.network;

import android.content.Context;

import com.distil.protection.android.Protection;
import com.distil.protection.model.InternalFailureException;
import com.distil.protection.model.NetworkFailureException;

import java.net.MalformedURLException;
import java.net.URL;

public class DistilProtectionImpl implements DistilProtection {

    private final Protection protection;

    public DistilProtectionImpl(Context context) throws MalformedURLException {
        // The URL constructor is why this constructor declares MalformedURLException; taking the
        // application context keeps the Protection object from holding on to an activity.
        this.protection = Protection.protection(context.getApplicationContext(), new URL("https://www.service.example"));
    }

    @Override
    public String getToken() throws InternalFailureException, NetworkFailureException {
        // Each call goes to the library, and its exceptions pass through unchanged.
        return protection.getToken();
    }
}
