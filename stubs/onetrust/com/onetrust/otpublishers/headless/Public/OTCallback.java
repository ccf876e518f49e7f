// Stand-in for the OneTrust CMP SDK (com.onetrust.otpublishers.headless): OTCallback, the end of SDK initialisation.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {

    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
