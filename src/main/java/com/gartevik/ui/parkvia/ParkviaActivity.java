/*
 * Hosts the parking web page as a full screen inside the user session. The presenter comes from a
 * loader fed by the injected Lazy; it is attached in onResume, detached in onPause, and decides
 * which of the page, progress and error views is shown here. Whether content is already on screen
 * is tracked in hasLoadedContent and handed to the presenter on every attach. The WebView state
 * goes into the saved bundle so that a recreated screen can restore the page.
 */
package com.gartevik.ui.parkvia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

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

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The Parkvia parking site in its own screen. The presenter is kept across configuration changes
 * by a loader; page load results reach it through {@link ParkviaWebViewClient}.
 */
@Screen(name = Screens.PARKING_BOOKING)
public class ParkviaActivity extends UserSessionActivity implements ParkviaMvpView,
    LoaderManager.LoaderCallbacks<ParkviaPresenter> {

  private static final String HAS_LOADED_CONTENT_KEY = "HAS_LOADED_CONTENT";

  /**
   * Handed to the loader rather than used directly, so the presenter is built by the loader and
   * outlives configuration changes.
   */
  @Inject
  Lazy<ParkviaPresenter> parkviaPresenterFactory;

  private ParkviaPresenter presenter;
  private WebView webView;
  private View progressView;
  private View errorView;
  private ParkviaWebViewClient webViewClient;
  /**
   * True after showContentView or after a successful restore; the value itself is not written to
   * the bundle and is derived from the restored WebView.
   */
  private boolean hasLoadedContent;

  /**
   * @param clearTask true to start in a new task in place of the app's current screens
   */
  public static void start(Context context, boolean clearTask) {
    Intent intent = new Intent(context, ParkviaActivity.class);
    if (clearTask) {
      // Clears every activity of the existing task, so Back from this screen leaves the app
      // instead of returning to the caller.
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
    return R.layout.activity_parkvia;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreateInSession(Bundle savedInstanceState) {
    super.onCreateInSession(savedInstanceState);

    // The presenter field stays null until onLoadFinished; the refresh listener below reads it
    // only when clicked.
    getSupportLoaderManager().initLoader(0, null, this);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    progressView = findViewById(R.id.progress_view);
    errorView = findViewById(R.id.error_view);
    findViewById(R.id.refresh).setOnClickListener(v -> presenter.reload());
    webView = findViewById(R.id.parkvia_webview);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);

    if (savedInstanceState != null && savedInstanceState.getBoolean(HAS_LOADED_CONTENT_KEY, false)) {
      // restoreState returns null when nothing could be restored, which leaves hasLoadedContent
      // false so the page is loaded anew.
      hasLoadedContent = webView.restoreState(savedInstanceState) != null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The client carries the presenter, so it is set once the loader has delivered it.
    webViewClient = new ParkviaWebViewClient(presenter);
    webView.setWebViewClient(webViewClient);
    presenter.attachView(this, hasLoadedContent);
  }

  @Override
  protected void onPause() {
    // Cleared before detaching so no page callback reaches the presenter while paused; onResume
    // builds a new client.
    webView.setWebViewClient(null);
    presenter.detachView(this);
    super.onPause();
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes the flag only when the WebView had state to save.
    if (webView.saveState(outState) != null) {
      outState.putBoolean(HAS_LOADED_CONTENT_KEY, true);
    }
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
    // Walks the page history first; Back closes the screen only from the first page.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void loadUrl(String url) {
    // Marks this presenter-requested load on the current client; when no client is set, the flag
    // is skipped and the url still loads.
    if (webViewClient != null) {
      webViewClient.clearHistoryRequested = true;
    }
    webView.loadUrl(url);
  }

  @Override
  public void showProgressView() {
    webView.setVisibility(View.GONE);
    progressView.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
  }

  @Override
  public void showContentView() {
    // Recorded so the next onResume tells the presenter the page is already shown.
    hasLoadedContent = true;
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

  @NonNull
  @Override
  public Loader<ParkviaPresenter> onCreateLoader(int id, @Nullable Bundle args) {
    return new PresenterLoaderV4<>(this, parkviaPresenterFactory);
  }

  @Override
  public void onLoadFinished(@NonNull Loader<ParkviaPresenter> loader, ParkviaPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onLoaderReset(@NonNull Loader<ParkviaPresenter> loader) {
    // Destroys the retained presenter when the loader goes away and drops the reference.
    presenter.onDestroy();
    presenter = null;
  }
}
