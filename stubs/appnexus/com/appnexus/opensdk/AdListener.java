// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk): AdListener, the callbacks of an ad view.
package com.appnexus.opensdk;

/**
 * Callbacks of an {@link AdView}. In this stand-in only {@link #onAdRequestFailed} is ever called.
 */
public interface AdListener {

    void onAdLoaded(AdView adView);

    void onAdLoaded(NativeAdResponse nativeAdResponse);

    void onAdRequestFailed(AdView adView, ResultCode resultCode);

    void onAdExpanded(AdView adView);

    void onAdCollapsed(AdView adView);

    void onAdClicked(AdView adView);

    void onAdClicked(AdView adView, String clickUrl);

    void onLazyAdLoaded(AdView adView);
}
