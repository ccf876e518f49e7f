/*
 * Base screen that shows a web page from a subclass-supplied URL in a WebView, switching between a
 * progress spinner, the page and an error panel as loading goes on. onCreate finds the views,
 * enables JavaScript and DOM storage, installs the inner WebClient and loads getUrl(). The client
 * drives the shared webViewState field: a page start resets it and shows progress, a main-frame
 * load error marks it as error, and a page finish reveals the page only if no error was recorded.
 * Back and the toolbar Up button first step back through the WebView history and leave the screen
 * only when there is none.
 */
package com.gartevik.ui.webintegrations;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.gartevik.R;
import com.gartevik.ui.base.BaseActivity;
import com.gartevik.util.StringUtils;
import com.gartevik.util.VersionUtils;

public abstract class WebIntegrationActivity extends BaseActivity {

    /**
     * Outcome of the current page load; only the WebClient callbacks change it.
     */
    protected static final int STATE_INITIAL = 1;
    protected static final int STATE_ERROR = 2;
    protected static final int STATE_VALID = 3;

    /**
     * Stays STATE_INITIAL from page start to page finish, so onPageFinished can tell whether an
     * error arrived in between.
     */
    protected int webViewState = STATE_INITIAL;

    protected WebView webView;
    protected ProgressBar progressWaiting;
    protected View errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = findViewById(R.id.web_integration_webview);
        progressWaiting = findViewById(R.id.progress_waiting);
        errorView = findViewById(R.id.error_view);

        // Reloading fires onPageStarted again, which resets the state and brings back the spinner.
        findViewById(R.id.refresh).setOnClickListener(v -> {
            if (webView != null) {
                webView.reload();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new WebClient());
        // getUrl is called during this onCreate, so a subclass must be able to answer it as soon
        // as its super.onCreate call reaches this point.
        webView.loadUrl(getUrl());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void showProgressView() {
        progressWaiting.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    protected void showErrorView() {
        progressWaiting.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the WebView used up the back step; callers close the screen only on false.
     */
    protected boolean handleWebViewBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back, and returns true either way so the event counts as handled.
        if (item.getItemId() == android.R.id.home) {
            if (!handleWebViewBack()) {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (!handleWebViewBack()) {
            super.onBackPressed();
        }
    }

    public abstract String getUrl();

    private class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // mailto links are handed to an email app instead of loading in the WebView;
            // recipient, subject and optional body come from the parsed link.
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                Intent i = new Intent(Intent.ACTION_SENDTO);
                // Data is the bare "mailto:" scheme with the recipient in EXTRA_EMAIL, so only
                // apps that handle mailto match the intent.
                i.setData(Uri.parse("mailto:"));
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                if (StringUtils.isNotNullOrEmpty(mt.getBody())) {
                    i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                }
                // With no matching app, returning false lets the WebView try to load the link
                // itself.
                if (i.resolveActivity(getPackageManager()) != null) {
                    startActivity(i);
                    return true;
                } else {
                    return false;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            webViewState = STATE_INITIAL;
            showProgressView();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The spinner hides on every finish, but the page is shown only when no error was
            // recorded; after an error the error panel stays up.
            progressWaiting.setVisibility(View.GONE);
            if (webViewState != STATE_ERROR) {
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webViewState = STATE_VALID;
            }
            // Rebuilds the options menu after each load so menu code can react to the new
            // webViewState.
            invalidateOptionsMenu();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // From Marshmallow on, this overload is called for failing subresources too; only a
            // main-frame failure switches to the error view, so a broken image or script does not
            // hide the page.
            if (VersionUtils.isAtLeastMarshmallow() && request.isForMainFrame()) {
                webViewState = STATE_ERROR;
                showErrorView();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The SDK check keeps this deprecated overload from acting on M and later, where the
            // request-based overload handles errors, so each error is handled once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                webViewState = STATE_ERROR;
                showErrorView();
            }
        }
    }
}
