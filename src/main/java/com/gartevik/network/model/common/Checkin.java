package com.gartevik.network.model.common;

/**
 * Check-in links; durationHrs is how many hours before departure check-in opens, null when unknown.
 */
public class Checkin {

    /**
     * Integer rather than int, so an absent value stays null instead of reading as 0 hours; 24
     * means check-in opens one day before departure.
     */
    private Integer durationHrs;
    private String mobileUrl;
    private String webUrl;

    public Integer getDurationHrs() {
        return durationHrs;
    }

    public void setDurationHrs(Integer durationHrs) {
        this.durationHrs = durationHrs;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
