/*
 * Shows an activities website in a WebView and lets the presenter decide which URL to load and
 * whether the page, a progress view or an error panel is visible. The URL and location code travel
 * in the fragment arguments from newInstance to onStart, where they go to presenter.attachView
 * together with whether onViewCreated restored WebView history. The inner WebViewClient reports
 * finished pages and errors back to the presenter, which switches the visible view. The web
 * clients are attached in onStart and removed in onStop, in step with the presenter's attach and
 * detach.
 */
package com.gartevik.ui.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.ui.MainHost;
import com.gartevik.ui.base.BaseFragment;
import com.gartevik.ui.base.OnBackPressedListener;
import com.gartevik.util.IntentUtils;

import javax.inject.Inject;

public class ActivitiesFragment extends BaseFragment implements ActivitiesMvpView,
    OnBackPressedListener {

    /**
     * Bundle key written in onSaveInstanceState only when WebView.saveState returned a non-null
     * result, and read in onViewCreated to decide whether to restore the WebView.
     */
    private static final String HISTORY_EXISTS_TAG = "HISTORY_EXISTS";
    private static final String ACTIVITY_URL_TAG = "ACTIVITY_URL";
    private static final String LOCATION_CODE_TAG = "LOCATION_CODE";

    private static final int TITLE_RES_ID = R.string.activities_title;

    @Inject
    ActivitiesPresenter presenter;

    private WebView activitiesView;

    /**
     * One client instance for the fragment's whole life, so its clearHistoryRequested and
     * hasPageError flags survive the client being removed in onStop and set again in onStart.
     */
    private final ActivitiesWebViewClient activitiesViewClient = new ActivitiesWebViewClient();

    private View errorView;
    private View progressView;

    /**
     * True only when onViewCreated restored WebView state; the presenter then shows the existing
     * content instead of loading the start URL.
     */
    private boolean isHistoryExists;

    /**
     * Instantiates the fragment.
     * Required because of fragment creation rules, which expect an empty constructor.
     *
     * @param currentActivityUrl url
     * @param currentLocationCode location code
     * @return fragment
     */
    public static ActivitiesFragment newInstance(String currentActivityUrl, String currentLocationCode) {
        // Either value may be null; with a null URL the presenter builds its default URL and
        // appends the location code.
        Bundle arguments = new Bundle();
        arguments.putString(ACTIVITY_URL_TAG, currentActivityUrl);
        arguments.putString(LOCATION_CODE_TAG, currentLocationCode);

        ActivitiesFragment newFragment = new ActivitiesFragment();
        newFragment.setArguments(arguments);
        return newFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills presenter and the base fragment's handler from the user component; onStart relies
        // on presenter being set by then.
        GarteVikApp.get(requireActivity()).getUserComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activities, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled") // we accept javascript here
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setHasOptionsMenu(true);

        activitiesView = view.findViewById(R.id.my_little_adventure_view);

        WebSettings webSettings = activitiesView.getSettings();
        // Geolocation prompts enabled here are answered by the chrome client installed in onStart.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);

        errorView = view.findViewById(R.id.error_view);
        View refreshButton = errorView.findViewById(R.id.refresh);
        // The error panel's refresh button and the menu refresh item both call presenter.reload,
        // which loads the stored URL again or rebuilds the default one.
        refreshButton.setOnClickListener(v -> presenter.reload());

        progressView = view.findViewById(R.id.progress_view);

        // Restore depends on the flag and not on savedInstanceState alone, because a bundle can
        // exist without saved WebView state.
        if (savedInstanceState != null && savedInstanceState.getBoolean(HISTORY_EXISTS_TAG, false)) {
            activitiesView.restoreState(savedInstanceState);
            isHistoryExists = true;
        } else {
            isHistoryExists = false;
        }
    }

    @Override
    protected ScreenView onProvideScreenView() {
        return new SimpleScreenView("Activity");
    }

    @Override
    public void onResume() {
        super.onResume();

        showToolbar();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Grant geolocation to the activities site
        activitiesView.setWebViewClient(activitiesViewClient);
        // Prompts from an origin whose scheme and host match the default site or the argument URL
        // are granted and retained; for any other origin callback.invoke is not called.
        activitiesView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (isActivitiesOrigin(origin)) {
                    callback.invoke(origin, true, true);
                }
            }
        });

        // Get url to load
        if (getArguments() == null) {
            // Arguments exist only when the fragment was built through newInstance; a fragment
            // built another way fails here instead of loading nothing.
            throw new IllegalStateException("This fragment should be created only via newInstance");
        }
        String currentActivityUrl = getArguments().getString(ACTIVITY_URL_TAG, null);
        String currentActivityLocation = getArguments().getString(LOCATION_CODE_TAG, null);

        // attachView appends the tracking query parameters and, on the first attach only, either
        // shows restored content or starts a load.
        presenter.attachView(this, isHistoryExists, currentActivityUrl, currentActivityLocation);
    }

    @Override
    public void onStop() {
        // Removing the clients first stops page callbacks from reaching the presenter after
        // detachView.
        activitiesView.setWebViewClient(null);
        activitiesView.setWebChromeClient(null);
        presenter.detachView(this);
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing a hidden fragment does not run onResume, so screen tracking, timing and toolbar
        // setup are repeated here.
        if (!hidden) {
            trackScreenView(onProvideScreenView());
            startTiming();
            showToolbar();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveState writes the back/forward history into outState and returns null when it saved
        // nothing, in which case the flag is left out.
        if (activitiesView.saveState(outState) != null) {
            outState.putBoolean(HISTORY_EXISTS_TAG, true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_activities, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // Only the refresh item is handled; any other item returns false so the host can process
        // it.
        if (item.getItemId() == R.id.refresh) {
            presenter.reload();
            return true;
        }
        return false;
    }

    @Override
    public void loadUrl(String url) {
        // Flags that the history built before this load is dropped once the new page finishes
        // without error.
        activitiesViewClient.clearHistoryRequested = true;
        activitiesView.loadUrl(url);
    }

    @Override
    public void showContentView() {
        activitiesView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showProgressView() {
        activitiesView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        activitiesView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private boolean isActivitiesOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        String host = originUri.getHost();
        String scheme = originUri.getScheme();
        if (host == null || scheme == null) {
            return false;
        }
        // The default site is checked first, so it is accepted even when no argument URL was
        // given.
        Uri defaultUri = Uri.parse(ActivitiesPresenter.DEFAULT_MLA_URL);
        if (scheme.equalsIgnoreCase(defaultUri.getScheme()) && host.equalsIgnoreCase(defaultUri.getHost())) {
            return true;
        }
        String activityUrl = getArguments() != null ? getArguments().getString(ACTIVITY_URL_TAG, null) : null;
        if (activityUrl == null) {
            return false;
        }
        Uri activityUri = Uri.parse(activityUrl);
        return scheme.equalsIgnoreCase(activityUri.getScheme()) && host.equalsIgnoreCase(activityUri.getHost());
    }

    private void showToolbar() {
        MainHost mainHost = (MainHost) requireActivity();
        // getView is non-null only after onCreateView; this runs from onResume and
        // onHiddenChanged, which both come later.
        mainHost.setupToolbarForFragment((Toolbar) getView().findViewById(R.id.toolbar), this);
    }

    @Override
    public int getActionBarTitle() {
        return TITLE_RES_ID;
    }

    @Override
    public boolean onHandleBackPress() {
        // Back presses walk WebView history first; false hands the press to the host, for example
        // once history was cleared after loadUrl.
        if (activitiesView != null && activitiesView.canGoBack()) {
            activitiesView.goBack();
            return true;
        }

        return false;
    }

    /**
     * hasPageError is reset when each page starts and set by onReceivedError, so onPageFinished
     * reports success only for pages that loaded without an error.
     */
    private final class ActivitiesWebViewClient extends WebViewClient {
        boolean clearHistoryRequested;
        boolean hasPageError;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A true result from IntentUtils.handleNonHttpLink keeps the WebView from loading the
            // URL; false lets the WebView load it itself.
            return IntentUtils.handleNonHttpLink(view.getContext(), url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            hasPageError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // If there is no error and the presenter has been injected
            if (!hasPageError && presenter != null) {
                presenter.onPageLoaded();

                // Clearing happens only after a successful finish; after an error the flag stays
                // set and applies to the next successful load.
                if (clearHistoryRequested) {
                    view.clearHistory();
                    clearHistoryRequested = false;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCodeId, String description, String failingUrl) {
            super.onReceivedError(view, errorCodeId, description, failingUrl);

            hasPageError = true;
            if (presenter != null) {
                // If onPageFinished follows for this page, it skips onPageLoaded because
                // hasPageError is now set.
                presenter.onPageLoadError();
            }
        }
    }
}
