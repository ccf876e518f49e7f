/*
 * Wraps one share id, serialized under the shareId key.
 */
package com.gartevik.network.model.request;

public class ImportSharedTripRequest extends BaseRequest {
    private final String shareId;

    public ImportSharedTripRequest(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }
}
