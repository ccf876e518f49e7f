// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk): NativeAdResponse, a loaded native ad (never produced here).
package com.appnexus.opensdk;

/**
 * A native ad. The stand-in loads no ads, so none is ever made.
 */
public interface NativeAdResponse {
}
