// Stand-in for the OneTrust CMP SDK (com.onetrust.otpublishers.headless): OTResponse, the answer handed to an OTCallback.
package com.onetrust.otpublishers.headless.Public.Response;

/**
 * The outcome of an SDK call, as a message.
 */
public class OTResponse {

    private final String responseMessage;

    public OTResponse(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
