/*
 * Shows the parking web page as a fragment, switching among page, progress and error views as the
 * presenter directs. The presenter is injected directly and lives with this fragment; the WebView
 * client made in onCreate holds it and relays page events. On recreation a saved WebView state is
 * restored, and the presenter is told whether history came back so it can skip the first load.
 * Back presses use the WebView's history first.
 */
package com.gartevik.ui.parkvia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.analytics.screens.Screens;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.ui.base.BaseFragment;
import com.gartevik.ui.base.OnBackPressedListener;

import javax.inject.Inject;

/**
 * The Parkvia parking site as a fragment. The presenter is attached in onStart and detached in
 * onStop; page load results reach it through {@link ParkviaWebViewClient}.
 */
public class ParkviaFragment extends BaseFragment implements ParkviaMvpView, OnBackPressedListener {

  private static final String HISTORY_EXISTS_TAG = "HISTORY_EXISTS";

  @Inject
  ParkviaPresenter presenter;

  private WebView parkviaView;
  private View progressView;
  private View errorView;
  /**
   * One client per fragment instance, reused on every start.
   */
  private ParkviaWebViewClient webViewClient;
  private boolean isHistoryExists;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GarteVikApp.get(requireActivity()).getUserComponent().inject(this);
    // Must follow the injection on the line above: the client receives the presenter at
    // construction and would otherwise hold null.
    webViewClient = new ParkviaWebViewClient(presenter);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_parkvia, container, false);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    parkviaView = view.findViewById(R.id.parkvia_webview);
    parkviaView.getSettings().setJavaScriptEnabled(true);
    parkviaView.getSettings().setDomStorageEnabled(true);
    progressView = view.findViewById(R.id.progress_view);
    errorView = view.findViewById(R.id.error_view);
    errorView.findViewById(R.id.refresh).setOnClickListener(v -> presenter.reload());

    // The flag exists only when saveState produced a list, so a restore is tried only when there
    // is state to restore.
    if (savedInstanceState != null && savedInstanceState.getBoolean(HISTORY_EXISTS_TAG, false)) {
      parkviaView.restoreState(savedInstanceState);
      isHistoryExists = true;
    } else {
      isHistoryExists = false;
    }
  }

  @Override
  protected ScreenView onProvideScreenView() {
    return new SimpleScreenView(Screens.PARKING_BOOKING);
  }

  @Override
  public void onStart() {
    super.onStart();
    parkviaView.setWebViewClient(webViewClient);
    presenter.attachView(this, isHistoryExists);
  }

  @Override
  public void onStop() {
    // Cleared before detaching so page callbacks stop reaching the presenter while stopped;
    // onStart sets the same client again.
    parkviaView.setWebViewClient(null);
    presenter.detachView(this);
    super.onStop();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (parkviaView != null && parkviaView.saveState(outState) != null) {
      outState.putBoolean(HISTORY_EXISTS_TAG, true);
    }
  }

  @Override
  public void loadUrl(String url) {
    // Flags the client before the load starts; links followed inside the page do not pass through
    // here.
    webViewClient.clearHistoryRequested = true;
    parkviaView.loadUrl(url);
  }

  @Override
  public void showProgressView() {
    parkviaView.setVisibility(View.GONE);
    progressView.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
  }

  @Override
  public void showContentView() {
    parkviaView.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.GONE);
    errorView.setVisibility(View.GONE);
  }

  @Override
  public void showErrorView() {
    parkviaView.setVisibility(View.GONE);
    progressView.setVisibility(View.GONE);
    errorView.setVisibility(View.VISIBLE);
  }

  @Override
  public int getActionBarTitle() {
    return R.string.web_parking_title;
  }

  @Override
  public boolean onHandleBackPress() {
    // Consumes the press only when the WebView can go back.
    if (parkviaView != null && parkviaView.canGoBack()) {
      parkviaView.goBack();
      return true;
    }
    return false;
  }
}
