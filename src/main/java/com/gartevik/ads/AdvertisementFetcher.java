/*
 * Turns ad views from an XandrAdFetcher into AdBox values for the timeline and interstitial slots.
 * Each public method calls the matching fetcher method and wraps the loaded AdView in an XandrAd
 * tagged with the caller's contextRecLoc. It puts that XandrAd in a new AdBox and converts the
 * Single to a Maybe.
 */
package com.gartevik.ads;

import android.util.Pair;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Map;

public class AdvertisementFetcher {
    private final XandrAdFetcher xandrAdFetcher;

    AdvertisementFetcher(XandrAdFetcher xandrAdFetcher) {
        this.xandrAdFetcher = xandrAdFetcher;
    }

    /**
     * The Maybe succeeds or errors just as the fetcher's Single does, so this path never completes
     * empty.
     */
    public Maybe<AdBox> fetchAdForTimeline(String contextRecLoc, Pair<Boolean, Map<String, String>> keyValues) {
        return fetchXandrAd(contextRecLoc, keyValues).toMaybe();
    }

    public Maybe<AdBox> fetchAdForInterstitial(String contextRecLoc, Pair<Boolean, Map<String, String>> keyValues) {
        return fetchXandrInterstitialAd(contextRecLoc, keyValues).toMaybe();
    }

    /**
     * A new AdBox and XandrAd are built for each delivered view, so results from two calls never
     * share a wrapper.
     */
    private Single<AdBox> fetchXandrAd(String contextRecLoc, Pair<Boolean, Map<String, String>> keyValues) {
        return xandrAdFetcher.fetchXandrAd(keyValues)
                .map(
                        adView -> {
                            AdBox adBox = new AdBox();
                            XandrAd xandrAd = new XandrAd(adView);
                            xandrAd.setContextRecLoc(contextRecLoc);
                            adBox.setXandrAd(xandrAd);
                            return adBox;
                        });
    }

    private Single<AdBox> fetchXandrInterstitialAd(String contextRecLoc, Pair<Boolean, Map<String, String>> keyValues) {
        return xandrAdFetcher.fetchXandrInterstitialAd(keyValues)
                .map(
                        adView -> {
                            AdBox adBox = new AdBox();
                            XandrAd xandrAd = new XandrAd(adView);
                            xandrAd.setContextRecLoc(contextRecLoc);
                            adBox.setXandrAd(xandrAd);
                            return adBox;
                        });
    }

    static class NoXandrAdException extends RuntimeException {
    }
}
