/*
 * Shows the lounge pass page in a WebView and lets a presenter decide what to load and which of
 * three views to show. onResume attaches the presenter with the query parameters and whether
 * content is already present, and the presenter calls back loadUrl and the show methods. The
 * WebViewClient tracks one load at a time: onPageStarted clears the error flag, a main-frame error
 * sets it and tells the presenter, and onPageFinished reports success only when no error was seen.
 * WebView state is saved only after a successful load, and restoring it sets hasLoadedContent
 * again.
 */
package com.gartevik.ui.lounges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.util.IntentUtils;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Lounge pass purchase page opened from a lounge recommendation (trip details or push).
 */
@Screen(name = Screens.LOUNGE_BOOKING)
public class LoungePassActivity extends UserSessionActivity implements LoungePassMvpView,
        LoaderManager.LoaderCallbacks<LoungePassPresenter> {

    private static final String PARAMETERS_KEY = "LOUNGE_PARAMETERS";
    /**
     * Present in the bundle only when a successfully loaded page was saved.
     */
    private static final String HAS_LOADED_CONTENT_KEY = "HAS_LOADED_CONTENT";

    @Inject
    Lazy<LoungePassPresenter> loungePassPresenterFactory;

    private LoungePassPresenter presenter;
    private WebView webView;
    private View progressView;
    private View errorView;
    /**
     * May be null; it is handed to the presenter unchanged.
     */
    private String parameters;
    /**
     * True once a page finished without a main-frame error, or once a saved page was restored.
     */
    private boolean hasLoadedContent;
    /**
     * Error state of the current load only; it is reset at each page start.
     */
    private boolean hasPageError;

    /**
     * @param parameters the query the page gets, e.g. "airport=NCE"; may be null
     * @param clearTask  true to start in a new task in place of the app's current screens
     */
    public static void start(Context context, String parameters, boolean clearTask) {
        Intent intent = new Intent(context, LoungePassActivity.class);
        intent.putExtra(PARAMETERS_KEY, parameters);
        // Without clearTask, the pass screen opens on top of the existing screens.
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
        return R.layout.activity_lounge_pass;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        getSupportLoaderManager().initLoader(0, null, this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        parameters = getIntent().getStringExtra(PARAMETERS_KEY);

        progressView = findViewById(R.id.progress_view);
        errorView = findViewById(R.id.error_view);
        // Retry goes through the presenter, which must be set by the time the user can tap.
        findViewById(R.id.refresh).setOnClickListener(v -> presenter.reload());
        webView = findViewById(R.id.lounge_pass_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                // onPageFinished also runs after a failed load, so this flag keeps an error page
                // from counting as content. For example, a page start, then a main-frame error,
                // then a finish leaves hasLoadedContent false.
                if (!hasPageError && presenter != null) {
                    hasLoadedContent = true;
                    presenter.onPageLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of resources inside the page are ignored; only the page itself counts.
                if (request.isForMainFrame()) {
                    hasPageError = true;
                    if (presenter != null) {
                        presenter.onPageLoadError();
                    }
                }
            }
        });

        if (savedInstanceState != null && savedInstanceState.getBoolean(HAS_LOADED_CONTENT_KEY, false)) {
            // restoreState returns null when nothing could be restored, and the flag then stays
            // false.
            hasLoadedContent = webView.restoreState(savedInstanceState) != null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter must already have been set by onLoadFinished.
        presenter.attachView(this, hasLoadedContent, parameters);
    }

    @Override
    protected void onPause() {
        presenter.detachView(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when a loaded page was actually saved, so a restore never starts
        // from an error page or an empty one.
        if (hasLoadedContent && webView.saveState(outState) != null) {
            outState.putBoolean(HAS_LOADED_CONTENT_KEY, true);
        }
    }

    @Override
    protected void onDestroyInSession() {
        // Swapping in a plain client stops page events from reaching the presenter after destroy.
        webView.setWebViewClient(new WebViewClient());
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
        // Back walks through the page's history first.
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
    public void showContentView() {
        // Each show method leaves exactly one of the three views visible.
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
    public Loader<LoungePassPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, loungePassPresenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<LoungePassPresenter> loader, LoungePassPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<LoungePassPresenter> loader) {
        // The presenter ends together with the loader.
        presenter.onDestroy();
        presenter = null;
    }
}
