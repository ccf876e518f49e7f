/*
 * Loads one banner or one interstitial ad through the ad SDK and exposes the outcome as an RxJava
 * Single. Each fetch method builds a new SDK view and copies the caller's keywords onto it,
 * optionally adding a Language keyword. It then picks the tag from whether any keywords were
 * given, wires a listener and starts the load. The listener finishes a SingleSubject on the first
 * load or failure callback, and clicks are reported to analytics through trackAdEvent. The load
 * starts when the method is called, not on subscription, and the subject keeps the result for late
 * subscribers.
 */
package com.gartevik.ads;

import android.content.Context;
import android.util.Pair;

import com.appnexus.opensdk.ANAdResponseInfo;
import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.InterstitialAdView;
import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.ResultCode;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.AdEvent;
import com.gartevik.common.Environment;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

import java.util.Map;

import timber.log.Timber;

public class XandrAdFetcherImpl implements XandrAdFetcher {

    private final Context context;
    private final AnalyticsService analyticsService;
    private final Environment environment;

    public XandrAdFetcherImpl(
            Context context, AnalyticsService analyticsService, Environment environment) {
        this.context = context;
        this.analyticsService = analyticsService;
        this.environment = environment;
    }

    @Override
    public Single<AdView> fetchXandrAd(Pair<Boolean, Map<String, String>> keyValues) {
        SingleSubject<AdView> singleSubject = SingleSubject.create();
        BannerAdView bannerAdView = new BannerAdView(context);

        // keyValues.second must be non-null because its entries are iterated, and keyValues.first
        // must be non-null because it is unboxed below.
        Map<String, String> keys = keyValues.second;

        for (Map.Entry<String, String> entry : keys.entrySet()) {
            bannerAdView.addCustomKeywords(entry.getKey(), entry.getValue());
        }

        // When the flag is true, a Language keyword with the system ISO code is added on top of
        // the caller's map.
        if (keyValues.first)
            bannerAdView.addCustomKeywords("Language", environment.systemLanguageIsoCode());

        // The tag depends only on whether the map has entries, not on the flag. An empty map with
        // the flag true still takes the first tag, because the Language keyword is never counted.
        String tagId = keys.isEmpty() ? "MobileLeaderBoard_CMTMobileTimeline1A_NoTripContext" :
                "MobileLeaderBoard_CMTMobileTimeline1A_TripwithPNR";
        bannerAdView.setInventoryCodeAndMemberID(11535, tagId);
        bannerAdView.setAdSize(320, 50);
        // An interval of 0 asks the SDK not to refresh the banner on its own, so the view serves
        // the single load this Single reports.
        bannerAdView.setAutoRefreshInterval(0);
        bannerAdView.setExpandsToFitScreenWidth(true);
        // The listener is set before loadAd so that no early callback is missed.
        bannerAdView.setAdListener(
                new AdListener() {

                    // Set after the first terminal signal, so that later load or failure callbacks
                    // from the same view never try to finish the subject again.
                    boolean ignoreDelivery;

                    @Override
                    public void onAdClicked(AdView adView) {
                        // The source label separates banner clicks from interstitial clicks in
                        // analytics.
                        trackAdEvent(adView, "Ad clicked", "xandr_banner");
                    }

                    @Override
                    public void onAdClicked(AdView adView, String s) {
                    }

                    @Override
                    public void onAdLoaded(AdView adView) {
                        Timber.d("Xandr Ad Loaded!");
                        if (!ignoreDelivery) {
                            singleSubject.onSuccess(adView);
                            ignoreDelivery = true;
                        }
                    }

                    @Override
                    public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                    }

                    @Override
                    public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
                        // The failed view is released before the error goes out, whether or not
                        // the subject has already finished.
                        adView.destroy();
                        if (!ignoreDelivery) {
                            singleSubject.onError(
                                    new XandrLoadException("Xandr Ad Load Failed " + resultCode));
                            ignoreDelivery = true;
                        }
                    }

                    @Override
                    public void onAdExpanded(AdView adView) {
                    }

                    @Override
                    public void onAdCollapsed(AdView adView) {
                    }

                    @Override
                    public void onLazyAdLoaded(AdView adView) {
                    }
                });
        // Returned right away; subscribers receive the view or the error once a callback fires.
        bannerAdView.loadAd();
        return singleSubject;
    }

    /**
     * Follows the same flow as fetchXandrAd, but with the interstitial tags and no size, width or
     * refresh settings. Its listener also destroys the view when the ad collapses.
     */
    @Override
    public Single<AdView> fetchXandrInterstitialAd(Pair<Boolean, Map<String, String>> keyValues) {
        SingleSubject<AdView> singleSubject = SingleSubject.create();
        InterstitialAdView interstitialAdView = new InterstitialAdView(context);

        Map<String, String> keys = keyValues.second;

        for (Map.Entry<String, String> entry : keys.entrySet()) {
            interstitialAdView.addCustomKeywords(entry.getKey(), entry.getValue());
        }

        if (keyValues.first)
            interstitialAdView.addCustomKeywords("Language", environment.systemLanguageIsoCode());

        String tagId = keys.isEmpty() ? "MobileInterstitial_CMTMobileSplash_NoTripContextNCMT" :
                "MobileInterstitial_CMTMobileSplash_TripwithPNRNCMT";
        interstitialAdView.setInventoryCodeAndMemberID(11535, tagId);
        interstitialAdView.setAdListener(
                new AdListener() {

                    boolean ignoreInterstitialDelivery;

                    @Override
                    public void onAdClicked(AdView adView) {
                        trackAdEvent(adView, "Ad clicked", "xandr_interstitial");
                    }

                    @Override
                    public void onAdClicked(AdView adView, String s) {

                    }

                    @Override
                    public void onAdLoaded(AdView adView) {
                        Timber.d("FetchInterstitialAdUsecase:  onAdLoaded Xandr Ad Loaded!");
                        if (!ignoreInterstitialDelivery) {
                            singleSubject.onSuccess(adView);
                            ignoreInterstitialDelivery = true;
                        }
                    }

                    @Override
                    public void onAdLoaded(NativeAdResponse nativeAdResponse) {

                    }

                    @Override
                    public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
                        adView.destroy();
                        if (!ignoreInterstitialDelivery) {
                            singleSubject.onError(
                                    new XandrLoadException("Xandr Ad Load Failed " + resultCode));
                            ignoreInterstitialDelivery = true;
                        }
                    }

                    @Override
                    public void onAdExpanded(AdView adView) {

                    }

                    @Override
                    public void onAdCollapsed(AdView adView) {
                        // Destroys the view on collapse, which can come long after the Single has
                        // delivered it, so a subscriber may then be holding a destroyed view.
                        adView.destroy();
                        Timber.d("Xandr Interstitial collapsed");
                    }

                    @Override
                    public void onLazyAdLoaded(AdView adView) {

                    }
                });
        interstitialAdView.loadAd();
        return singleSubject;
    }

    /**
     * Reports a click with the serving network's name as its value, or "NA" when there is no
     * response info or the name is empty. Example: if getAdResponseInfo() returns null, name
     * becomes "" and value becomes "NA".
     */
    private void trackAdEvent(AdView adView, String event, String source) {
        ANAdResponseInfo adResponseInfo = adView.getAdResponseInfo();
        String name = adResponseInfo != null ? adResponseInfo.getNetworkName() : "";
        String value = name.isEmpty() ? "NA" : name;
        analyticsService.trackEvent(new AdEvent(event, value, source));
    }

    /**
     * Used as the error of the fetch Singles when a request fails. It is unchecked, so it needs no
     * throws clause inside the listener callbacks.
     */
    private static final class XandrLoadException extends RuntimeException {

        XandrLoadException(String message) {
            super(message);
        }
    }
}
