/*
 * Callbacks the triplist presenter uses to drive its screen: item list, progress by ProgressType,
 * errors, the past-trips notice, the consent banner and interstitial ads; TriplistFragment
 * implements them.
 */
package com.gartevik.ui.triplist;

import com.gartevik.ads.XandrAd;
import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

import java.util.List;

public interface TriplistMvpView extends MvpView {

    void showItems(List<TriplistItem<?>> trips);

    void showTripsRefreshing(boolean isRefreshing, ProgressType progressType);

    void showError(ErrorMessage errorMessage, ProgressType progressType);

    void showNoPastTrips(boolean isNoPastTrips);

    void showConsentBanner();

    void showInterstitial(XandrAd ad);
}
