package com.gartevik.ui.activities;

import com.gartevik.ui.base.MvpView;

/**
 * {@link com.gartevik.ui.activities.ActivitiesPresenter} view interface
 */
public interface ActivitiesMvpView extends MvpView {

    /**
     * Loads Url into WebView
     *
     * @param url url to load
     */
    void loadUrl(String url);

    /**
     * Shows Web View
     */
    void showContentView();

    /**
     * Shows loading view
     */
    void showProgressView();

    /**
     * Shows error view
     */
    void showErrorView();
}
