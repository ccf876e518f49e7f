/*
 * Wraps one AdView together with the inherited contextRecLoc tag.
 */
package com.gartevik.ads;

import com.appnexus.opensdk.AdView;

public class XandrAd extends BaseAd {


    private AdView bannerAdView;

    public XandrAd(AdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    public AdView getAd() {
        return bannerAdView;
    }

    /**
     * Two wrappers are equal only when both the tag (checked via BaseAd) and the views are equal,
     * and bannerAdView must be non-null here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        XandrAd xandrAd = (XandrAd) o;
        return bannerAdView.equals(xandrAd.bannerAdView);
    }

    /**
     * Example: a null tag gives a super hash of 0, so the result is just the view's own hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + bannerAdView.hashCode();
        return result;
    }
}
