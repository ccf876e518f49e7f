package com.dalrotia.mobile;

import android.view.View;
import android.webkit.WebView;

/**
 * Web view client of the Cordova {@link Activity}: the activity keeps its web view hidden until the
 * page has loaded; this client shows it when a page finishes loading.
 */
public class WebViewClient extends android.webkit.WebViewClient {

	protected Activity ctx;

	public WebViewClient(Activity ctx) {
		this.ctx = ctx;
	}

	/**
	 * Runs on every finished page, so the view stays visible on later loads; nothing here hides it
	 * again.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.setVisibility(View.VISIBLE);
	}
}
