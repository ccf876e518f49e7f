/*
 * Hosts the app in a Cordova activity whose WebView sits inside its own RelativeLayout container,
 * and offers plugins a loading dialog, a splash screen and the URI the app was launched with.
 * onCreate creates that container and records the launch URI, and init then builds and configures
 * the WebView and adds it to the container. init therefore needs onCreate to have set m_root
 * first. showLoading/hideLoading and showSplashScreen/hideSplashScreen each create their view
 * lazily and reuse it on later calls.
 */
package com.dalrotia.mobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Random;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.DroidGap;
import org.apache.cordova.api.LOG;
import org.apache.cordova.api.PluginManager;

public class Activity extends DroidGap {
	public static String TAG = "Activity";

	/**
	 * Holds the data URI of a VIEW intent that started the activity; it stays null for any other
	 * launch, and plugins read it through getInvokeUri.
	 */
	protected Uri m_invokeUri;

	/**
	 * Built on the first showLoading call and reused afterwards; it is null until then, which is
	 * why hideLoading checks for null.
	 */
	private ProgressDialog m_loading;

	/**
	 * Container that holds the WebView and is itself added to the inherited root view in init.
	 */
	protected RelativeLayout m_root;

	/**
	 * Source of the random view id that init gives the WebView.
	 */
	private Random idGenerator = new Random();

	private RelativeLayout m_splashscreen;

	public Uri getInvokeUri() {
		return m_invokeUri;
	}

	/**
	 * Initialize Cordova WebView
	 */
	@Override
	public void init() {
		LOG.d(TAG, "Activity.init()");

		// The WebView takes a random id, fills its parent on both axes and has a layout weight of
		// 1.0.
		this.appView = new WebView(this);
		this.appView.setId(this.idGenerator.nextInt());
		this.appView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, 1.0F));
		this.appView.setWebChromeClient(new CordovaChromeClient(this));
		this.setWebViewClient(this.appView, new WebViewClient(this));

		// A scale of 0 leaves the initial zoom to the WebView's default.
		this.appView.setInitialScale(0);
		this.appView.setVerticalScrollBarEnabled(false);
		this.appView.requestFocusFromTouch();

		// Enable JavaScript
		WebSettings settings = this.appView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		// Enable database
		settings.setDatabaseEnabled(true);
		// getDir creates the private "database" directory if it is missing, so the WebView's
		// database path always points at an existing folder.
		String databasePath = this.getApplicationContext()
				.getDir("database", MODE_PRIVATE).getPath();
		settings.setDatabasePath(databasePath);

		// Enable HTML5 / DOM Storage
		settings.setDomStorageEnabled(true);

		// Enable Geolocation
		settings.setGeolocationEnabled(true);

		// Hide the app view
		this.appView.setVisibility(View.INVISIBLE);
		// Nesting order is WebView, then m_root, then the inherited root, and that root becomes
		// the content view; m_root must already exist from onCreate.
		this.m_root.addView(this.appView);
		this.root.addView(this.m_root);
		this.setContentView(this.root);
		this.cancelLoadUrl = false;

		this.appView.getSettings().setSavePassword(false);

		// The plugin manager is bound to this WebView, so onCreateOptionsMenu can only forward
		// messages after init has run.
		this.pluginManager = new PluginManager(this.appView, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init layout
		this.m_root = new RelativeLayout(this);

		// Check if started by intent
		Intent intent = this.getIntent();
		// Putting the constant first keeps a null intent action from throwing, and such a launch
		// leaves m_invokeUri null.
		if ("android.intent.action.VIEW".equals(intent.getAction()))
			this.m_invokeUri = this.getIntent().getData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Plugins receive the menu as an "onCreateOptionsMenu" message before the default menu
		// handling runs.
		this.pluginManager.postMessage("onCreateOptionsMenu", menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Does nothing if showLoading was never called or the dialog is no longer showing.
	 */
	public void hideLoading() {
		if (this.m_loading == null)
			return;
		if (this.m_loading.isShowing())
			this.m_loading.dismiss();
	}

	public RelativeLayout getRoot() {
		return this.m_root;
	}

	public WebView getAppView() {
		return this.appView;
	}

	public View getSplashscreen() {
		return this.m_splashscreen;
	}

	public void hideSplashScreen() {
		// Only removes the splash view while it is on screen; if it was never built or is already
		// hidden, nothing happens.
		if (this.m_splashscreen == null || !this.m_splashscreen.isShown())
			return;
		this.root.removeView(this.m_splashscreen);
	}

	public void showLoading() {
		if (this.m_loading == null) {
			String applicationLoading = null;
			// The message is looked up by resource name at runtime, and getIdentifier returns 0
			// when the app defines no such string, which selects the plain "Loading" text.
			int applicationLoadingID = this.getResources().getIdentifier(
					"applicationLoading", "string", this.getPackageName());
			if (applicationLoadingID != 0)
				applicationLoading = this.getString(applicationLoadingID);
			else
				applicationLoading = "Loading";
			this.m_loading = new ProgressDialog(this);
			// Since the user can't cancel the dialog, only hideLoading closes it.
			this.m_loading.setCancelable(false);
			this.m_loading.setMessage(applicationLoading);
		}
		this.m_loading.show();
	}

	public void showSplashScreen() {
		// A missing "splash" drawable gives id 0, and then no splash screen is shown at all.
		int applicationSplashscreen = this.getResources().getIdentifier(
				"splash", "drawable", this.getPackageName());
		if (applicationSplashscreen > 0) {
			if (this.m_splashscreen == null) {
				this.m_splashscreen = new RelativeLayout(this);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				this.m_splashscreen.setLayoutParams(rlp);
				this.m_splashscreen
						.setBackgroundDrawable(this.getResources().getDrawable(
								applicationSplashscreen));
				rlp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The spinner is centred horizontally along the bottom edge, 50 pixels above it.
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				rlp.bottomMargin = 50;
				ProgressBar spinner = new ProgressBar(this);
				spinner.setLayoutParams(rlp);
				this.m_splashscreen.addView(spinner);
			}
			this.root.addView(this.m_splashscreen);
		}
	}

}
