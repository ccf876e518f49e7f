// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk): ResultCode, why an ad request ended without an ad.
package com.appnexus.opensdk;

/**
 * Outcome of a failed ad request. The stand-in only ever answers that there is no ad to fill.
 */
public enum ResultCode {
    UNABLE_TO_FILL
}
