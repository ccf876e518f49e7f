// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk): InterstitialAdView, a full-screen ad view that never gets an ad.
package com.appnexus.opensdk;

import android.content.Context;

/**
 * An interstitial ad view; its settings are kept, its requests end with no ad (see
 * {@link AdView}), so there is never anything to show.
 */
public class InterstitialAdView extends AdView {

    private int closeButtonDelay;
    private boolean dismissOnClick;

    public InterstitialAdView(Context context) {
        super(context);
    }

    public void setCloseButtonDelay(int closeButtonDelay) {
        this.closeButtonDelay = closeButtonDelay;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    /**
     * Shows the loaded ad for the given number of seconds.
     *
     * @return false: no ad is ever loaded, so nothing is shown
     */
    public boolean showWithAutoDismissDelay(int delayInSeconds) {
        return false;
    }
}
