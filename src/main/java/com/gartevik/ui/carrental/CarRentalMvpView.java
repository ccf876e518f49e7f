package com.gartevik.ui.carrental;

import com.gartevik.ui.base.MvpView;

/**
 * View of the car rental booking page; one of page, progress or error is shown at a time.
 */
public interface CarRentalMvpView extends MvpView {

    void loadUrl(String url);

    void showContentView();

    void showProgressView();

    void showErrorView();

    /**
     * Runs the script in the loaded page; any result is discarded.
     */
    void evaluateJavascript(String script);
}
