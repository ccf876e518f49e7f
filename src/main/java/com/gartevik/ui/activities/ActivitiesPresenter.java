package com.gartevik.ui.activities;

import com.gartevik.common.Environment;
import com.gartevik.ui.base.Presenter;

/**
 * {@link ActivitiesFragment} presenter
 */
public class ActivitiesPresenter extends Presenter<ActivitiesMvpView> {

    /**
     * Also used by the fragment as a trusted geolocation origin; changing its host changes which
     * site gets location.
     */
    static final String DEFAULT_MLA_URL = "https://amadeus.mylittleadventure.com";
    static final String MLA_QUERY_PARAMETERS = "utm_source=amadeus&utm_medium=mobile&utm_campaign=cmt";

    private final Environment environment;

    private String activityUrl;
    private String locationCode;

    public ActivitiesPresenter(Environment environment) {
        this.environment = environment;
    }

    public void attachView(ActivitiesMvpView view, boolean isHistoryExists, String currentActivityUrl,
                           String currentActivityLocation) {

        // Set query parameters
        if (currentActivityUrl != null) {
            if (!currentActivityUrl.contains("?")) { // No query parameters at all... Let's add them
                currentActivityUrl += "?" + MLA_QUERY_PARAMETERS;
            } else if (!currentActivityUrl.contains("utm_source")) { // query parameters are there, but not sources
                currentActivityUrl += "&" + MLA_QUERY_PARAMETERS;
            }
        }

        // Prepare values
        activityUrl = currentActivityUrl;
        locationCode = currentActivityLocation;

        super.attachView(view);

        // Load the website only on the first attach
        if (isFirstAttach()) {

            // If we restore from history we just show the content
            if (isHistoryExists) {
                view.showContentView();
            } else if (currentActivityUrl != null) {
                loadWebsite(currentActivityUrl);
            } else {
                loadWebsiteWithLocation(currentActivityLocation);
            }
        }
    }

    /**
     * Loads web site with default MLA url and provided location
     *
     * @param currentActivityLocation IATA code of location
     */
    protected void loadWebsiteWithLocation(String currentActivityLocation) {
        String url = getDefaultMlaUrl();
        url = getUrlWithLocation(url, currentActivityLocation);
        loadWebsite(url);
    }

    private void loadWebsite(String url) {
        // Does nothing while no view is attached.
        ActivitiesMvpView view = view();
        if (view != null) {
            view.showProgressView();
            view.loadUrl(url);
        }
    }

    /**
     * Reloads page again
     */
    void reload() {
        if (activityUrl != null) {
            loadWebsite(activityUrl);
        } else {
            loadWebsiteWithLocation(locationCode);
        }
    }

    /**
     * Is called when page has been loaded
     */
    void onPageLoaded() {
        // Throws if no view is attached; the fragment calls this only while its clients are set,
        // between onStart and onStop.
        viewOrThrow().showContentView();
    }

    /**
     * Is called when page load has failed
     */
    void onPageLoadError() {
        viewOrThrow().showErrorView();
    }

    /**
     * Returns default url of the activities site
     *
     * @return url to load
     */
    String getDefaultMlaUrl() {
        String locale = environment.systemLocale().getLanguage();

        // if system language is not supported by website, no language is passed
        // Adds lang only when the system language is the supported one or "pt"; e.g. "pt" gives
        // DEFAULT_MLA_URL + "?lang=pt&utm_source=...".
        if (!(environment.supportedIsoLocale().equalsIgnoreCase(locale))
            && !("pt".equalsIgnoreCase(locale))) {
            return DEFAULT_MLA_URL.concat("?")
                .concat(MLA_QUERY_PARAMETERS);
        } else {
            return DEFAULT_MLA_URL.concat("?lang=" + locale)
                .concat("&")
                .concat(MLA_QUERY_PARAMETERS);
        }
    }

    /**
     * Appends with "&", so url must already hold a query string, which getDefaultMlaUrl always
     * adds.
     */
    String getUrlWithLocation(String url, String location) {
        if (location != null) {
            url = url.concat("&iata=" + location);
        }

        return url;
    }
}
