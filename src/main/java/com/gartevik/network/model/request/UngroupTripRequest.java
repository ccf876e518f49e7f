/*
 * Wraps one folder id, serialized under the folderId key.
 */
package com.gartevik.network.model.request;

public class UngroupTripRequest extends BaseRequest {

    private final String folderId;

    public UngroupTripRequest(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderId() {
        return folderId;
    }
}
