package com.gartevik.ui.loungestabbar;

import com.gartevik.common.Environment;
import com.gartevik.ui.base.Presenter;
import com.gartevik.util.StringUtils;

/**
 * Presenter of the lounges tab: opens the lounge page of the app's web integration on the
 * configured server.
 */
public class LoungePresenter extends Presenter<LoungeMvpView> {

    /**
     * Appended to the server URL. The '#' makes the rest a fragment route.
     */
    private static final String LOUNGES_PATH = "/cmtweb/#/web-integration/lounges";

    private final Environment environment;

    public LoungePresenter(Environment environment) {
        this.environment = environment;
    }

    /**
     * Loads the page on the first attach only, unless the view restored its page from saved
     * state.
     */
    public void attachView(LoungeMvpView view, boolean hasRestoredContent) {
        super.attachView(view);
        if (isFirstAttach()) {
            if (hasRestoredContent) {
                view.showContentView();
            } else {
                loadLoungesWebsite();
            }
        }
    }

    void reload() {
        loadLoungesWebsite();
    }

    void onPageLoaded() {
        // Ignored when no view is attached.
        LoungeMvpView view = view();
        if (view != null) {
            view.showContentView();
        }
    }

    void onPageLoadError() {
        LoungeMvpView view = view();
        if (view != null) {
            view.showErrorView();
        }
    }

    private void loadLoungesWebsite() {
        LoungeMvpView view = view();
        if (view != null) {
            view.showProgressView();
            // The tab always opens the page without parameters.
            view.loadUrl(getLoungesUrl(environment, null));
        }
    }

    /**
     * The lounge page (also opened by the lounge pass screen), with the given query (e.g. "airport=NCE") when there is one.
     */
    public static String getLoungesUrl(Environment environment, String parameters) {
        String url = environment.serverUrl() + LOUNGES_PATH;
        // Null or empty parameters give the bare page. "airport=NCE" gives
        // <server>/cmtweb/#/web-integration/lounges?airport=NCE; the query sits after '#', so it
        // is not sent in the HTTP request.
        return StringUtils.isNotNullOrEmpty(parameters) ? url + "?" + parameters : url;
    }
}
