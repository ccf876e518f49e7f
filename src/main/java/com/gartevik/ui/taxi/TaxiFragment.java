/*
 * Hosts the taxi booking web page in a WebView and serves as the view half of a presenter pair.
 * The presenter is attached in onStart and detached in onStop. Between those calls, a
 * WebViewClient reports page starts, finishes and load errors to it. The page posts messages back
 * through a JavaScript bridge, and the presenter drives the screen through progress, error, page
 * and booking-finished calls. The client and the bridge share the URL of the page being loaded.
 * Start options come from the arguments set by newInstance, and the dismissible flag survives
 * state saves.
 */
package com.gartevik.ui.taxi;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.common.ErrorMessage;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.common.WrongHostException;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.MainHost;
import com.gartevik.ui.base.BaseFragment;
import com.gartevik.ui.base.OnBackPressedListener;
import com.gartevik.util.IntentUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import timber.log.Timber;

public class TaxiFragment extends BaseFragment implements TaxiMvpView, OnBackPressedListener {

    /**
     * Tint behind the spinner when progress is shown over a page that stays visible.
     */
    private static final int OVERLAY_BACKGROUND_COLOR = 0x99424242;
    private static final int TITLE_RES_ID = R.string.taxi_title;
    private static final String START_OPTIONS_KEY = "START_OPTIONS";
    private static final String CAN_BE_DISMISSED_KEY = "CAN_BE_DISMISSED";

    private WebView taxiView;
    private View progressView;
    private View errorView;
    /**
     * Written on the UI thread by the client and read by the JavaScript bridge, whose calls arrive
     * on a WebView thread, hence volatile. It is null before the first page starts and after a
     * page error.
     */
    private volatile String currentPageUrl;
    private StartOptionsTaxiCar taxiFlowStartOptions;
    /**
     * Becomes true only after the booking-added snackbar is dismissed, and is kept across
     * recreation through onSaveInstanceState.
     */
    private boolean canBeDismissed;
    private MainHost mainHost;

    @Inject
    TaxiPresenter taxiPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taxi, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // A host that does not implement MainHost fails here at once with a descriptive
            // exception.
            mainHost = (MainHost) getActivity();
        } catch (ClassCastException e) {
            throw new WrongHostException("Hosting activity should implement " +
                    MainHost.class.getName(), e);
        }

        // Set by newInstance. A fragment created without these arguments has none, and this call
        // throws.
        taxiFlowStartOptions = getArguments().getParcelable(START_OPTIONS_KEY);

        // Only the dismissible flag is restored; the start options are re-read from the arguments
        // every time.
        if (savedInstanceState != null) {
            canBeDismissed = savedInstanceState.getBoolean(CAN_BE_DISMISSED_KEY, false);
        }

        setHasOptionsMenu(true);

        // Injects from the user component only when nothing has set the presenter yet, so a second
        // view creation keeps the same presenter.
        if (taxiPresenter == null) {
            GarteVikApp.get(requireActivity())
                    .getUserComponent()
                    .inject(this);
        }

        taxiView = view.findViewById(R.id.taxi_view);
        WebSettings settings = taxiView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        progressView = view.findViewById(R.id.progress_view);
        errorView = view.findViewById(R.id.error_view);
        // The error view's refresh button and the menu's refresh item both lead to the same
        // presenter call.
        view.findViewById(R.id.refresh).setOnClickListener(v -> taxiPresenter.notifyRefreshClicked());

        // The page calls window.android.postMessage; each message goes to the presenter with the
        // address of the page shown, and only the taxi booking site's are handled.
        taxiView.addJavascriptInterface(new JsInterface(), "android");
    }

    @Override
    protected ScreenView onProvideScreenView() {
        return new SimpleScreenView("Transfer");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_taxi_booking, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.refresh) {
            taxiPresenter.notifyRefreshClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        taxiView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        taxiView.onResume();
        showToolbar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startTiming();
            trackScreenView(onProvideScreenView());
            showToolbar();
        }
    }

    @Override
    public boolean onHandleBackPress() {
        // Back steps through the page's own history first. Returning false lets the host handle
        // back when there is no history left.
        if (taxiView != null && taxiView.canGoBack()) {
            taxiView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is replaced on each start and removed on stop, so page callbacks reach the
        // presenter only while it is attached.
        taxiView.setWebViewClient(new WebViewClient() {

            boolean hasPageError;
            boolean clearHistoryRequested;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; IntentUtils
                // decides which links that applies to.
                return IntentUtils.handleNonHttpLink(view.getContext(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded for matching later errors and for tagging bridge messages; a new page
                // also clears the error state.
                currentPageUrl = url;
                hasPageError = false;
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only errors for the current page count; failing sub-resources are ignored. If no
                // page has started yet, currentPageUrl is null and the error is ignored.
                if (currentPageUrl != null && failingUrl.contains(currentPageUrl)) {
                    // Clearing the URL means further failures for the same page are not reported
                    // twice. For example, if the page started at A and a sub-request fails at A
                    // plus a query string, the contains test matches and the failure counts once.
                    currentPageUrl = null;
                    hasPageError = true;
                    taxiPresenter.notifyPageLoadErrorOccurred();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL error is never bypassed: the load is cancelled and the presenter treats
                // it as an ordinary load error.
                handler.cancel();
                taxiPresenter.notifyPageLoadErrorOccurred();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The presenter receives every finished URL, including those that follow an error.
                taxiPresenter.onPageFinished(url);
            }
        });
        // Attached after the client is set, so any load the presenter starts is already observed.
        taxiPresenter.attachView(this, taxiFlowStartOptions);
    }

    @Override
    public void onStop() {
        taxiView.setWebViewClient(null);
        taxiPresenter.detachView(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mainHost = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CAN_BE_DISMISSED_KEY, canBeDismissed);
    }

    @Override
    public void showTaxiView() {
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        taxiView.setVisibility(View.VISIBLE);
    }

    public boolean canBeDismissed() {
        return canBeDismissed;
    }

    @Override
    public void showProgress(boolean cancelable) {
        if (!cancelable) {
            errorView.setVisibility(View.GONE);
            taxiView.setVisibility(View.GONE);
            progressView.setBackground(null);
        } else {
            progressView.setBackgroundColor(OVERLAY_BACKGROUND_COLOR);
        }
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPageLoadErrorView() {
        errorView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        taxiView.setVisibility(View.GONE);
    }

    @Override
    public void startBookingProcess(String taxiUrl) {
        // Full-screen progress comes first; the presenter learns through onPageFinished when the
        // page has loaded.
        showProgress(false);
        taxiView.loadUrl(taxiUrl);
    }

    @Override
    public void showImportTripError(ErrorMessage error) {
        progressView.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Cannot be cancelled by touch or back. Only OK closes it, and OK does nothing else.
        builder.setCancelable(false);
        builder.setMessage(error.getMessage());
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    @Override
    public void onBookingFinished(Trip updatedTrip, String taxiBookingId) {
        progressView.setVisibility(View.GONE);

        // Without a view, no snackbar is shown, so the navigation never happens and canBeDismissed
        // stays false.
        if (getView() != null) {
            Snackbar snackbar = Snackbar.make(progressView, R.string.taxi_info_bookingAdded, Snackbar.LENGTH_SHORT);
            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    // The callback removes itself so it runs only once. After that the fragment
                    // may be dismissed, and the host moves on with the updated trip and booking
                    // id.
                    snackbar.removeCallback(this);
                    canBeDismissed = true;

                    MainActivity mainActivity = (MainActivity) TaxiFragment.this.getActivity();
                    // getActivity returns null if the fragment was detached before the snackbar
                    // closed.
                    if (mainActivity != null) {
                        mainActivity.navigateAfterTaxiBooking(updatedTrip, taxiBookingId);
                    }
                }
            });
            snackbar.show();
        }
    }

    private void showToolbar() {
        // mainHost is null once the view is destroyed, so no toolbar is set up then.
        if (mainHost != null) {
            mainHost.setupToolbarForFragment(getView().findViewById(R.id.toolbar), this);
        }
    }

    /**
     * The only path by which start options reach onViewCreated; stored as a Parcelable argument,
     * they survive recreation.
     */
    public static TaxiFragment newInstance(StartOptionsTaxiCar taxiFlowStartOptions) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(START_OPTIONS_KEY, taxiFlowStartOptions);
        TaxiFragment fragment = new TaxiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getActionBarTitle() {
        return TITLE_RES_ID;
    }

    @Override
    public void evaluateJavascript(String script) {
        // Runs the script in the current page and discards any result.
        taxiView.evaluateJavascript(script, null);
    }

    private class JsInterface {
        @JavascriptInterface
        public void postMessage(String message, String href) {
            Timber.d("Received message %s from %s", message, href);
            taxiPresenter.processFlowMessage(message, currentPageUrl);
        }
    }
}
