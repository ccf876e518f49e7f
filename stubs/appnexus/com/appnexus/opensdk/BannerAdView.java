// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk): BannerAdView, a banner ad view that never gets an ad.
package com.appnexus.opensdk;

import android.content.Context;

/**
 * A banner ad view; its settings are kept, its requests end with no ad (see {@link AdView}).
 */
public class BannerAdView extends AdView {

    private int adWidth;
    private int adHeight;
    private int autoRefreshInterval;
    private boolean expandsToFitScreenWidth;

    public BannerAdView(Context context) {
        super(context);
    }

    /**
     * Stored only; the real SDK requests this size.
     */
    public void setAdSize(int width, int height) {
        this.adWidth = width;
        this.adHeight = height;
    }

    public void setAutoRefreshInterval(int interval) {
        this.autoRefreshInterval = interval;
    }

    public void setExpandsToFitScreenWidth(boolean expandsToFitScreenWidth) {
        this.expandsToFitScreenWidth = expandsToFitScreenWidth;
    }
}
