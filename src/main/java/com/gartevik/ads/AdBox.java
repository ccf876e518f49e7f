package com.gartevik.ads;

/**
 * Holds the ad a fetch produced, if any; an empty box means there is no ad to show.
 */
public class AdBox {

    private XandrAd xandrAd;

    public XandrAd getXandrAd() {
        return xandrAd;
    }

    public void setXandrAd(XandrAd xandrAd) {
        this.xandrAd = xandrAd;
    }

    /**
     * This is true until a non-null ad is set, and setting null empties the box again.
     */
    public boolean isEmpty() {
        return xandrAd == null;
    }
}
