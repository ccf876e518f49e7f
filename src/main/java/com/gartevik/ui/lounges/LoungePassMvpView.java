package com.gartevik.ui.lounges;

import com.gartevik.ui.base.MvpView;

/**
 * View of the lounge pass page; one of page, progress or error is shown at a time.
 */
public interface LoungePassMvpView extends MvpView {

    /**
     * The presenter calls this right after showProgressView.
     */
    void loadUrl(String url);

    void showContentView();

    void showProgressView();

    void showErrorView();
}
