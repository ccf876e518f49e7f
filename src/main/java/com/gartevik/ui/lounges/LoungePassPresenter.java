package com.gartevik.ui.lounges;

import com.gartevik.common.Environment;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.ui.loungestabbar.LoungePresenter;

/**
 * Presenter of the lounge pass screen opened from a lounge recommendation: the lounge page with
 * the recommendation's parameters (e.g. "airport=NCE"). Kept across configuration changes, so the
 * page is loaded on the first attach only.
 */
public class LoungePassPresenter extends RetainablePresenter<LoungePassMvpView> {

    private final Environment environment;
    private String parameters;

    public LoungePassPresenter(Environment environment) {
        this.environment = environment;
    }

    public void attachView(LoungePassMvpView view, boolean hasLoadedContent, String parameters) {
        // Stored before attaching, so a load on the first attach uses this screen's parameters.
        this.parameters = parameters;
        super.attachView(view);
        // When hasLoadedContent is true the view already holds a page, so only the content is
        // shown and nothing is reloaded.
        if (isFirstAttach()) {
            if (hasLoadedContent) {
                view.showContentView();
            } else {
                loadLoungePassWebsite();
            }
        }
    }

    void reload() {
        loadLoungePassWebsite();
    }

    void onPageLoaded() {
        pushToViewOnce(LoungePassMvpView::showContentView);
    }

    void onPageLoadError() {
        pushToViewOnce(LoungePassMvpView::showErrorView);
    }

    String getLoungePassUrl() {
        // With null or empty parameters this is the bare lounge page.
        return LoungePresenter.getLoungesUrl(environment, parameters);
    }

    private void loadLoungePassWebsite() {
        // Does nothing while no view is attached.
        LoungePassMvpView view = view();
        if (view != null) {
            view.showProgressView();
            view.loadUrl(getLoungePassUrl());
        }
    }
}
