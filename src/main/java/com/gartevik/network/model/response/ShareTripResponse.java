package com.gartevik.network.model.response;

/**
 * The share id under which a trip can be imported by others.
 */
public class ShareTripResponse extends BaseResponse {

    /**
     * The share id is a plain string as received, and it is null until its setter runs.
     */
    private String shareId;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
