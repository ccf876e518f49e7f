/*
 * Abstracts where a protection token comes from, so interceptors can take either the
 * library-backed source or the no-op one.
 */
package com.gartevik.network;

import com.distil.protection.model.InternalFailureException;
import com.distil.protection.model.NetworkFailureException;

public interface DistilProtection {

    String getToken() throws InternalFailureException, NetworkFailureException;

}
