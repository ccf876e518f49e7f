package com.gartevik.ui.loungestabbar;

import com.gartevik.ui.base.MvpView;

/**
 * View of the lounges tab; one of page, progress or error is shown at a time.
 */
public interface LoungeMvpView extends MvpView {

    /**
     * The presenter calls this right after showProgressView.
     */
    void loadUrl(String url);

    void showContentView();

    void showProgressView();

    void showErrorView();
}
