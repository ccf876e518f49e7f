// Stand-in for the OneTrust CMP SDK (com.onetrust.otpublishers.headless): OTSdkParams, the optional settings of SDK initialisation (none used).
package com.onetrust.otpublishers.headless.Public.DataModel;

/**
 * Optional initialisation settings; the app sets none.
 */
public class OTSdkParams {

    private OTSdkParams() {
    }

    public static class SdkParamsBuilder {

        public SdkParamsBuilder() {
        }

        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
