package com.gartevik.ui.covid19;

import com.gartevik.ui.base.MvpView;

/**
 * View of the travel restriction web page; one of page, progress or error is shown at a time.
 */
public interface Covid19MvpView extends MvpView {

    /**
     * Shows the page and hides progress and error.
     */
    void showContentView();

    void showErrorView();

    void showProgressView();

    /**
     * Starts loading the page into the web view.
     */
    void loadPageUrl(String url);

    /**
     * Runs a script in the current page; Covid19Activity drops its result.
     */
    void evaluateJavascript(String script);

    /**
     * Ends the screen, e.g. when the page has no data to show.
     */
    void finishFlow();

    void setToolbarTitle(String title);
}
