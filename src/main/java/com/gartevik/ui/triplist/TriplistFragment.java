/*
 * Shows the user's trips in a RecyclerView inside a swipe-to-refresh container and acts as the
 * view side of an MVP pair with TriplistPresenter. The presenter comes from a loader started in
 * onActivityCreated after injection, so it can arrive after onStart. isLateAttach and the
 * pendingOneShotTasks queue hold back attaching, and any queued UI work, until the presenter
 * exists and the fragment is started. The presenter pushes items, progress, errors, consent and
 * interstitial requests back through TriplistMvpView, while adapter clicks and the host's add-trip
 * menu become presenter calls or activity launches. The host activity must implement both
 * FloatingErrorPanel and MainHost.
 */
package com.gartevik.ui.triplist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appnexus.opensdk.InterstitialAdView;
import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.ads.XandrAd;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.analytics.screens.TriplistScreenView;
import com.gartevik.common.ErrorMessage;
import com.gartevik.common.WrongHostException;
import com.gartevik.inject.module.FragmentModule;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.MainHost;
import com.gartevik.ui.addtrip.AddTripActivity;
import com.gartevik.ui.base.BaseFragment;
import com.gartevik.ui.base.FloatingErrorPanel;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.covid19.Covid19Activity;
import com.gartevik.ui.covid19.StartOptionsCovid19;
import com.gartevik.ui.etrmgmt.EtrManagementActivity;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.gartevik.usecases.OneTrustConsentManager;
import com.gartevik.util.DevCenter;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;

import dagger.Lazy;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

import timber.log.Timber;

public class TriplistFragment extends BaseFragment implements TriplistMvpView,
        SwipeRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<TriplistPresenter>,
        TriplistAdapter.OnTriplistItemClickListener,
        MainHost.AddTripMenuItemClickListener {

    /**
     * Returned by getActionBarTitle for the host's action bar.
     */
    private static final int TITLE_RES_ID = R.string.triplist_title;

    /**
     * Derived from the class's simple name via StringUtils.hashCode, so every instance of this
     * fragment passes the same ID to initLoader and the LoaderManager hands back the existing
     * presenter loader instead of starting another.
     */
    private static final int LOADER_ID = StringUtils.hashCode(TriplistFragment.class.getSimpleName());

    /**
     * Not read here directly; it is handed to PresenterLoaderV4 in onCreateLoader, and the
     * fragment only uses the presenter that the loader delivers.
     */
    @Inject
    Lazy<TriplistPresenter> triplistPresenterFactory;

    @Inject
    DevCenter devCenter;

    @Inject
    OneTrustConsentManager oneTrustConsentManager;

    /**
     * Null until onLoadFinished delivers it and again after onLoaderReset; onStart, onStop,
     * refreshTriplist and the consent listener check for null before using it.
     */
    private TriplistPresenter triplistPresenter;

    /**
     * Same object as the host activity, cast in onCreateView and set to null in onDestroyView, so
     * showError checks it first.
     */
    private FloatingErrorPanel errorPanel;

    private ProgressBar waitingContentProgress;

    private ProgressBar indeterminateProgress;

    private SwipeRefreshLayout contentView;

    private RecyclerView triplistView;

    /**
     * Created with the fragment and kept across view recreation; onDestroyView only detaches it
     * from the RecyclerView.
     */
    private TriplistAdapter triplistAdapter = new TriplistAdapter();

    private MainHost mainHost;

    /**
     * Counts the inserts caused by one setItems call so that showItems can scroll to a single
     * newly added trip.
     */
    private final TripsAdapterDataObserver tripsAdapterDataObserver = new TripsAdapterDataObserver();

    /**
     * UI work that must wait for an attached presenter; doPresenterAttach runs and removes each
     * entry in FIFO order, and each entry runs once.
     */
    private final Queue<Runnable> pendingOneShotTasks = new LinkedList<>();

    /**
     * Set by onStart when the presenter has not been delivered yet, so that onLoadFinished does
     * the attach instead.
     */
    private boolean isLateAttach = false;

    /**
     * Set in onActivityResult when a trip was imported or created; onResume turns it into one
     * implicit refresh and clears it.
     */
    private boolean newTripWasAdded;

    public TriplistFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked at creation so a host of the wrong type fails here rather than at the casts in
        // onCreateView.
        if (!(getActivity() instanceof FloatingErrorPanel)) {
            throw new WrongHostException("Base activity should implement " + FloatingErrorPanel.class.getName());
        }
        if (!(getActivity() instanceof MainHost)) {
            throw new WrongHostException("Base activity should implement " + MainHost.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        errorPanel = (FloatingErrorPanel) getActivity();
        mainHost = (MainHost) getActivity();
        View view = inflater.inflate(R.layout.fragment_triplist, container, false);

        triplistView = (RecyclerView) view.findViewById(R.id.triplist_recycler_view);
        waitingContentProgress = (ProgressBar) view.findViewById(R.id.progress_waiting_content);
        indeterminateProgress = (ProgressBar) view.findViewById(R.id.progress_bar_indeterminate);

        contentView = (SwipeRefreshLayout) view.findViewById(R.id.content_container);
        contentView.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Change animations are turned off so rows updated by setItems rebind in place instead of
        // cross-fading.
        if (triplistView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) triplistView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        triplistView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));

        // The display width in pixels is passed to the adapter as the list width.
        Point size = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(size);

        triplistAdapter.setListWidthPx(size.x);

        triplistView.addItemDecoration(new TriplistItemDividerDecoration(ContextCompat.getDrawable(requireActivity(), R.drawable.separator_triplist)));
        triplistView.setAdapter(triplistAdapter);

        contentView.setOnRefreshListener(this);

        // One-shot argument: it is removed before launching so a recreated view does not open
        // AddTripActivity again, and request code 0 sends the result through the import branch of
        // onActivityResult.
        if (getArguments() != null && getArguments().containsKey("navigate_to_add_trip")) {
            getArguments().remove("navigate_to_add_trip");
            Intent addTripIntent = new Intent(getActivity(), AddTripActivity.class);
            addTripIntent.putExtra("navigate_to_add_trip", true);
            startActivityForResult(addTripIntent, 0);
        }
    }

    @Override
    protected ScreenView onProvideScreenView() {
        return new TriplistScreenView();
    }

    // Enable injection of mvp dependencies.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before initLoader because onCreateLoader reads
        // triplistPresenterFactory.
        GarteVikApp.get(requireActivity())
                .getUserComponent()
                .fragmentComponentBuilder()
                .fragmentScopeModule(new FragmentModule(requireActivity()))
                .build()
                .inject(this);

        // If a loader with LOADER_ID already exists, initLoader reuses it and reports its
        // presenter through onLoadFinished instead of creating a new one.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts: request code 0 comes from the AddTripActivity launches and 1 is
        // read as a created trip, so for example (1, RESULT_OK) reads CREATED_TRIP_INFO_LIGHT.
        boolean importTripSuccess = requestCode == 0 && resultCode == Activity.RESULT_OK;
        boolean isETR = requestCode == 1 && resultCode == Activity.RESULT_OK;

        newTripWasAdded = importTripSuccess || isETR;
        if (newTripWasAdded) {
            TripDetailsFragment.StartOptions startOptions = null;
            if (importTripSuccess) {
                startOptions = data.getParcelableExtra("IMPORTED_TRIP_INFO_LIGHT");
            } else if (isETR) {
                startOptions = data.getParcelableExtra("CREATED_TRIP_INFO_LIGHT");
            }

            // If the extra is absent no details screen opens, but newTripWasAdded stays true and
            // onResume still refreshes.
            if (startOptions != null) {
                mainHost.displayTripDetailsScreen(startOptions, null);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no presenter yet, attaching is left to onLoadFinished.
        if (triplistPresenter != null) {
            doPresenterAttach();
        } else {
            isLateAttach = true;
        }
    }

    /**
     * The view is attached before the queue is drained so that queued tasks calling the presenter
     * or showing snackbars run against an attached view; tasks added while draining also run in
     * this loop.
     */
    private void doPresenterAttach() {
        triplistPresenter.attachView(TriplistFragment.this);

        while (!pendingOneShotTasks.isEmpty()) {
            Runnable task = pendingOneShotTasks.poll();
            task.run();
        }
    }

    @Override
    public void onStop() {
        if (triplistPresenter != null) {
            triplistPresenter.detachView(this);
        }

        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer and click listener are registered only while resumed, and onPause removes
        // both.
        triplistAdapter.registerAdapterDataObserver(tripsAdapterDataObserver);
        triplistAdapter.setOnTriplistItemClickListener(TriplistFragment.this);
        if (newTripWasAdded) {
            // IMPLICIT shows the thin indeterminate bar rather than the swipe spinner, see
            // showTripsRefreshing.
            triplistPresenter.refreshTrips(ProgressType.IMPLICIT);
            newTripWasAdded = false;
        }

        mainHost.setAddTripMenuItemClickListener(this);

        showToolbar();
    }

    @Override
    public void onPause() {
        triplistAdapter.unregisterAdapterDataObserver(tripsAdapterDataObserver);
        triplistAdapter.setOnTriplistItemClickListener(null);

        mainHost.setAddTripMenuItemClickListener(null);

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The adapter lives in a field beyond the view, so it is detached from the RecyclerView
        // being destroyed.
        triplistView.setAdapter(null);
        errorPanel.hideErrorPanelImmediately();
        errorPanel = null;
        mainHost = null;
        super.onDestroyView();
    }

    // TriplistMvpView contract

    @Override
    public void showItems(List<TriplistItem<?>> items) {
        ViewUtils.safeHide(waitingContentProgress);

        // Captured before content is made visible so notifyScreenReady fires only on the first
        // showItems after the content was hidden.
        boolean contentWasHidden = !(contentView.getVisibility() == View.VISIBLE);
        if (!(contentView.getVisibility() == View.VISIBLE)) {
            contentView.setVisibility(View.VISIBLE);
        }

        // Counters are reset before setItems so only the inserts from this update decide whether
        // to scroll.
        tripsAdapterDataObserver.startListeningForUpdates();
        triplistAdapter.setDevCenter(devCenter);
        triplistAdapter.setItems(items);
        tripsAdapterDataObserver.scrollToInsertedPositionIfNeeded();

        if (contentWasHidden) {
            triplistPresenter.notifyScreenReady();
        }

        showAddTripButton();
    }

    private void showAddTripButton() {
        mainHost.showAddTripMenuButton(true);
    }

    private void showToolbar() {
        mainHost.setupToolbarForFragment((Toolbar) getView().findViewById(R.id.toolbar), this);
    }

    @Override
    public void showTripsRefreshing(boolean showLoading, ProgressType progressType) {
        // EXPLICIT drives the swipe spinner and IMPLICIT the indeterminate bar, which is hidden
        // with INVISIBLE and so keeps its layout space; a null type only logs.
        if (showLoading) {
            if (progressType == ProgressType.EXPLICIT) {
                if (!contentView.isRefreshing()) {
                    contentView.setRefreshing(true);
                }
            } else if (progressType == ProgressType.IMPLICIT) {
                indeterminateProgress.setVisibility(View.VISIBLE);
            } else {
                Timber.d("showLoading=true, progressType=null => doing nothing");
            }
        } else {
            if (progressType == ProgressType.EXPLICIT) {
                if (contentView.isRefreshing()) {
                    contentView.setRefreshing(false);
                }
            } else if (progressType == ProgressType.IMPLICIT) {
                indeterminateProgress.setVisibility(View.INVISIBLE);
            } else {
                Timber.d("showLoading=false, progressType=null => doing nothing");
            }
        }
    }

    @Override
    public void showError(ErrorMessage errorMessage, ProgressType progressType) {
        // The matching progress indicator is stopped before the error shows, so a failed refresh
        // does not leave a spinner running.
        showTripsRefreshing(false, progressType);

        if (errorPanel != null) {
            errorPanel.showErrorPanel(errorMessage);
        }
    }

    @Override
    public void showNoPastTrips(boolean isNoPastTrips) {
        if (isNoPastTrips) {
            Snackbar.make(contentView, R.string.triplist_no_past_trips_message, Snackbar.LENGTH_SHORT).show();
        }
        // The past-trips button stays enabled only while past trips may still exist.
        triplistAdapter.setPastTripsButtonEnabled(!isNoPastTrips);
    }

    @Override
    public void showConsentBanner() {
        FragmentActivity activity = requireActivity();
        // The consent banner is shown with an AppCompatActivity, so any other host fails here with
        // a clear message.
        if (!(activity instanceof AppCompatActivity)) {
            throw new ClassCastException("Activity should be an instance of AppCompatActivity for OneTrust SDK");
        }

        // A new listener is added on each call; when consent changes it asks the presenter to add
        // an advertisement, or queues that call until the next presenter attach if no presenter is
        // there yet.
        oneTrustConsentManager.addOnConsentUpdatedListener(new OneTrustConsentManager.OnConsentUpdatedListener() {
            @Override
            public void onConsentUpdated() {
                if (triplistPresenter != null) {
                    triplistPresenter.addAdvertisement();
                } else {
                    pendingOneShotTasks.add(() -> triplistPresenter.addAdvertisement());
                }
            }
        });

        oneTrustConsentManager.showBanner((AppCompatActivity) activity);
    }

    @Override
    public void showInterstitial(XandrAd ad) {
        // The interstitial is shown only if no app-rating dialog appeared in this run and
        // MainActivity allows it; otherwise the ad is destroyed, so each XandrAd is either shown
        // or released.
        if (!GarteVikApp.get(requireActivity()).wasAppRatingDialogShownInThisRun() &&
                ((MainActivity)requireActivity()).canShowInterstitialAd()) {
            InterstitialAdView interstitialAdView = (InterstitialAdView) ad.getAd();
            interstitialAdView.setCloseButtonDelay(0);
            interstitialAdView.showWithAutoDismissDelay(7);
            interstitialAdView.setDismissOnClick(true);
            Timber.d("TriplistFragment: showInterstitialAd ");
            triplistPresenter.interstitialShown(ad);
        } else {
            ad.getAd().destroy();
        }
    }

    @Override
    public void onRefresh() {
        triplistPresenter.refreshTrips(ProgressType.EXPLICIT);
    }

    @Override
    @NonNull
    public Loader<TriplistPresenter> onCreateLoader(int id, Bundle args) {
        // PresenterLoaderV4 gets the lazy factory rather than a presenter instance.
        return new PresenterLoaderV4<>(requireActivity(), triplistPresenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<TriplistPresenter> loader, TriplistPresenter data) {
        this.triplistPresenter = data;
        // onStart already ran without a presenter, so the deferred attach happens now and the flag
        // is cleared.
        if (isLateAttach) {
            doPresenterAttach();
            isLateAttach = false;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<TriplistPresenter> loader) {
        // The loader is going away, so its presenter is destroyed and the field cleared; the null
        // checks elsewhere rely on this.
        triplistPresenter.onDestroy();
        triplistPresenter = null;
    }

    @Override
    public void onTripClicked(Trip trip, View view) {
        Timber.d("Registered click on the trip with ID = %s and title = %s", trip.getTripId(), trip.getTitle());

        // Prefix plus trip ID gives each trip image its own shared-element name, which is also
        // passed on in the start options.
        view.setTransitionName(getString(R.string.tripdetails_image_transition_name) + trip.getTripId());
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setLegacyVisibilityHandlingEnabled(true);
        }

        // The view's tag is cast to String, so the adapter has to put a String or null there.
        final TripDetailsFragment.StartOptions startOptions = TripDetailsFragment.generateStartOptions(
                trip.getTripId(),
                trip.getTitle(),
                (String) view.getTag(),
                view.getTransitionName());
        mainHost.displayTripDetailsScreen(startOptions, view);
    }

    @Override
    public void onShowPastTripsClicked() {
        // Loads every trip, then records the click as an analytics event.
        triplistPresenter.loadAllTrips();
        triplistPresenter.submitLoadPastTripsClickedEvent();
    }

    @Override
    public void onCovid19Clicked() {
        Covid19Activity.start(requireActivity(), new StartOptionsCovid19(StartOptionsCovid19.TouchPoint.TRIP_LIST, null));
    }

    @Override
    public void onEmailParserClicked() {
        copyEmailParserAddressToClipboard();
    }

    private void copyEmailParserAddressToClipboard() {
        StringUtils.copyToClipboard(requireActivity(), "GarteVik parser email",
                getString(R.string.triplist_forward_email_address));
        Snackbar.make(contentView, R.string.triplist_parser_email_copied,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCreateTripClicked() {
        // The add-trip menu is closed first because these clicks come from it, while the
        // welcome-card paths below open the same screens without closing it.
        mainHost.closeAddTripMenu(false);
        addTripManually();
    }

    @Override
    public void onAddTripByReservationNumberClicked() {
        mainHost.closeAddTripMenu(false);
        addTripWithReservationNumber();
    }

    @Override
    public void onWelcomeCardAddTripManuallyClicked() {
        addTripManually();
    }

    @Override
    public void onWelcomeCardAddTripWithResNbClicked() {
        addTripWithReservationNumber();
    }

    private void addTripManually() {
        EtrManagementActivity.startForCreateTripResult(requireActivity(), this);
    }

    private void addTripWithReservationNumber() {
        Intent addTripByResNbIntent = new Intent(requireActivity(), AddTripActivity.class);
        // Request code 0 routes the result to the import branch of onActivityResult.
        startActivityForResult(addTripByResNbIntent, 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, the fragment detaches from the presenter; when shown again it re-attaches
        // (running queued tasks), tracks the screen view and restores the toolbar.
        if (hidden) {
            triplistPresenter.detachView(this);
            mainHost.hideAddTripMenuButton(false);
        } else {
            doPresenterAttach();
            trackScreenView(onProvideScreenView());
            showToolbar();
            // The add button comes back only once content is visible, that is after showItems has
            // run.
            if (contentView.getVisibility() == View.VISIBLE) {
                mainHost.showAddTripMenuButton(true);
            } else {
                mainHost.hideAddTripMenuButton(false);
            }
        }
    }

    public void refreshTriplist() {
        // Without a presenter the call does nothing.
        if (triplistPresenter != null) {
            triplistPresenter.refreshTriplistAfterMultipaxRemoval();
        }
    }

    public void addShowTripDeletedTask() {
        // The snackbar is deferred until the next presenter attach, which happens in onStart,
        // onLoadFinished or when the fragment is shown again.
        pendingOneShotTasks.add(() -> Snackbar.make(contentView, R.string.remove_trip_success, Snackbar.LENGTH_SHORT).show());
    }

    public void addShowTripUngroupedTask() {
        pendingOneShotTasks.add(() -> Snackbar.make(contentView, R.string.unmerge_trip_success, Snackbar.LENGTH_SHORT).show());
    }

    @Override
    public int getActionBarTitle() {
        return TITLE_RES_ID;
    }

    /**
     * Between startListeningForUpdates and scrollToInsertedPositionIfNeeded it records how many
     * insert calls arrived and, if the last one added exactly one item, its position.
     */
    private final class TripsAdapterDataObserver extends RecyclerView.AdapterDataObserver {
        private int positionToScroll;
        private int insertCallsCount;

        void startListeningForUpdates() {
            insertCallsCount = 0;
            positionToScroll = -1;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Only the UI thread may update these plain counters, which
            // scrollToInsertedPositionIfNeeded reads on that thread.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                throw new RuntimeException("This listener expects to receive updates on UI thread");
            }

            positionToScroll = checkShouldScrollToPosition(positionStart, itemCount);
            insertCallsCount++;
        }

        void scrollToInsertedPositionIfNeeded() {
            // Example: setItems inserts one trip at position 3, giving positionToScroll 3 and one
            // call, so a scroll is posted; two single inserts give two calls and one insert of two
            // items gives -1, and both skip scrolling.
            if (positionToScroll != -1 && insertCallsCount == 1) {
                // Posted so the check runs after layout reflects the insert; the view, adapter and
                // bounds are checked again because the view may be gone by then.
                triplistView.post(() -> {
                    if (triplistView != null && positionToScroll >= 0 && triplistAdapter != null && triplistAdapter.getItemCount() > positionToScroll) {
                        if (triplistView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager lm = (LinearLayoutManager) triplistView.getLayoutManager();
                            // Scroll only to a single inserted trip that is not fully visible
                            if (positionToScroll < lm.findFirstCompletelyVisibleItemPosition() || positionToScroll > lm.findLastCompletelyVisibleItemPosition()) {
                                // Only trip rows trigger the scroll, not ads or cards.
                                if (triplistAdapter.getItemViewType(positionToScroll) == TriplistItem.TRIP_VIEW_TYPE) {
                                    triplistView.smoothScrollToPosition(positionToScroll);
                                }
                            }
                        }
                    }
                });
            }
        }

        private int checkShouldScrollToPosition(int positionStart, int itemCount) {
            if (itemCount == 1) {
                return positionStart;
            } else {
                return -1;
            }
        }
    }
}
