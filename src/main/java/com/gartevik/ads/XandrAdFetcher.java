/*
 * Declares two loads, banner and interstitial, each taking a language flag and a keyword map and
 * yielding one AdView.
 */
package com.gartevik.ads;

import android.util.Pair;

import com.appnexus.opensdk.AdView;

import io.reactivex.Single;

import java.util.Map;

public interface XandrAdFetcher {

    Single<AdView> fetchXandrAd(Pair<Boolean, Map<String, String>> keyValues);

    Single<AdView> fetchXandrInterstitialAd(Pair<Boolean, Map<String, String>> keyValues);
}
