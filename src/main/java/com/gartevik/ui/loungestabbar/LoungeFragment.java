/*
 * Shows the lounges web page inside the tab and switches among page, progress and error views as
 * the presenter directs. The WebView client reports finished pages and main-frame errors back to
 * the presenter, which decides what the user sees. When the fragment is recreated, the saved
 * WebView state is restored and the presenter is told so, which spares a reload. Back presses walk
 * the WebView's history before leaving the tab.
 */
package com.gartevik.ui.loungestabbar;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.analytics.screens.Screens;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.ui.MainHost;
import com.gartevik.ui.base.BaseFragment;
import com.gartevik.ui.base.OnBackPressedListener;
import com.gartevik.util.IntentUtils;

import javax.inject.Inject;

/**
 * The lounges tab of the main screen: the lounge web page in a WebView. The presenter is attached
 * in onStart and detached in onStop.
 */
public class LoungeFragment extends BaseFragment implements LoungeMvpView, OnBackPressedListener {

    /**
     * Bundle key written only when the WebView actually saved its state.
     */
    private static final String HISTORY_EXISTS_TAG = "HISTORY_EXISTS";

    @Inject
    LoungePresenter presenter;

    private WebView loungeView;
    private View errorView;
    private View progressView;
    private boolean isHistoryExists;
    /**
     * Created with the fragment and reused across start/stop cycles, so its flags survive while
     * the view is detached; it reads presenter when a callback fires, not at construction.
     */
    private final LoungeWebViewClient loungeViewClient = new LoungeWebViewClient();

    public LoungeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onStart, which calls the injected presenter.
        GarteVikApp.get(requireActivity()).getUserComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lounge, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        loungeView = view.findViewById(R.id.lounge_view);
        loungeView.getSettings().setJavaScriptEnabled(true);
        loungeView.getSettings().setDomStorageEnabled(true);

        errorView = view.findViewById(R.id.error_view);
        errorView.findViewById(R.id.refresh).setOnClickListener(v -> presenter.reload());
        progressView = view.findViewById(R.id.progress_view);

        // The flag is present only if saveState returned a list at save time. Example: a first
        // visit has no bundle, so isHistoryExists is false and the presenter loads the page.
        if (savedInstanceState != null && savedInstanceState.getBoolean(HISTORY_EXISTS_TAG, false)) {
            loungeView.restoreState(savedInstanceState);
            isHistoryExists = true;
        } else {
            isHistoryExists = false;
        }
    }

    @Override
    protected ScreenView onProvideScreenView() {
        return new SimpleScreenView(Screens.LOUNGE_BOOKING);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again on every start because onStop clears it.
        loungeView.setWebViewClient(loungeViewClient);
        presenter.attachView(this, isHistoryExists);
    }

    @Override
    public void onStop() {
        // Removed before detaching so no page callback reaches the presenter while this view is
        // not attached.
        loungeView.setWebViewClient(null);
        presenter.detachView(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        showToolbar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing tab fragments does not pass through onResume, so screen timing, the
        // screen view and the toolbar are redone here when the tab becomes visible.
        if (!hidden) {
            startTiming();
            trackScreenView(onProvideScreenView());
            showToolbar();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // WebView.saveState returns null when there is nothing to save, and in that case no flag
        // is written.
        if (loungeView != null && loungeView.saveState(outState) != null) {
            outState.putBoolean(HISTORY_EXISTS_TAG, true);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_lounge, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            presenter.reload();
            return true;
        }
        return false;
    }

    @Override
    public void loadUrl(String url) {
        // Marks the load as a fresh one. Once it finishes without error, the client wipes the back
        // history, so Back cannot return to pages from before the reload.
        loungeViewClient.clearHistoryRequested = true;
        loungeView.loadUrl(url);
    }

    @Override
    public void showContentView() {
        loungeView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showProgressView() {
        loungeView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        loungeView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.web_lounge_title;
    }

    @Override
    public boolean onHandleBackPress() {
        // Consumes the press only when the WebView has a page to go back to.
        if (loungeView != null && loungeView.canGoBack()) {
            loungeView.goBack();
            return true;
        }
        return false;
    }

    private void showToolbar() {
        if (getActivity() instanceof MainHost && getView() != null) {
            ((MainHost) getActivity()).setupToolbarForFragment((Toolbar) getView().findViewById(R.id.toolbar), this);
        }
    }

    private final class LoungeWebViewClient extends WebViewClient {
        boolean clearHistoryRequested;
        boolean hasPageError;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-http links go to IntentUtils; a true result means the app handled the link and
            // the WebView does not load it.
            return IntentUtils.handleNonHttpLink(view.getContext(), url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page starts clean, so an error from an earlier page cannot block this one's
            // success.
            hasPageError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also fires after a failed load; the flag keeps the error view from
            // being replaced by the content view.
            if (!hasPageError) {
                presenter.onPageLoaded();
                if (clearHistoryRequested) {
                    view.clearHistory();
                    clearHistoryRequested = false;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors for sub-resources such as images or scripts are ignored; only a failure of
            // the main document counts as a page error.
            if (request.isForMainFrame()) {
                hasPageError = true;
                presenter.onPageLoadError();
            }
        }
    }
}
