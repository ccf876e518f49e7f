/*
 * Shows the car rental booking site in a WebView and passes page events to a CarRentalPresenter
 * that a loader keeps across configuration changes. The presenter decides what to load and which
 * of three panes to show (page, progress or error), and this activity carries out those calls. The
 * activity forwards the WebViewClient callbacks and the page's posted messages to the presenter. A
 * per-load error flag stops a failed main-frame load from counting as loaded content. That loaded
 * flag is saved with the WebView state, so a recreated activity can show the restored page instead
 * of loading it again.
 */
package com.gartevik.ui.carrental;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.analytics.screens.Screens;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.util.IntentUtils;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The car rental booking site: its search page, or the user's bookings. The page posts messages
 * through window.android.postMessage.
 */
@Screen(name = Screens.CAR_RENTAL_BOOKING)
public class CarRentalActivity extends UserSessionActivity implements CarRentalMvpView,
        LoaderManager.LoaderCallbacks<CarRentalPresenter> {

    /**
     * These keys serve as both intent extras and saved-state entries. start writes the first two
     * and onCreateInSession reads them back, so the strings must match on both sides.
     */
    private static final String START_OPTIONS_KEY = "START_OPTIONS";
    private static final String SHOW_MY_BOOKINGS_KEY = "SHOW_MY_BOOKINGS";
    private static final String HAS_LOADED_CONTENT_KEY = "HAS_LOADED_CONTENT";

    /**
     * Only handed to PresenterLoaderV4 in onCreateLoader. As a Lazy, nothing is built when the
     * activity is injected.
     */
    @Inject
    Lazy<CarRentalPresenter> presenterFactory;

    /**
     * Set by onLoadFinished and cleared by onLoaderReset. The WebView callbacks null-check it
     * because they can fire while it is unset.
     */
    private CarRentalPresenter presenter;
    private WebView webView;
    private View progressView;
    private View errorView;
    private StartOptionsTaxiCar startOptions;
    private boolean showMyBookings;
    /**
     * True once a main-frame load finished without error, or once saved WebView state was
     * restored. attachView uses it to show the page instead of loading it again.
     */
    private boolean hasLoadedContent;
    /**
     * Error flag of the current load. onPageStarted clears it, a main-frame error sets it, and
     * onPageFinished reads it so that a failed load is not marked as loaded.
     */
    private boolean hasPageError;

    /**
     * @param showMyBookings true for the user's bookings instead of the search page
     * @param clearTask      true to start in a new task in place of the app's current screens
     */
    public static void start(Context context, StartOptionsTaxiCar startOptions, boolean showMyBookings, boolean clearTask) {
        Intent intent = new Intent(context, CarRentalActivity.class);
        intent.putExtra(START_OPTIONS_KEY, startOptions);
        intent.putExtra(SHOW_MY_BOOKINGS_KEY, showMyBookings);
        // With clearTask the activity becomes the root of a fresh task and the screens below it
        // are dropped, so back leaves the app rather than returning to them.
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_car_rental;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        // Uses loader id 0. On a configuration change initLoader reuses the existing loader, so
        // the retained presenter comes back through onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This is null when the intent has no such extra. It is passed to the presenter as is,
        // which builds the site URL from it.
        startOptions = getIntent().getParcelableExtra(START_OPTIONS_KEY);
        showMyBookings = getIntent().getBooleanExtra(SHOW_MY_BOOKINGS_KEY, false);

        progressView = findViewById(R.id.progress_view);
        errorView = findViewById(R.id.error_view);
        // presenter is read at click time, since the loader may not have delivered it yet. reload
        // shows the progress pane and loads the site URL again.
        findViewById(R.id.refresh).setOnClickListener(v -> presenter.reload());
        webView = findViewById(R.id.car_rental_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The bridge exposes JsInterface.postMessage to the page's scripts as
        // window.android.postMessage.
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that handleNonHttpLink took the link over and
                // the WebView must not load it. Returning false lets the WebView load the link
                // itself.
                return IntentUtils.handleNonHttpLink(view.getContext(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load starts without an error, so an error on an earlier page cannot
                // stop this one from counting as loaded.
                hasPageError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!hasPageError && presenter != null) {
                    hasLoadedContent = true;
                    // The presenter shows the page. It passes the user's token through
                    // window.setCmtToken only when url is on the same site as the car rental URL.
                    presenter.onPageLoaded(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresource requests are ignored. Only a failure of the document itself
                // switches to the error pane.
                if (request.isForMainFrame()) {
                    hasPageError = true;
                    if (presenter != null) {
                        presenter.onPageLoadError();
                    }
                }
            }
        });

        if (savedInstanceState != null && savedInstanceState.getBoolean(HAS_LOADED_CONTENT_KEY, false)) {
            // If restoreState returns null, hasLoadedContent stays false and the presenter loads
            // the site afresh.
            hasLoadedContent = webView.restoreState(savedInstanceState) != null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Precondition: the presenter must already be delivered here, as it is dereferenced. On a
        // first attach, true shows the restored page and false loads the site behind the progress
        // pane.
        presenter.attachView(this, hasLoadedContent, startOptions, showMyBookings);
    }

    @Override
    protected void onPause() {
        // The presenter is detached before the superclass pauses, so it stops calling into this
        // view while the view is not resumed.
        presenter.detachView(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView history is saved only after a page has loaded. The key is written only when
        // saveState returned a list, and that is the condition onCreateInSession checks.
        if (hasLoadedContent && webView.saveState(outState) != null) {
            outState.putBoolean(HAS_LOADED_CONTENT_KEY, true);
        }
    }

    @Override
    protected void onDestroyInSession() {
        // With a plain client and no bridge, page callbacks and messages arriving late no longer
        // reach this activity or its presenter.
        webView.setWebViewClient(new WebViewClient());
        webView.removeJavascriptInterface("android");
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
        // Back first walks the page's own history. The activity closes only when the WebView has
        // nothing left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void evaluateJavascript(String script) {
        webView.evaluateJavascript(script, null);
    }

    /**
     * The three show methods each leave exactly one of page, progress and error visible.
     */
    @Override
    public void showContentView() {
        webView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showProgressView() {
        webView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        webView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public Loader<CarRentalPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, presenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<CarRentalPresenter> loader, CarRentalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<CarRentalPresenter> loader) {
        // The loader is dropped for good, so its presenter is destroyed and the reference is
        // cleared. From here on the null checks in the callbacks take effect.
        presenter.onDestroy();
        presenter = null;
    }

    private class JsInterface {
        @JavascriptInterface
        public void postMessage(String message, String href) {
            // Called on a WebView thread; the presenter moves the work to the main thread.
            CarRentalPresenter current = presenter;
            // The field is read once into a local, so the check and the call see the same object
            // even if onLoaderReset clears the field on the main thread in between.
            if (current != null) {
                current.processFlowMessage(message);
            }
        }
    }
}
