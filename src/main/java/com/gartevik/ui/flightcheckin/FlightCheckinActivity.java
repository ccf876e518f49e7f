/*
 * Hosts the airline's check-in page in a WebView, driven by a presenter that a loader supplies.
 * onResume attaches the presenter with the trip and segment from the intent, or without them in
 * test mode. The presenter calls back loadCheckinPage and showCheckinView, and onPageFinished
 * reports each loaded address to it. Downloads the page offers go through
 * PassDownloadRequest.create. An inline pass is opened right after execute(); an HTTP one is
 * opened when the registered receiver sees its DownloadManager id finish. The receiver, the
 * current request and the WebView callbacks are released in onDestroyInSession.
 */
package com.gartevik.ui.flightcheckin;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.StringUtils;

import javax.inject.Inject;

import dagger.Lazy;
import timber.log.Timber;

/**
 * Shows the airline's web check-in for one flight. The page stays hidden until the presenter hands
 * over the prefill script; boarding passes the page offers for download are stored and opened.
 */
public class FlightCheckinActivity extends UserSessionActivity implements FlightCheckinMvpView,
        LoaderManager.LoaderCallbacks<FlightCheckinPresenter> {

    private static final String TRIP_ID_KEY = "TRIP_ID";
    private static final String SEGMENT_ID_KEY = "SEGMENT_ID";
    /**
     * Set by UI tests only: loads the local download test page instead of an airline page.
     */
    static final String TEST_MODE_KEY = "TEST_MODE";

    @Inject
    Lazy<FlightCheckinPresenter> presenterFactory;

    private FlightCheckinPresenter presenter;
    private WebView webView;
    private View progressView;
    private String tripId;
    private String segmentId;
    private boolean isInTestMode;
    /**
     * Holds only the latest download. A new download cancels and replaces it, and the field is
     * null when create() made no request or the screen was destroyed.
     */
    @Nullable
    private PassDownloadRequest passDownloadRequest;

    /**
     * Opens the downloaded boarding pass once DownloadManager reports the download of this screen.
     */
    private final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast arrives for every DownloadManager download, so only a matching id on
            // the current HTTP request opens a pass. A missing id reads as -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (passDownloadRequest instanceof HttpPassDownloadRequest
                    && ((HttpPassDownloadRequest) passDownloadRequest).getDownloadId() == id) {
                openBoardingPass(passDownloadRequest.getResultingFilePath());
            }
        }
    };

    public static void start(Context context, String tripId, String segmentId) {
        Intent intent = new Intent(context, FlightCheckinActivity.class);
        intent.putExtra(TRIP_ID_KEY, tripId);
        intent.putExtra(SEGMENT_ID_KEY, segmentId);
        context.startActivity(intent);
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_flight_checkin;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        // The presenter is delivered through onLoadFinished before onResume uses it.
        getSupportLoaderManager().initLoader(0, null, this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both ids are null when the activity was started other than through start(); they are
        // passed on unchanged.
        tripId = getIntent().getStringExtra(TRIP_ID_KEY);
        segmentId = getIntent().getStringExtra(SEGMENT_ID_KEY);
        isInTestMode = getIntent().getBooleanExtra(TEST_MODE_KEY, false);

        progressView = findViewById(R.id.progress_view);
        webView = findViewById(R.id.checkin_webview);
        // evaluateJavascript in showCheckinView needs JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the address itself, so links the
                // helper handles never open inside the page.
                return IntentUtils.handleNonHttpLink(view.getContext(), url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Page events that arrive before the loader has delivered the presenter are
                // dropped.
                if (presenter != null) {
                    presenter.onPageLoaded(url);
                }
            }
        });
        // Only the address, content disposition and MIME type are used; the user agent and length
        // are ignored.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                downloadBoardingPass(url, contentDisposition, mimeType));

        // A restored page keeps its address, so the presenter does not load it again.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }

        // Registered for the activity's lifetime and unregistered in onDestroyInSession, so a pass
        // that finishes after that is not opened.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on onLoadFinished having set the presenter. Test mode attaches without a trip or
        // segment.
        if (isInTestMode) {
            presenter.attachViewInTestMode(this);
        } else {
            presenter.attachView(this, tripId, segmentId);
        }
    }

    @Override
    protected void onPause() {
        // Detached before the base pause runs; it is attached again in onResume.
        presenter.detachView(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into the same bundle that onCreateInSession hands to restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onDestroyInSession() {
        unregisterReceiver(downloadCompleteReceiver);
        // The current request is cancelled and dropped together with the screen.
        if (passDownloadRequest != null) {
            passDownloadRequest.cancel();
            passDownloadRequest = null;
        }
        // A plain client replaces the one set in onCreateInSession, so late page events no longer
        // reach the presenter. The download listener is removed the same way.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(null);
        super.onDestroyInSession();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first and leaves the screen only at its start.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    @Override
    public void loadCheckinPage(String url) {
        // The page stays hidden behind the progress view until showCheckinView makes it visible.
        webView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public void showCheckinView(String injectionCode) {
        // The page is shown even when there is no script to run.
        if (StringUtils.isNotNullOrEmpty(injectionCode)) {
            webView.evaluateJavascript(injectionCode, null);
        }
        progressView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void downloadBoardingPass(String url, String contentDisposition, String mimeType) {
        // Cancelling first means only the newest download is followed, since the receiver compares
        // against this field alone.
        if (passDownloadRequest != null) {
            passDownloadRequest.cancel();
        }
        passDownloadRequest = PassDownloadRequest.create(this, url, contentDisposition, mimeType);
        // create() may give no request; then nothing is stored or opened.
        if (passDownloadRequest == null) {
            return;
        }
        passDownloadRequest.execute();
        // Inline passes are stored at once; HTTP ones are opened when DownloadManager is done.
        if (!(passDownloadRequest instanceof HttpPassDownloadRequest)) {
            openBoardingPass(passDownloadRequest.getResultingFilePath());
        }
    }

    private void openBoardingPass(String fileUri) {
        // A null URI means the pass was not stored, either because it failed or was cancelled. It
        // is logged, not shown to the user.
        if (fileUri == null) {
            Timber.e(new BPDownloadException("Boarding pass was not stored"));
            return;
        }
        startActivity(IntentUtils.createChooserToOpenBoardingPass(this, fileUri));
    }

    @NonNull
    @Override
    public Loader<FlightCheckinPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, presenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<FlightCheckinPresenter> loader, FlightCheckinPresenter presenter) {
        // The presenter comes only from the loader; onResume depends on this field being set.
        this.presenter = presenter;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<FlightCheckinPresenter> loader) {
        // The loader is going away, so its presenter is destroyed and the field cleared.
        presenter.onDestroy();
        presenter = null;
    }
}
