/*
 * Shows the seat map for one booked flight segment inside a WebView, driven by a SeatMapPresenter
 * that survives configuration changes. openSeatMap packs a segment refId and a seat number into
 * the intent, and onCreateInSession reads them back and starts a loader that hands over the
 * presenter. The presenter is attached in onResume and detached in onPause. On success it calls
 * displaySeatMap, which loads the page; when the page finishes, the web client runs a script that
 * feeds in the traveller and seat map JSON and swaps the spinner for the page. On failure an error
 * dialog closes the screen.
 */
package com.gartevik.ui.seatmap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;

import javax.inject.Inject;

import dagger.Lazy;

@Screen(name = "Seatmap")
public class SeatMapActivity extends UserSessionActivity implements SeatMapMvpView,
        LoaderManager.LoaderCallbacks<SeatMapPresenter> {

    /**
     * Intent extra keys written by openSeatMap and read in onCreateInSession; the two sides must
     * use the same key, or getStringExtra returns null.
     */
    private static final String SEAT_NUMBER_TAG = "seatNumber";
    private static final String REF_ID_TAG = "refId";

    private ProgressBar progressView;

    private WebView webView;

    /**
     * Set only in onLoadFinished and cleared in onLoaderReset, while onResume and onPause
     * dereference it, so they rely on the loader having delivered first.
     */
    private SeatMapPresenter seatMapPresenter;
    private String seatNumber;
    private String refId;

    /**
     * Handed to the loader, so the presenter is built when the loader asks for it rather than at
     * injection time.
     */
    @Inject
    Lazy<SeatMapPresenter> seatMapPresenterFactory;

    /**
     * refId selects the air segment the presenter looks up, and seatNumber is appended to the seat
     * map URL.
     */
    public static void openSeatMap(Context context, String refId, String seatNumber) {
        Intent intent = new Intent(context, SeatMapActivity.class);
        intent.putExtra(SEAT_NUMBER_TAG, seatNumber);
        intent.putExtra(REF_ID_TAG, refId);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_seat_map;
    }

    @Override
    public void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        // LoaderManager keeps loaders across configuration changes, so a recreated activity
        // receives the same presenter and its cached state instead of fetching again.
        getSupportLoaderManager().initLoader(0, null, this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        webView = findViewById(R.id.seatmap_webview);
        // JavaScript must be on because SeatMapWebClient calls window.injectAndLoadSeatMap once
        // the page has loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        progressView = findViewById(R.id.progress_waiting);
        // Both extras are read here, before onResume, so attachView receives them.
        seatNumber = getIntent().getStringExtra(SEAT_NUMBER_TAG);
        refId = getIntent().getStringExtra(REF_ID_TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on every resume; the presenter's stored state decides whether to fetch, replay
        // the map or replay the error.
        seatMapPresenter.attachView(this, refId, seatNumber);
    }

    @Override
    protected void onPause() {
        // Detaching before super stops the presenter from pushing results to a paused screen.
        seatMapPresenter.detachView(this);
        super.onPause();
    }

    @Override
    protected void onDestroyInSession() {
        super.onDestroyInSession();
        // Drops the inner client, which references this activity, so a late page-finished callback
        // no longer runs the init script.
        webView.setWebViewClient(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow only closes the screen, and the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void displaySeatMap(String seatMapUrl, String travellersAsJsonArray, String seatMapAsJsonObject) {
        // Each resume in the SUCCESS state replays displaySeatMap with the same URL; this check
        // stops that from reloading the page and flashing the spinner.
        if (seatMapUrl.equals(webView.getOriginalUrl())) {
            return;
        }
        // The page stays hidden behind the spinner until the init script's callback fires.
        webView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // A fresh client per load carries that load's JSON into the script.
        webView.setWebViewClient(new SeatMapWebClient(travellersAsJsonArray, seatMapAsJsonObject));
        webView.loadUrl(seatMapUrl);
    }

    @Override
    public void onSeatMapFailure(ErrorMessage errorMessage) {
        // The spinner is hidden before the dialog, which also finishes the activity.
        progressView.setVisibility(View.GONE);
        showErrorDialogOKAndFinish(errorMessage);
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    public Loader<SeatMapPresenter> onCreateLoader(int i, Bundle bundle) {
        // The loader builds the presenter from the lazy factory injected in resolveDependencies.
        return new PresenterLoaderV4<>(this, seatMapPresenterFactory);
    }

    @Override
    public void onLoadFinished(Loader<SeatMapPresenter> loader, SeatMapPresenter seatMapPresenter) {
        this.seatMapPresenter = seatMapPresenter;
    }

    @Override
    public void onLoaderReset(Loader<SeatMapPresenter> loader) {
        // A reset loader means the presenter's lifetime is over, so it is ended and the reference
        // dropped.
        seatMapPresenter.onDestroy();
        seatMapPresenter = null;
    }

    /**
     * Runs the seat map init script after each page load and reveals the page once the script has
     * been evaluated.
     */
    private class SeatMapWebClient extends WebViewClient {

        private final String seatMapInitScript;

        SeatMapWebClient(String travellersAsJsonArray, String seatMapAsJsonObject) {
            // The JSON strings are pasted in verbatim as script arguments; for example "[{...}]"
            // and "{...}" give window.injectAndLoadSeatMap([{...}],{...}); so both must be valid
            // JavaScript literals.
            seatMapInitScript = "window.injectAndLoadSeatMap("
                    + travellersAsJsonArray + "," + seatMapAsJsonObject + ");";
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Visibility changes only after evaluation completes, so the user never sees the page
            // before the data has been injected.
            SeatMapActivity.this.webView.evaluateJavascript(seatMapInitScript, value -> {
                progressView.setVisibility(View.GONE);
                SeatMapActivity.this.webView.setVisibility(View.VISIBLE);
            });
        }
    }
}
