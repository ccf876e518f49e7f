/*
 * Relays WebView page events to an optional ParkviaPresenter. A load error sets a flag that
 * suppresses the success callback when that page then finishes, and the flag is cleared when the
 * next page starts. URL overrides are decided by IntentUtils.handleNonHttpLink.
 */
package com.gartevik.ui.parkvia;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.gartevik.util.IntentUtils;

public class ParkviaWebViewClient extends WebViewClient {

  @Nullable
  private ParkviaPresenter parkviaPresenter;

  /**
   * Set by other code in this package; the history is cleared after the next error-free finish,
   * and then the request is reset.
   */
  boolean clearHistoryRequested;
  boolean hasPageError;

  public ParkviaWebViewClient(@Nullable ParkviaPresenter parkviaPresenter) {
      this.parkviaPresenter = parkviaPresenter;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return IntentUtils.handleNonHttpLink(view.getContext(), url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    this.hasPageError = false;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // Without this check a failed page would report an error and then content, because
    // onPageFinished also runs after a load error.
    if (!this.hasPageError && this.parkviaPresenter != null) {
      this.parkviaPresenter.onPageLoaded();
      if (clearHistoryRequested) {
        view.clearHistory();
        this.clearHistoryRequested = false;
      }
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);

    this.hasPageError = true;
    if (this.parkviaPresenter != null) {
      this.parkviaPresenter.onPageLoadError();
    }
  }
}
