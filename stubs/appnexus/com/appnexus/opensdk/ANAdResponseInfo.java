// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk): ANAdResponseInfo, details of a served ad (never produced here).
package com.appnexus.opensdk;

/**
 * Details of a served ad.
 */
public class ANAdResponseInfo {

    private final String networkName;

    public ANAdResponseInfo(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
