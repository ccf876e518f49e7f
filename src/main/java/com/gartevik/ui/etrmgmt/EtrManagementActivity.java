/*
 * Runs the trip-editing web flows in a WebView and returns their outcome to the calling fragment
 * as an activity result. Each activity gets its own injected presenter, which is attached once in
 * onCreateInSession and detached and destroyed in onDestroyInSession. The presenter receives page
 * starts, and each posted message together with the address of the page that sent it. It answers
 * through the view methods: load the page, block or unblock input, set the title and toolbar
 * buttons, run script, open directions, or finish. Toolbar buttons sent by the page are held in a
 * list whose index is each menu item's order, and a press is reported back by the button's own id.
 * The finishing calls set RESULT_OK with trip start options, RESULT_LAST_SEGMENT_DELETED, or
 * RESULT_CANCELED behind an error dialog.
 */
package com.gartevik.ui.etrmgmt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.IntDef;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.gartevik.util.IntentUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Hosts the hybrid web flows that create a trip, add or edit a segment and browse discover
 * content. The page talks back through window.android.postMessage; the presenter turns those
 * messages into the calls of {@link EtrManagementView}. The request code a flow is started with is
 * also its result's request code.
 */
public class EtrManagementActivity extends UserSessionActivity implements EtrManagementView {

    /**
     * 1 create trip, 2 create segment, 3 edit segment, 4 discover, 5 discover for a trip.
     */
    @IntDef({1, 2, 3, 4, 5})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
    public @interface EtrMgmtRequestCode {
    }

    /**
     * Result code of the edit flow (request code 3) when its last segment was deleted, and with it
     * the trip.
     */
    public static final int RESULT_LAST_SEGMENT_DELETED = 102;
    /**
     * Result extra key holding the TripDetailsFragment start options for the trip that was created
     * or changed.
     */
    static final String CREATED_TRIP_INFO_LIGHT = "CREATED_TRIP_INFO_LIGHT";
    private static final String START_OPTIONS_KEY = "START_OPTIONS";

    /**
     * Not retained: each activity instance gets a new presenter, which is destroyed with it.
     */
    @Inject
    EtrManagementPresenter presenter;

    private WebView webView;
    private View progressView;
    private StartOptions startOptions;
    /**
     * Set by the presenter through toggleCancelButtonVisibility and read when the menu is rebuilt.
     */
    private boolean isCancelButtonVisible;
    /**
     * The page's toolbar buttons. Position i in the list is the menu order of item i, which is how
     * onOptionsItemSelected finds a button.
     */
    private final List<MenuItemButton> menuItems = new ArrayList<>();

    public static void startForCreateTripResult(Activity activity, Fragment fragment) {
        // Request code 1 needs no trip. The other flows also need to know which trip they work on.
        startForResult(activity, fragment, new StartOptions(1));
    }

    public static void startForCreateSegmentResult(Activity activity, Fragment fragment, String tripId) {
        StartOptions options = new StartOptions(2);
        options.setTripId(tripId);
        startForResult(activity, fragment, options);
    }

    public static void startForEditSegmentResult(Activity activity, Fragment fragment, String tripId, String segmentId) {
        StartOptions options = new StartOptions(3);
        options.setTripId(tripId);
        // Edit (request code 3) needs both the trip and the segment's ref id.
        options.setSegmentRefId(segmentId);
        startForResult(activity, fragment, options);
    }

    /**
     * Discover around a location of the trip; the booking last name goes with it.
     */
    public static void startForDiscover(Fragment fragment, Trip trip, Location location) {
        // Request code 5 is discover for a trip. The trip id and booking last name go with the
        // location.
        StartOptions options = new StartOptions(5);
        options.setTripId(trip.getTripId());
        options.setLastName(trip.getBookingLastName());
        options.setDiscoverLocation(location);
        startForResult(fragment.requireActivity(), fragment, options);
    }

    private static void startForResult(Activity activity, Fragment fragment, StartOptions options) {
        Intent intent = new Intent(activity, EtrManagementActivity.class);
        intent.putExtra(START_OPTIONS_KEY, options);
        // Started from the fragment, so the result goes to that fragment's onActivityResult with
        // the same request code.
        fragment.startActivityForResult(intent, options.getRequestCode());
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_etr_management;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        // Read before attachView below, which receives these options.
        startOptions = getIntent().getParcelableExtra(START_OPTIONS_KEY);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        progressView = findViewById(R.id.progress_view);
        webView = findViewById(R.id.etr_management_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for each new page before its scripts, which makes it the point at which the
                // session must be in place.
                super.onPageStarted(view, url, favicon);
                // The page reads window.authenticationInformation from its first script.
                if (presenter != null) {
                    presenter.onDocumentStart(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true means handleNonHttpLink took the link and the WebView does not load it.
                return IntentUtils.handleNonHttpLink(view.getContext(), url);
            }
        });
        webView.addJavascriptInterface(new JsInterface(), "android");

        // A new presenter is injected with every activity, so it loads the page on this attach.
        presenter.attachView(this, startOptions);
    }

    @Override
    protected void onDestroyInSession() {
        // The order matters. Callbacks and the bridge are cut off first, so nothing reaches the
        // presenter after it is detached and destroyed.
        webView.setWebViewClient(new WebViewClient());
        webView.removeJavascriptInterface("android");
        presenter.detachView(this);
        presenter.onDestroy();
        super.onDestroyInSession();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItemButton button = menuItems.get(i);
            // Page buttons get orders 0 to n-1, matching their list positions, and all are shown
            // as action icons.
            menu.add(Menu.NONE, button.idRes, i, button.titleResId)
                    .setIcon(button.iconResId)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (isCancelButtonVisible) {
            // The cancel item takes order n, right after the page's buttons, so it can never match
            // a list index.
            menu.add(Menu.NONE, R.id.etr_management_cancel, menuItems.size(), R.string.cancel)
                    .setIcon(R.drawable.ic_clear_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up behaves like back, so it walks the page history first before closing the screen.
            onBackPressed();
            return true;
        }
        if (id == R.id.etr_management_cancel) {
            presenter.onCancelButtonClicked();
            return true;
        }
        // The page's buttons are added in list order, so the item's order finds the button even
        // when two of them share a view id.
        int index = item.getOrder();
        // Example: with buttons at positions 0 and 1, cancel has order 2 and is already handled
        // above. An item from a replaced list fails the id check.
        if (index < menuItems.size() && menuItems.get(index).idRes == id) {
            // The page is told which of its buttons was pressed, by the id it sent.
            evaluateJavascript(String.format(Locale.US, "window.navBarButtonClicked(%d);", menuItems.get(index).buttonId));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no page history left, the activity finishes without setting a result, so the
            // caller sees RESULT_CANCELED.
            super.onBackPressed();
        }
    }

    @Override
    public void loadHomePage(String url) {
        Timber.d("Loading ETR management page %s", url);
        webView.loadUrl(url);
    }

    @Override
    public void unblockUi() {
        progressView.setVisibility(View.GONE);
        // Restores touch input that blockUi turned off on this window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void blockUi() {
        progressView.setVisibility(View.VISIBLE);
        // The whole window ignores touches while the progress view is shown, until unblockUi
        // clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void finishFlowOnSuccess(Trip segmentAddedTrip) {
        // A trip with a destination builds its start options from the whole trip. Otherwise only
        // the trip id and title are used.
        TripDetailsFragment.StartOptions options = segmentAddedTrip.getToLocation() != null
                ? TripDetailsFragment.generateStartOptions(this, segmentAddedTrip, null)
                : TripDetailsFragment.generateStartOptions(segmentAddedTrip.getTripId(), segmentAddedTrip.getTitle(), null, null);
        Intent result = new Intent();
        result.putExtra(CREATED_TRIP_INFO_LIGHT, options);
        // The caller finds the options under CREATED_TRIP_INFO_LIGHT alongside RESULT_OK.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void finishFlowOnError() {
        showErrorAndFinish(R.string.error_general);
    }

    @Override
    public void finishFlowOnLoadError() {
        showErrorAndFinish(R.string.web_etr_error_loading);
    }

    @Override
    public void finishFlowOnDeleteLastSegment(String tripId) {
        Timber.d("Last segment of trip %s deleted", tripId);
        // Only a result code, with no data: the caller already knows the trip id it passed in.
        setResult(RESULT_LAST_SEGMENT_DELETED);
        finish();
    }

    @Override
    public void setToolbarTitle(String toolbarTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(toolbarTitle);
        }
    }

    @Override
    public void toggleCancelButtonVisibility(boolean enableCloseButton) {
        isCancelButtonVisible = enableCloseButton;
        // invalidateOptionsMenu rebuilds the menu, so onCreateOptionsMenu adds or leaves out the
        // cancel item.
        invalidateOptionsMenu();
    }

    @Override
    public void evaluateJavascript(String js) {
        webView.evaluateJavascript(js, null);
    }

    @Override
    public void showMenuItems(List<MenuItemButton> menuItems) {
        // A copy, since the presenter keeps changing its own list.
        this.menuItems.clear();
        // The list is copied into this activity's own list, because the presenter keeps changing
        // its own.
        this.menuItems.addAll(menuItems);
        invalidateOptionsMenu();
    }

    @Override
    public void onStartDirections(String coordinates) {
        // The page's coordinate string is passed on unchanged.
        IntentUtils.viewDirectionsOnMap(this, null, coordinates);
    }

    private void showErrorAndFinish(int messageResId) {
        // The progress view is hidden and touches restored before the dialog shows.
        unblockUi();
        // The result is set before the dialog is shown, so the screen ends with RESULT_CANCELED
        // whichever way it closes.
        setResult(RESULT_CANCELED);
        // The dialog is not cancelable, so only its OK button finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }

    private class JsInterface {
        @JavascriptInterface
        public void postMessage(String message) {
            // Called on a WebView thread; the presenter's view calls are made on the main thread.
            runOnUiThread(() -> {
                if (presenter != null) {
                    try {
                        // webView.getUrl() is read here on the main thread, as WebView calls
                        // require. That address lets the presenter tell its own pages from other
                        // sites.
                        presenter.onReceivedMessage(message, webView.getUrl());
                    } catch (RuntimeException e) {
                        // A message that fails to process is logged and dropped instead of
                        // crashing the app.
                        Timber.e(e, "Cannot process web integration message %s", message);
                    }
                }
            });
        }
    }
}
