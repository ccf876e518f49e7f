/*
 * Shows the travel restrictions web page in a WebView and forwards its events to a
 * Covid19Presenter that a loader keeps across configuration changes. The presenter chooses the
 * page from the start options and reacts to each page start, page finish, main-frame error and
 * posted message. It answers through the view calls here: one of three panes, a page load, a
 * script, a toolbar title, or finishing the screen. A per-load error flag stops a failed load from
 * counting as loaded content, and that flag is saved with the WebView state so a recreated
 * activity can show the restored page. Connectivity is checked on every resume and refresh click
 * and passed to the presenter.
 */
package com.gartevik.ui.covid19;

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
import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.analytics.screens.Screens;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.util.IntentUtils;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Shows the travel restrictions web page. The page reads the session from
 * window.authenticationInformation and posts JSON messages back through window.android.postMessage.
 */
@Screen(name = Screens.TRAVEL_RESTRICTIONS)
public class Covid19Activity extends UserSessionActivity implements Covid19MvpView,
        LoaderManager.LoaderCallbacks<Covid19Presenter> {

    /**
     * Key for the intent extra and key for the saved state. start writes the first and
     * onCreateInSession reads both.
     */
    private static final String START_OPTIONS_KEY = "START_OPTIONS";
    private static final String HAS_LOADED_CONTENT_KEY = "HAS_LOADED_CONTENT";

    /**
     * Injected as a Lazy and only handed to the loader in onCreateLoader, so no presenter is built
     * at injection time.
     */
    @Inject
    Lazy<Covid19Presenter> covid19PresenterFactory;

    /**
     * Set by onLoadFinished and cleared by onLoaderReset. Every WebView callback checks it for
     * null, since it may be unset when a callback runs.
     */
    private Covid19Presenter presenter;
    private WebView webView;
    private View progressView;
    private View errorView;
    private StartOptionsCovid19 startOptions;
    /**
     * True after a main-frame load finished cleanly, or after a saved WebView state was restored.
     * Passed to attachView so the page is not loaded twice.
     */
    private boolean hasLoadedContent;
    /**
     * Reset at each page start and set by a main-frame error. onPageFinished checks it so that a
     * failed load is never marked as loaded.
     */
    private boolean hasPageError;

    public static void start(Context context, StartOptionsCovid19 startOptions) {
        Intent intent = new Intent(context, Covid19Activity.class);
        intent.putExtra(START_OPTIONS_KEY, startOptions);
        context.startActivity(intent);
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_covid19;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        // Loader id 0. initLoader reuses the existing loader after a configuration change, so the
        // same presenter returns through onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Null when the intent carries no options. The presenter gets it unchanged on every
        // resume.
        startOptions = getIntent().getParcelableExtra(START_OPTIONS_KEY);

        progressView = findViewById(R.id.progress_view);
        errorView = findViewById(R.id.error_view);
        // Both presenter and connectivity are read at click time. The presenter decides from the
        // connectivity whether and how to retry.
        findViewById(R.id.refresh).setOnClickListener(v -> presenter.onErrorRefresh(isConnectivityAvailable()));
        webView = findViewById(R.id.covid19_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach JsInterface.postMessage as window.android.postMessage.
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true means handleNonHttpLink handled the link and the WebView skips it. false
                // lets the WebView load it.
                return IntentUtils.handleNonHttpLink(view.getContext(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hasPageError = false;
                if (presenter != null) {
                    // Every page start goes to the presenter with its url, including pages of
                    // other sites opened by a link. It runs before the page's scripts.
                    presenter.onDocumentStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!hasPageError && presenter != null) {
                    hasLoadedContent = true;
                    // Reached only when no main-frame error occurred during this load.
                    presenter.onPageLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself counts; a failing image or script leaves it shown.
                if (request.isForMainFrame()) {
                    // Marks this load as failed so that the following onPageFinished leaves
                    // hasLoadedContent unchanged.
                    hasPageError = true;
                    if (presenter != null) {
                        presenter.onPageLoadError();
                    }
                }
            }
        });

        if (savedInstanceState != null && savedInstanceState.getBoolean(HAS_LOADED_CONTENT_KEY, false)) {
            // A null from restoreState means nothing was restored, so the presenter will load the
            // page.
            hasLoadedContent = webView.restoreState(savedInstanceState) != null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter must already be delivered, as it is dereferenced here. Connectivity is
        // sampled on each resume, not once.
        presenter.attachView(this, hasLoadedContent, startOptions, isConnectivityAvailable());
    }

    @Override
    protected void onPause() {
        // Detached before the superclass pause so the presenter stops updating a paused view.
        presenter.detachView(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is stored only when a page had loaded and saveState returned a list, which
        // matches the check in onCreateInSession.
        if (hasLoadedContent && webView.saveState(outState) != null) {
            outState.putBoolean(HAS_LOADED_CONTENT_KEY, true);
        }
    }

    @Override
    protected void onDestroyInSession() {
        // The replacement client and the removed bridge stop late page events and messages from
        // reaching this activity or its presenter.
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
        // Back goes through the page's history first and leaves the screen only when there is
        // none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showContentView() {
        // Each show method keeps exactly one of page, progress and error visible.
        webView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        webView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressView() {
        webView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void loadPageUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void evaluateJavascript(String script) {
        // The script's result is not wanted, so no callback is given.
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void finishFlow() {
        finish();
    }

    @Override
    public void setToolbarTitle(String title) {
        // The title is dropped silently when the activity has no action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @NonNull
    @Override
    public Loader<Covid19Presenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, covid19PresenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Covid19Presenter> loader, Covid19Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Covid19Presenter> loader) {
        // The loader is dropped for good: the presenter is destroyed, and the field is cleared so
        // that later callbacks skip it.
        presenter.onDestroy();
        presenter = null;
    }

    private class JsInterface {
        @JavascriptInterface
        public void postMessage(String message) {
            // Called on a WebView thread; the presenter moves the work to the main thread.
            Covid19Presenter current = presenter;
            // presenter is copied into a local first, so clearing it on the main thread cannot
            // turn the call into a null dereference.
            if (current != null) {
                current.processFlowMessage(message);
            }
        }
    }
}
