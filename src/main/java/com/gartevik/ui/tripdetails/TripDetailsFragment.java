/*
 * Shows one trip's details screen: a collapsing header image above a RecyclerView of segments,
 * recommendations and services, driven by a TripDetailsPresenter that a loader keeps alive across
 * configuration changes. The presenter calls back through the view methods (onShowTrip,
 * onShowError, the onAdd and add methods, the progress-dialog methods). Click and display
 * callbacks from the adapter go to the presenter for logic and tracking, or to the MainHost
 * activity for navigation. A shared-element enter transition is postponed until the header image
 * is about to draw, and any trip or error that arrives while it runs is parked and replayed when
 * it ends. StartOptions carries the trip id and one-shot flags, and is written back into the
 * fragment arguments whenever it changes so a recreated fragment sees the latest values.
 */
package com.gartevik.ui.tripdetails;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.ShareResultBroadcastReceiver;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.analytics.screens.TripScreenView;
import com.gartevik.calendar.AndroidCalendars;
import com.gartevik.common.AndroidPermissions;
import com.gartevik.common.ErrorMessage;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.common.WrongHostException;
import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.FlightStatusInfo;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.SegmentCompensation;
import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.network.model.common.TaxiReco;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.WeatherResult;
import com.gartevik.ui.MainHost;
import com.gartevik.ui.base.BaseFragment;
import com.gartevik.ui.base.MessageDialogFragment;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.boardingpass.BoardingPassActivity;
import com.gartevik.ui.etrmgmt.EtrManagementActivity;
import com.gartevik.ui.flightcheckin.FlightCheckinActivity;
import com.gartevik.ui.tripdetails.listeners.OnActivityRecoClickListener;
import com.gartevik.ui.tripdetails.listeners.OnAirHelpClickListener;
import com.gartevik.ui.tripdetails.listeners.OnAirHelpDisplayListener;
import com.gartevik.ui.tripdetails.listeners.OnBoardingPassClickListener;
import com.gartevik.ui.tripdetails.listeners.OnDirectionsClickListener;
import com.gartevik.ui.tripdetails.listeners.OnDiscoverClickListener;
import com.gartevik.ui.tripdetails.listeners.OnEditSegmentClickListener;
import com.gartevik.ui.tripdetails.listeners.OnFlightCheckinClickListener;
import com.gartevik.ui.tripdetails.listeners.OnLoungeRecoClickListener;
import com.gartevik.ui.tripdetails.listeners.OnParkingRecoClickListener;
import com.gartevik.ui.tripdetails.listeners.OnTaxiRecoClickListener;
import com.gartevik.ui.tripdetails.listeners.OnViewItemDisplayListener;
import com.gartevik.ui.triplist.ClosestToViewWidthImageMatchStrategy;
import com.gartevik.ui.tripungroup.TripUngroupActivity;
import com.gartevik.util.DevCenter;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ViewUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.DraweeTransition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;

import dagger.Lazy;

import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the MVP view for the trip presenter and as the single listener for every adapter
 * callback, app bar offset changes and RecyclerView child attach events. The presenter is only
 * usable after onLoadFinished has run, so callbacks that may arrive earlier check it for null.
 */
public class TripDetailsFragment extends BaseFragment implements TripDetailsMvpView,
        LoaderManager.LoaderCallbacks<TripDetailsPresenter>,
        SwipeRefreshLayout.OnRefreshListener, OnEditSegmentClickListener, OnFlightCheckinClickListener, OnDiscoverClickListener,
        OnDirectionsClickListener, OnTaxiRecoClickListener, OnActivityRecoClickListener, OnLoungeRecoClickListener,
        OnParkingRecoClickListener, OnAirHelpClickListener, OnAirHelpDisplayListener, OnViewItemDisplayListener, OnBoardingPassClickListener, AppBarLayout.OnOffsetChangedListener,
        RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Request code passed to requestPermissions for the calendar permissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQ_CODE_CALENDAR = 1000;

    /**
     * Fragment-manager tags used to show dialogs and, for the progress dialog, to find it again in
     * hideProgressDialog.
     */
    private static final String CONFIRM_DELETE_TRIP_DIALOG_TAG = "CONFIRM_DELETE_TRIP_DIALOG";
    private static final String ADD_TO_CALENDAR_DIALOG_TAG = "ADD_TO_CALENDAR_DIALOG";
    private static final String TRIP_PROGRESS_DIALOG_TAG = "TRIP_PROGRESS_DIALOG";

    /**
     * Loader id computed from the class's simple name rather than a literal, so the same id is
     * used by each initLoader call for this fragment class.
     */
    private static final int MAIN_LOADER_ID = StringUtils.hashCode(TripDetailsFragment.class.getSimpleName());

    private static final String START_OPTIONS_KEY = "START_OPTIONS";
    /**
     * Tag looked up in onShowError so that at most one error dialog is added at a time.
     */
    private static final String ERROR_DIALOG_TAG = "errorDialog";

    /**
     * Dagger Lazy provider handed to the loader, so the presenter is only built when the loader
     * asks for it and not at injection time.
     */
    @Inject
    Lazy<TripDetailsPresenter> presenterFactory;

    @Inject
    DevCenter devCenter;

    /**
     * Null until the loader delivers a presenter in onLoadFinished, and null again after
     * onLoaderReset.
     */
    private TripDetailsPresenter presenter;
    private SwipeRefreshLayout contentContainer;
    private RecyclerView productsView;
    private TripDetailsAdapter tripDetailsAdapter;
    /**
     * Told whether the add-segment button is visible, so item spacing can account for it.
     */
    private ProductsItemDecoration productItemDecoration;

    /**
     * Starts true and is false only while a share link is being generated, which greys out the
     * share menu item and blocks a second request.
     */
    private boolean isShareTripEnabled = true;
    /**
     * Stays false until the first trip is bound, which keeps the share, delete, calendar and
     * ungroup menu items hidden while nothing is shown.
     */
    private boolean isTripShown;
    private boolean isTripReadOnly;
    private boolean isTripEligibleForUngroup;

    /**
     * ENTER while the shared-element enter transition runs and null once it has finished;
     * onShowTrip and onShowError read it to decide whether to defer.
     */
    private SharedTransitionTypeOngoing sharedTransitionTypeOngoing;
    /**
     * Current launch options; replaced when the trip id changes or an edit screen returns a
     * result, and always mirrored into the arguments or the saved state.
     */
    private StartOptions startOptions;
    private FloatingActionButton addSegmentButton;
    private ProgressBar waitingProgressBar;
    private SimpleDraweeView tripImageView;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    /**
     * Set by onRequestPermissionsResult and consumed in onResume, because the calendar dialog or
     * error cannot be shown from the permission callback itself.
     */
    private boolean showCalendarChoiceDialogOnResume;
    private boolean showCalendarPermissionErrorOnResume;

    /**
     * Host activity captured in onViewCreated and cleared in onDestroyView; the recommendation
     * click handlers skip navigation while it is null.
     */
    private MainHost mainHost;
    /**
     * Set when onStart runs before the loader has delivered the presenter, so onLoadFinished
     * attaches the view instead.
     */
    private boolean needAttachViewToPresenter;
    /**
     * Trip, scroll target, error and go-back flag parked by onShowTrip and onShowError during the
     * enter transition; onTransitionEnd replays them and resets them to null and false.
     */
    private Trip pendingTripToShow;
    private String pendingPositionToScroll;
    private ErrorMessage pendingErrorToShow;
    private boolean pendingGoBackAfterFlag;

    /**
     * Builds the shared-element enter transition and postpones it; it is started from the pre-draw
     * listener registered at the end of onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Animates the Fresco drawee between center-crop bounds, combined with ChangeTransform so
        // the view's transform is animated too.
        final Transition enterTransition = DraweeTransition.createTransitionSet(
                ScalingUtils.ScaleType.CENTER_CROP,
                ScalingUtils.ScaleType.CENTER_CROP)
                .addTransition(new ChangeTransform());
        setSharedElementEnterTransition(enterTransition);

        enterTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Marks the enter transition as running so trip and error results coming from the
                // presenter are parked instead of drawn mid-animation.
                sharedTransitionTypeOngoing = SharedTransitionTypeOngoing.ENTER;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The transition is one-shot: the listener and the shared enter transition are
                // both dropped so later fragment changes do not replay it.
                enterTransition.removeListener(this);
                setSharedElementEnterTransition(null);

                // Only restores the collapsing title and the up arrow, both hidden during the
                // animation by onViewCreated, when the enter transition was the one running.
                if (sharedTransitionTypeOngoing == SharedTransitionTypeOngoing.ENTER) {
                    collapsingToolbar.setTitleEnabled(true);
                    collapsingToolbar.setTitle(startOptions.title);
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ((MainHost) activity).showHomeAsUp(true);
                    }
                    sharedTransitionTypeOngoing = null;
                }

                // A parked trip takes precedence over a parked error; the error is only replayed
                // when no trip was waiting. Both calls now see the state as null and render
                // immediately.
                if (pendingTripToShow != null) {
                    onShowTrip(pendingTripToShow, pendingPositionToScroll);
                    pendingTripToShow = null;
                    pendingPositionToScroll = null;
                } else if (pendingErrorToShow != null) {
                    onShowError(pendingErrorToShow, pendingGoBackAfterFlag);
                    pendingErrorToShow = null;
                    pendingGoBackAfterFlag = false;
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });

        // Holds the enter transition until startPostponedEnterTransition is called, so it does not
        // start before the header image has been laid out.
        postponeEnterTransition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tripdetails, container, false);
    }

    /**
     * Wires the host, injection, adapter, RecyclerView, swipe refresh, collapsing header and
     * loader, and arms the pre-draw hook that releases the postponed transition. Injection happens
     * here, so presenterFactory and devCenter must not be used before this method.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // A host that is not a MainHost turns the cast failure into a WrongHostException, so
            // misuse fails on view creation rather than on the first navigation.
            mainHost = (MainHost) getActivity();
        } catch (ClassCastException e) {
            throw new WrongHostException("This fragment should be attached to the activity implementing" + MainHost.class.getSimpleName(), e);
        }

        GarteVikApp.get(requireActivity()).getUserComponent().inject(this);

        // inform fragment manager to invoke menu events
        setHasOptionsMenu(true);

        // Launch options are mandatory in the arguments even on recreation; a fragment built
        // without newInstance fails here with IllegalArgumentException.
        if (getArguments() == null || !getArguments().containsKey(START_OPTIONS_KEY)) {
            throw new IllegalArgumentException(String.format("Missing necessary information to start %s", TripDetailsFragment.class.getName()));
        }

        // Saved state wins over the arguments on recreation because it carries the options as they
        // were in onSaveInstanceState, including any trip id change.
        if (savedInstanceState == null) {
            startOptions = getArguments().getParcelable(START_OPTIONS_KEY);
        } else {
            startOptions = savedInstanceState.getParcelable(START_OPTIONS_KEY);
        }
        String tripShortTitle = startOptions.title;

        ((MainHost) requireActivity()).setupToolbarForTripDetails((Toolbar) view.findViewById(R.id.toolbar));

        tripImageView = view.findViewById(R.id.trip_destination_image);
        tripImageView.setImageURI(startOptions.tripImageUri);

        // Every adapter listener points back to this fragment, which forwards clicks and display
        // events to the presenter or the host.
        tripDetailsAdapter = new TripDetailsAdapter(devCenter);
        tripDetailsAdapter.setOnFlightCheckinClickListener(this);
        tripDetailsAdapter.setOnEditSegmentClickedListener(this);
        tripDetailsAdapter.setOnDiscoverClickListener(this);
        tripDetailsAdapter.setOnTaxiRecoClickListener(this);
        tripDetailsAdapter.setOnActivityRecoClickListener(this);
        tripDetailsAdapter.setOnLoungeRecoClickListener(this);
        tripDetailsAdapter.setOnParkingRecoClickListener(this);
        tripDetailsAdapter.setOnAirHelpClickListener(this);
        tripDetailsAdapter.setOnAirHelpDisplayedListener(this);
        tripDetailsAdapter.setOnDirectionsClickListener(this);
        tripDetailsAdapter.setOnProductDisplayedListener(this);
        tripDetailsAdapter.setOnBoardingPassClickListener(this);

        productsView = view.findViewById(R.id.trip_products);
        productsView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        productItemDecoration = new ProductsItemDecoration();
        productsView.addItemDecoration(productItemDecoration);
        productsView.setAdapter(tripDetailsAdapter);
        RecyclerView.ItemAnimator recyclerViewAnimator = new DefaultItemAnimator();
        if (recyclerViewAnimator instanceof SimpleItemAnimator) {
            // no change animation, so updated items don't blink
            ((SimpleItemAnimator) recyclerViewAnimator).setSupportsChangeAnimations(false);
        }
        productsView.setItemAnimator(recyclerViewAnimator);

        contentContainer = view.findViewById(R.id.content_container);
        contentContainer.setOnRefreshListener(this);
        // The custom spinner offset is only applied when no refresh is already in progress.
        if (!contentContainer.isRefreshing()) {
            contentContainer.setProgressViewOffset(false,
                    getResources().getDimensionPixelSize(R.dimen.card_spinner_start_offset),
                    getResources().getDimensionPixelSize(R.dimen.card_spinner_end_offset));
        }

        addSegmentButton = view.findViewById(R.id.add_segment_manually);
        addSegmentButton.setOnClickListener(v -> onCreateSegmentClicked());
        waitingProgressBar = view.findViewById(R.id.waiting_progress_bar);

        ViewUtils.applyAppThemeColors(contentContainer);

        collapsingToolbar = view.findViewById(R.id.main_collapsing);
        appBarLayout = view.findViewById(R.id.main_appbar);

        // The image view gets the transition name even when it is null or empty; only a non-empty
        // name switches to the animated path below.
        String transitionName = startOptions.transitionName;
        tripImageView.setTransitionName(transitionName);
        if (StringUtils.isNotNullOrEmpty(startOptions.transitionName)) {
            // On a fresh animated start, titles are cleared and disabled until onTransitionEnd; on
            // recreation the transition does not run again, so the title is shown right away.
            if (savedInstanceState == null) {
                ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle("");
                collapsingToolbar.setTitle("");
                collapsingToolbar.setTitleEnabled(false);
                sharedTransitionTypeOngoing = SharedTransitionTypeOngoing.ENTER;
            } else {
                collapsingToolbar.setTitle(tripShortTitle);
                collapsingToolbar.setTitleEnabled(true);
            }
        } else {
            collapsingToolbar.setTitle(tripShortTitle);
            collapsingToolbar.setTitleEnabled(true);
        }

        // initLoader reuses an existing loader with this id after a configuration change, so the
        // same presenter comes back through onLoadFinished instead of a new one being built.
        getLoaderManager().initLoader(MAIN_LOADER_ID, null, this);

        // Releases the postponed enter transition on the first pre-draw of the header image; the
        // listener removes itself so later draws do not start the transition again.
        tripImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tripImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                startPostponedEnterTransition();
                return true;
            }
        });
    }

    /**
     * Reports the screen with the current trip id; onHiddenChanged also calls this to re-track
     * when the fragment is shown again.
     */
    @Override
    protected ScreenView onProvideScreenView() {
        return new TripScreenView("Trip details", startOptions.tripId);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (presenter != null) {
            presenter.attachView(this, startOptions.tripId);
        } else {
            needAttachViewToPresenter = true;
        }
    }

    @Override
    public void onStop() {
        presenter.detachView(this);
        super.onStop();
    }

    /**
     * Listener registration is paired with removal in onPause, so offset and child-attach
     * callbacks only arrive while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        appBarLayout.addOnOffsetChangedListener(this);
        productsView.addOnChildAttachStateChangeListener(this);
        // Redraws already bound items when returning to the screen; skipped when no items are
        // bound yet.
        if (tripDetailsAdapter.getItemCount() != 0) {
            tripDetailsAdapter.redrawAllItems();
        }

        // At most one pending permission outcome is handled per resume, and the flag is cleared so
        // the dialog or error is not shown again on the next resume.
        if (showCalendarChoiceDialogOnResume) {
            onCalendarPermissionsGrantedShowCalendarDialog();
            showCalendarChoiceDialogOnResume = false;
        } else if (showCalendarPermissionErrorOnResume) {
            presenter.showErrorNoCalendarReadWritePermission();
            showCalendarPermissionErrorOnResume = false;
        }
    }

    @Override
    public void onPause() {
        appBarLayout.removeOnOffsetChangedListener(this);
        productsView.removeOnChildAttachStateChangeListener(this);
        super.onPause();
    }

    /**
     * Saves the current options, not the original arguments, so a trip id replaced at runtime
     * survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(START_OPTIONS_KEY, startOptions);
    }

    @NonNull
    @Override
    public Loader<TripDetailsPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoaderV4<>(requireActivity(), presenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<TripDetailsPresenter> loader, TripDetailsPresenter data) {
        if (presenter == null) {
            presenter = data;
            if (needAttachViewToPresenter) {
                presenter.attachView(this, startOptions.tripId);
                needAttachViewToPresenter = false;
            }
        }
    }

    /**
     * The loader is going away, so the presenter is destroyed and all references are dropped;
     * later calls that use presenter without a null check would throw after this.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<TripDetailsPresenter> loader) {
        presenter.onDestroy();
        presenterFactory = null;
        presenter = null;
    }

    /**
     * The host reference is cleared with the view so click handlers running after view destruction
     * skip navigation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mainHost = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_trip_details, menu);
    }

    /**
     * Runs after each invalidateOptionsMenu. Share is visible only for a shown, writable trip and
     * enabled only when no link is being generated. Delete and calendar need a shown trip. Ungroup
     * also needs eligibility and the dev flag; for example, a writable trip with two associated
     * records and the flag on shows it.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        menu.findItem(R.id.tripMenu_shareTrip).setEnabled(isShareTripEnabled);
        menu.findItem(R.id.tripMenu_shareTrip).setVisible(isTripShown && !isTripReadOnly);
        menu.findItem(R.id.tripMenu_deleteTrip).setVisible(isTripShown);
        menu.findItem(R.id.tripMenu_addToCalendar).setVisible(isTripShown);
        menu.findItem(R.id.tripMenu_ungroupTrip).setVisible(isTripShown && isTripEligibleForUngroup && devCenter.isTripUngroupEnabled());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The trip id is read from the current options, so it follows any id change applied by
        // onShowTrip or onActivityResult.
        String tripId = startOptions.tripId;
        switch (item.getItemId()) {
            case R.id.tripMenu_shareTrip:
                // Share is ignored if the presenter has not been delivered yet; the presenter
                // decides what to share and answers through showShareTripChooser.
                if (presenter != null) {
                    presenter.shareTrip(startOptions.tripImageUri);
                }
                return true;
            case R.id.tripMenu_deleteTrip:
                showDeleteTripDialog(tripId);
                return true;
            case R.id.tripMenu_ungroupTrip:
                TripUngroupActivity.start(requireContext(), this, tripId);
                return true;
            case R.id.tripMenu_addToCalendar:
                checkPermissionsAndShowAddToCalendarDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The dialog targets this fragment, so its answer can reach it. It cannot be cancelled, which
     * forces an explicit choice.
     */
    private void showDeleteTripDialog(String tripId) {
        DialogDeleteTrip dialog = DialogDeleteTrip.create(tripId);
        dialog.setTargetFragment(this, 0);
        dialog.setCancelable(false);
        dialog.show(requireFragmentManager(), CONFIRM_DELETE_TRIP_DIALOG_TAG);
    }

    /**
     * Both read and write calendar permissions are required; when either is missing both are
     * requested and the answer comes back through onRequestPermissionsResult.
     */
    private void checkPermissionsAndShowAddToCalendarDialog() {
        String[] permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        if (AndroidPermissions.checkMultiplePermissions(requireActivity(), permissions)) {
            onCalendarPermissionsGrantedShowCalendarDialog();
        } else {
            requestPermissions(permissions, REQ_CODE_CALENDAR);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_CODE_CALENDAR) {
            if (AndroidPermissions.allGranted(grantResults)) {
                // we can't show the DialogFragment here, because the fragment is not safely accessible yet
                showCalendarChoiceDialogOnResume = true;
            } else {
                // we don't have the permission, show error message
                showCalendarPermissionErrorOnResume = true;
            }
        }
    }

    /**
     * Greys out the share item while the link is generated asynchronously, then re-enables it in
     * the callback whatever the outcome.
     */
    @Override
    public void showShareTripChooser(ShareTripBean shareBean) {
        isShareTripEnabled = false;
        invalidateOptionsMenu();

        shareBean.getBranchUniversalObject().generateShortUrl(requireActivity(), shareBean.getLinkProperties(),
                (url, error) -> {
                    isShareTripEnabled = true;
                    invalidateOptionsMenu();

                    // The callback may arrive after the view was detached or the presenter was
                    // dropped; in that case the menu is still re-enabled but no chooser or error
                    // is shown.
                    if (presenter != null && presenter.isViewAttached()) {
                        onBranchLinkCreate(shareBean, url, error);
                    }
                });
    }

    private void invalidateOptionsMenu() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * A successful link is shared as header text, a newline and the URL. An error picks the
     * no-connectivity message for that code and the generic message otherwise. A result with no
     * error and no URL does nothing.
     */
    private void onBranchLinkCreate(ShareTripBean shareBean, String url, BranchError error) {
        if (error == null && url != null) {
            Timber.d("Got Branch share link: %s", url);
            String shareUrl = shareBean.getIntentTextHeader() + "\n" + url;
            String shareSubject = shareBean.getIntentSubject();
            raiseShareTripIntent(shareUrl, shareSubject);

        } else if (error != null) {
            Timber.e("Branch error in onLinkCreate: %s", error.getMessage());
            int errorCode = error.getErrorCode();
            if (errorCode == -113) {
                // no connectivity
                presenter.showBranchShareLinkCreateNoInternetError();
            } else if (errorCode == -112
                    || errorCode == -111
                    || errorCode == -104) {
                presenter.showBranchShareLinkCreateGenericError();
            } else {
                // for all other error, just show a generic error
                presenter.showBranchShareLinkCreateGenericError();
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND and wraps it in a system chooser.
     */
    private void raiseShareTripIntent(String shareUrl, String shareSubject) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        intent.setType("text/plain");

        Intent shareIntent;
        // From API 22 the chooser can report the chosen target through an IntentSender, so a
        // broadcast to ShareResultBroadcastReceiver carrying the displayed trip id is attached.
        // Older versions get a chooser with no callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent shareResultBroadcastReceiver = new Intent(requireActivity(), ShareResultBroadcastReceiver.class);
            shareResultBroadcastReceiver.putExtra("tripId", presenter.getDisplayedTripId());
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // tripId extra on each share.
            PendingIntent actionPending = PendingIntent.getBroadcast(requireActivity(), 0, shareResultBroadcastReceiver, PendingIntent.FLAG_UPDATE_CURRENT);

            shareIntent = Intent.createChooser(intent, null, actionPending.getIntentSender());
        } else {
            shareIntent = Intent.createChooser(intent, null);
        }
        startActivity(shareIntent);
    }

    /**
     * Chooses by number of active calendars: two or more opens a picker dialog targeting this
     * fragment, exactly one adds the trip to it directly, and none shows the presenter's
     * zero-calendars error.
     */
    private void onCalendarPermissionsGrantedShowCalendarDialog() {
        AndroidCalendars androidCalendars = new AndroidCalendars();
        List<AndroidCalendars.AndroidCalendar> calendars = androidCalendars.getActiveCalendars(requireActivity());

        if (calendars.size() > 1) {
            DialogAddToCalendar dialog = DialogAddToCalendar.newInstance(new ArrayList<>(calendars));
            dialog.setTargetFragment(this, 0);
            dialog.show(requireFragmentManager(), ADD_TO_CALENDAR_DIALOG_TAG);
        } else if (calendars.size() == 1) {
            int calendarId = calendars.get(0).getId();
            addTripToCalendar(calendarId);
        } else {
            presenter.showErrorZeroActiveCalendars();
        }
    }

    @Override
    public void onShowTrip(Trip trip, String positionToScrollTo) {
        if (sharedTransitionTypeOngoing == SharedTransitionTypeOngoing.ENTER) {
            // we are still in the enter transient drawee animation, waiting
            pendingTripToShow = trip;
            pendingPositionToScroll = positionToScrollTo;
            return;
        }

        ViewUtils.safeHide(waitingProgressBar);
        if (contentContainer.getVisibility() != View.VISIBLE) {
            contentContainer.setVisibility(View.VISIBLE);
        }

        // The presenter may deliver a trip under a different id than the one launched, compared
        // ignoring case; the options are rebuilt because tripId is final, so later attach, menu
        // and tracking calls use the new id.
        if (!startOptions.tripId.equalsIgnoreCase(trip.getTripId())) {
            // the tripId of the shown trip changed
            startOptions = startOptions.updateTripId(trip.getTripId());
        }

        hideOrShowAddSegmentButton();
        bindProductsToAdapter(trip);

        if (contentContainer.isRefreshing()) {
            contentContainer.setRefreshing(false);
        }

        presenter.fetchWeatherForecast(trip);
        presenter.fetchExchangeRates(trip);
        presenter.fetchTaxiAvailability(trip);
        presenter.fetchActivities(trip);
        fetchFlightStatusAndAirhelp(trip);

        isTripShown = true;
        isTripReadOnly = trip.isReadOnly();
        // Ungrouping needs more than one associated record and a writable trip; for example, one
        // record, or a read-only trip with three, is not eligible.
        isTripEligibleForUngroup = trip.getAssociatedRecords().size() > 1 && !isTripReadOnly;
        collapsingToolbar.setTitle(trip.getTitle());
        // Picks the destination image variant closest to the screen width, replacing the launch
        // image that was passed in StartOptions.
        tripImageView.setImageURI(ClosestToViewWidthImageMatchStrategy.INSTANCE.best(trip.getToLocation().getImageSet(),
                getResources().getDisplayMetrics().widthPixels,
                0));

        // A scroll target in the launch options wins over the one supplied by the presenter; the
        // presenter's target is used only when the options carry none.
        String effectivePositionToScroll = startOptions.scrollToRefId;
        if (effectivePositionToScroll == null) {
            effectivePositionToScroll = positionToScrollTo;
        }
        if (effectivePositionToScroll != null) {
            String positionToScroll = effectivePositionToScroll;
            // The scroll is posted 200 ms later instead of running inside this call, which lets
            // the RecyclerView process the products just set on the adapter first.
            productsView.postDelayed(() -> {
                scrollToSegment(positionToScroll);
            }, 200);

            // A launch scroll target is one-shot: it is cleared and written back to the arguments
            // so a later refresh or a recreation does not scroll again.
            if (startOptions.scrollToRefId != null) {
                // clear the refId data
                startOptions.scrollToRefId = null;
                // and do it also for bundle, in case of orientation changed during the progress dialog lifecycle
                getArguments().putParcelable(START_OPTIONS_KEY, startOptions);
            }
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * The presenter decides visibility. The decoration is kept in step with the button so item
     * spacing matches whether it is shown.
     */
    private void hideOrShowAddSegmentButton() {
        final boolean shouldShowAddSegmentButton = presenter.shouldShowAddSegmentButton();
        if (shouldShowAddSegmentButton) {
            addSegmentButton.show(true);
            productItemDecoration.setFabShown(true);
        } else {
            addSegmentButton.hide(false);
            productItemDecoration.setFabShown(false);
        }
    }

    /**
     * Segments and recommendations are merged and sorted together using the products' natural
     * order. Services are appended after the sort, so they always stay at the end in the order the
     * trip lists them.
     */
    private void bindProductsToAdapter(Trip trip) {
        List<Product> products = new ArrayList<>(trip.getTripDetails().getSegments());
        products.addAll(trip.getTripDetails().getRecos());
        Collections.sort(products);
        products.addAll(trip.getTripDetails().getServices());
        tripDetailsAdapter.setProducts(products, trip.getLastModifiedDate().getUtcTimestampMillis(), trip.isReadOnly());
    }

    /**
     * The force-refresh flag is one-shot: the first trip shown after launch passes true to both
     * fetches, and the cleared flag, also stored in the arguments, makes every later show pass
     * false.
     */
    private void fetchFlightStatusAndAirhelp(Trip trip) {
        boolean forceRefreshFlightStatusOnOpen = startOptions.forceRefreshFlightStatusOnOpen;
        if (forceRefreshFlightStatusOnOpen) {
            startOptions.forceRefreshFlightStatusOnOpen = false;
            // store it also to fragment arguments, in case of orientation changed while the trip refresh is ongoing
            getArguments().putParcelable(START_OPTIONS_KEY, startOptions);
        }

        presenter.fetchFlightStatus(trip, forceRefreshFlightStatusOnOpen);
        presenter.fetchAirhelp(trip, forceRefreshFlightStatusOnOpen);
    }

    /**
     * Smooth-scrolls to the product whose ref id matches. It returns early if a smooth scroll is
     * already running or no product has that ref id.
     */
    private void scrollToSegment(String positionToScroll) {

        if (productsView.getLayoutManager().isSmoothScrolling()) {
            return;
        }

        int positionFromAdapter = tripDetailsAdapter.getPositionByProductRefId(positionToScroll);

        if (positionFromAdapter == RecyclerView.NO_POSITION) {
            // no product of this RefId could be found
            return;
        }

        // Opens a non-touch vertical nested scroll when none is active, so the nested-scrolling
        // parent (such as the collapsing app bar) also receives the programmatic scroll.
        if (!productsView.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            productsView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        }
        RecyclerView.SmoothScroller smoothScroller = new SnapToStartLinearSmoothScroller(productsView.getContext());
        smoothScroller.setTargetPosition(positionFromAdapter);
        productsView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    public void onShowError(ErrorMessage errorMessage, boolean goBackAfterAcknowledge) {
        if (sharedTransitionTypeOngoing == SharedTransitionTypeOngoing.ENTER) {
            // we are still in the enter transient drawee animation, waiting
            pendingErrorToShow = errorMessage;
            pendingGoBackAfterFlag = goBackAfterAcknowledge;
            return;
        }

        if (contentContainer.isRefreshing()) {
            contentContainer.setRefreshing(false);
        }
        ViewUtils.safeHide(waitingProgressBar);
        // Only one error dialog is added at a time; an error arriving while one is already showing
        // is dropped. The dialog targets this fragment so its OK button can navigate back.
        if (requireFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG) == null) {
            TripDetailsErrorDialog dialog = TripDetailsErrorDialog.newInstance(errorMessage.getMessage(), goBackAfterAcknowledge);
            dialog.setTargetFragment(this, 0);
            dialog.show(requireFragmentManager(), ERROR_DIALOG_TAG);
        }
    }

    @Override
    public void onAddAirhelp(List<SegmentCompensation> segmentCompensations) {
        tripDetailsAdapter.addAirhelp(segmentCompensations);
    }

    @Override
    public void onAddFlightStatus(FlightStatusInfo statusInfo) {
        tripDetailsAdapter.addFlightStatus(statusInfo);
    }

    @Override
    public void onAddWeather(WeatherResult weatherResult) {
        tripDetailsAdapter.addWeather(weatherResult);
    }

    @Override
    public void onAddExchangeRates(List<ExchangeRate> exchangeRates) {
        tripDetailsAdapter.addExchangeRates(exchangeRates);
    }

    @Override
    public void onStartFlightCheckin(String tripId, String segmentId) {
        FlightCheckinActivity.start(requireActivity(), tripId, segmentId);
    }

    @Override
    public void onStartCreateSegment(String tripId) {
        EtrManagementActivity.startForCreateSegmentResult(requireActivity(), this, tripId);
    }

    @Override
    public void onStartEditSegment(String tripId, String segmentId) {
        EtrManagementActivity.startForEditSegmentResult(requireActivity(), this, tripId, segmentId);
    }

    @Override
    public void onStartBoardingPassForSegment(String segmentId) {
        BoardingPassActivity.start(requireActivity(), segmentId);
    }

    @Override
    public void onStartDiscoverSegment(Trip trip, Location location) {
        EtrManagementActivity.startForDiscover(this, trip, location);
    }

    @Override
    public void onStartDirectionsForSegment(String origin, String destination) {
        IntentUtils.viewDirectionsOnMap(requireActivity(), origin, destination);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 2 || requestCode == 3
                || requestCode == 5) && resultCode == Activity.RESULT_OK) {
            startOptions = data.getParcelableExtra("CREATED_TRIP_INFO_LIGHT");
            getArguments().putParcelable(START_OPTIONS_KEY, startOptions);

            presenter.refreshDetailsAfterTripModified(startOptions.tripId);
        } else if (requestCode == 3 && resultCode == EtrManagementActivity.RESULT_LAST_SEGMENT_DELETED) {
            onTripDeleted();
        } else if (requestCode == TripUngroupActivity.TRIP_UNGROUP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onTripUngrouped();
        }
    }

    /**
     * Pull-to-refresh reloads from the server; onShowTrip or onShowError stops the spinner when
     * the answer arrives.
     */
    @Override
    public void onRefresh() {
        presenter.refreshDetailsFromServer();
    }

    /**
     * Lets the host switch this fragment to another trip in place: the options are replaced,
     * persisted and the presenter reloads. It needs a delivered presenter.
     */
    public void showTrip(StartOptions startOptions) {
        this.startOptions = startOptions;
        getArguments().putParcelable(START_OPTIONS_KEY, startOptions);

        presenter.refreshDetailsAfterTripModified(startOptions.tripId);
    }

    @Override
    public void onFlightCheckinClicked(AirSegment airSegment) {
        Timber.d("Registered click on checkin button for flight = %s%s", airSegment.getFlight().getAirlineCode(), airSegment.getFlight().getFlightNumber());
        presenter.onFlightCheckinClicked(airSegment);
    }

    /**
     * Handler for the floating add-segment button; the presenter decides and may call back
     * onStartCreateSegment.
     */
    private void onCreateSegmentClicked() {
        presenter.onCreateSegmentClicked();
    }

    @Override
    public void onEditSegmentClicked(Segment segment) {
        Timber.d("Registered click on edit button with RefId = %s for the trip = %s", segment.getRefId(), startOptions.tripId);

        presenter.onEditSegmentClicked(segment);
    }

    @Override
    public void onBoardingPassClicked(Segment segment) {
        Timber.d("Registered click on Boarding pass for segment with RefId = %s", segment.getRefId());
        presenter.onBoardingPassForSegmentClicked(segment);
    }

    @Override
    public void onDiscoverSegmentClicked(Segment segment, Location location) {
        presenter.onDiscoverSegmentClicked(segment, location);
    }

    @Override
    public void onDirectionsSegmentClicked(Segment segment) {
        presenter.onDirectionsSegmentClicked(segment);
    }

    /**
     * Tracks the tap, then asks the host to open taxi booking with the recommendation's
     * parameters. The touch point records whether availability data was present.
     */
    @Override
    public void onTaxiRecoClicked(TaxiReco taxiReco, @Nullable TaxiAvailability taxiAvailability) {
        Timber.d("Registered click on taxi recommendation with id = %s", taxiReco.getRefId());

        presenter.submitTaxiRecoTapped();

        if (mainHost != null) {
            String navigateToTaxiParameters = taxiReco.getParameters();
            // A reco id is appended only when availability is known, the parameters do not already
            // contain recoId, and the id is non-empty. For example, "from=A&to=B" with id "r1"
            // becomes "from=A&to=B&recoId=r1".
            if (taxiAvailability != null && !navigateToTaxiParameters.contains("recoId")) {
                if (StringUtils.isNotNullOrEmpty(taxiAvailability.getRecoId())) {
                    navigateToTaxiParameters = navigateToTaxiParameters + '&' + "recoId" + '=' + taxiAvailability.getRecoId();
                }
            }
            mainHost.navigateToTaxiWithReco(navigateToTaxiParameters, presenter.getDisplayedTripId(),
                    taxiAvailability != null ? StartOptionsTaxiCar.TouchPoint.CMT_TAXI_RECO_AVAILABILITY : StartOptionsTaxiCar.TouchPoint.CMT_TAXI_RECO_ELIGIBILITY);
        }
    }

    @Override
    public void onActivityRecoClicked(ActivityReco activityReco, @Nullable com.gartevik.network.model.common.mla.Activity activity) {
        Timber.d("Registered click on activity recommendation with id = %s", activityReco.getRefId());

        presenter.submitActivityRecoTapped();

        // The city code prefers the location's city code and falls back to its plain code; it
        // stays null when the location is missing or both codes are empty.
        String cityCode = null;
        Location location = activityReco.getFromLocation();
        if (location != null) {
            if (StringUtils.isNotNullOrEmpty(location.getCityCode())) {
                cityCode = location.getCityCode();
            } else if (StringUtils.isNotNullOrEmpty(location.getCode())) {
                cityCode = location.getCode();
            }
        }

        if (mainHost != null) {
            // The specific activity URL is only available when an activity was matched; otherwise
            // null is passed and the host uses the city code alone.
            String activityUrl;
            if (activity != null) {
                activityUrl = activity.getUrl();
            } else {
                activityUrl = null;
            }
            mainHost.navigateToActivitiesWithReco(activityUrl, cityCode);
        }
    }

    @Override
    public void onLoungeRecoClicked(LoungeReco loungeReco) {
        Timber.d("Registered click on lounge recommendation with id = %s", loungeReco.getRefId());

        presenter.submitLoungeRecoTapped();

        // The airport code stays null when the location or its code is missing, and string
        // concatenation then yields the text "airport=null".
        String airportCode = null;
        Location location = loungeReco.getLocation();
        if (location != null) {
            if (StringUtils.isNotNullOrEmpty(location.getCode())) {
                airportCode = location.getCode();
            }
        }

        if (mainHost != null) {
            String loungeUrl = "airport=" + airportCode;
            mainHost.navigateToLoungesWithReco(loungeUrl);
        }
    }

    @Override
    public void onParkingRecoClicked(ParkingReco parkingReco) {
        Timber.d("Registered click on parking recommendation with id = %s", parkingReco.getRefId());

        presenter.submitParkingRecoTapped();

        if (mainHost != null) {
            mainHost.navigateToParkingWithReco(parkingReco, requireContext());
        }
    }

    /**
     * Display and click of the compensation card are reported to the presenter; the click then
     * opens the segment's URL with ACTION_VIEW.
     */
    @Override
    public void onAirHelpDisplayed(AirSegment airSegment) {
        presenter.submitAirHelpCardDisplayed(airSegment);
    }

    @Override
    public void onAirHelpClicked(AirSegment airSegment) {
        String airhelpUrl = airSegment.getAirhelpUrl();
        Timber.d("Airhelp card clicked, opening the URL: %s", airhelpUrl);

        presenter.submitAirHelpCardClicked(airSegment);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(airhelpUrl)));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // support swipe to refresh only when the appbar is fully expanded
        contentContainer.setEnabled(verticalOffset == 0);
    }



    /**
     * Every time a row is attached, including rows brought back into view by scrolling, its view
     * item is resolved and passed to onViewItemDisplayed for view tracking.
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        final int pos = productsView.getChildAdapterPosition(view);
        // might be invalid when the recycled view re-attached before the layout pass (notifyDatasetChanged)
        if (pos != RecyclerView.NO_POSITION) {
            ViewItem viewItem = tripDetailsAdapter.viewItemForPosition(pos);
            if (viewItem != null) {
                onViewItemDisplayed(viewItem);
            }
        }
    }

    @Override
    public void onViewItemDisplayed(ViewItem viewItem) {
        Product product = viewItem.product;
        if (product == null) {
            // e.g. recycler header view
            return;
        }

        Timber.d("Displayed product of type = %s", product.getType());
        if (product instanceof TaxiReco) {
            presenter.submitTaxiRecoView();
        } else if (product instanceof com.gartevik.network.model.common.ActivityReco) {
            presenter.submitActivityRecoView();
        } else if (product instanceof LoungeReco) {
            presenter.submitLoungeRecoView();
        } else if (product instanceof ParkingReco) {
            presenter.submitParkingRecoView();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }

    /**
     * Package-private entry points for other classes in this package. Both are ignored while no
     * presenter has been delivered.
     */
    void deleteTrip(String tripId) {
        if (presenter != null) {
            presenter.deleteTrip(tripId);
        }
    }

    void addTripToCalendar(int calendarId) {
        if (presenter != null) {
            presenter.addTripToCalendar(requireActivity(), calendarId);
        }
    }

    /**
     * The progress dialog cannot be cancelled by the user; only hideProgressDialog removes it.
     */
    @Override
    public void showProgressDialog(int messageResId) {
        DialogFragment dialog = DialogTripProgress.newInstance(messageResId);
        dialog.setCancelable(false);
        dialog.show(requireFragmentManager(), TRIP_PROGRESS_DIALOG_TAG);
    }

    @Override
    public void hideProgressDialog() {
        // dismissAllowingStateLoss lets the dialog be removed even if the fragment's state has
        // already been saved, where a plain dismiss could throw.
        Fragment dialog = requireFragmentManager().findFragmentByTag(TRIP_PROGRESS_DIALOG_TAG);
        if (dialog != null) {
            ((DialogTripProgress) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * When the host hides and shows this fragment instead of stopping it, this mirrors onStop and
     * onStart by detaching and reattaching the presenter. On show it also re-tracks the screen and
     * hands the toolbar back to the host.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            if (presenter != null) {
                presenter.detachView(this);
            }
        } else {
            if (presenter != null) {
                presenter.attachView(this, startOptions.tripId);
            }

            ScreenView screenToTrack = onProvideScreenView();
            if (screenToTrack != null) {
                trackScreenView(screenToTrack);
            }

            View view = getView();
            FragmentActivity activity = getActivity();
            if (activity != null && view != null) {
                ((MainHost) activity).setupToolbarForTripDetails((Toolbar) view.findViewById(R.id.toolbar));
            }
        }
    }

    /**
     * These navigation callbacks go through getActivity and do nothing once the fragment is
     * detached.
     */
    @Override
    public void onTripDeleted() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainHost) activity).navigateToTriplistAfterTripDeleted();
        }
    }

    @Override
    public void onTripUngrouped() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainHost) activity).navigateToTriplistAfterTripUngrouped();
        }
    }

    private void goBackToTriplist() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainHost) activity).navigateToTriplistFromTripDetails();
        }
    }

    /**
     * Confirmation anchored to the product list.
     */
    @Override
    public void onTripAddedToCalendar() {
        Snackbar.make(productsView, R.string.calendar_success_tripAddedToCalendar, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void addTaxiAvailability(TaxiAvailabilityParcel taxiAvailabilityParcel) {
        tripDetailsAdapter.addTaxiAvailability(taxiAvailabilityParcel);
    }

    @Override
    public void addActivityAvailability(ActivityParcel activityParcel) {
        tripDetailsAdapter.addActivityAvailability(activityParcel);
    }

    /**
     * Null means no shared-element transition is running.
     */
    private enum SharedTransitionTypeOngoing {
        ENTER, RETURN
    }

    /**
     * Preferred factory: stores the options under the argument key that onViewCreated requires.
     */
    public static TripDetailsFragment newInstance(TripDetailsFragment.StartOptions startOptions) {

        TripDetailsFragment fragment = new TripDetailsFragment();
        fragment.setArguments(prepareStartData(startOptions));
        return fragment;
    }
    /**
     * The transition name is optional; a null or empty name makes the fragment skip the animated
     * title handling.
     */
    public static StartOptions generateStartOptions(String tripId, String title, String tripImageUri, @Nullable String transitionName) {
        return new TripDetailsFragment.StartOptions(tripId, title, tripImageUri)
                .withTransitionName(transitionName);
    }

    /**
     * Picks the destination image closest to the device screen width, the same choice onShowTrip
     * makes, so the launch image matches the one shown later.
     */
    public static StartOptions generateStartOptions(Context context, Trip trip, @Nullable String transitionName) {
        String tripImageUri = ClosestToViewWidthImageMatchStrategy.INSTANCE.best(trip.getToLocation().getImageSet(),
                context.getResources().getDisplayMetrics().widthPixels,
                0);

        return generateStartOptions(trip.getTripId(), trip.getTitle(), tripImageUri, transitionName);
    }

    private static Bundle prepareStartData(TripDetailsFragment.StartOptions tripDetailsStartOptions) {
        Bundle args = new Bundle();
        args.putParcelable(START_OPTIONS_KEY, tripDetailsStartOptions);
        return args;
    }

    /**
     * Parcelable launch options. Trip id, title and image are fixed. The transition name, the
     * force-refresh flag and the scroll target are mutable, and the last two are cleared after
     * first use by the fragment.
     */
    public static final class StartOptions implements Parcelable {
        final String tripId;
        final String title;
        final String tripImageUri;
        String transitionName;
        boolean forceRefreshFlightStatusOnOpen;
        String scrollToRefId;

        public StartOptions(String tripId, String title, String tripImageUri) {
            this.tripId = tripId;
            this.title = title;
            this.tripImageUri = tripImageUri;
        }

        public static final Creator<StartOptions> CREATOR = new Creator<StartOptions>() {
            @Override
            public StartOptions createFromParcel(Parcel in) {
                return new StartOptions(in);
            }

            @Override
            public StartOptions[] newArray(int size) {
                return new StartOptions[size];
            }
        };

        /**
         * Fields are read in exactly the order writeToParcel writes them; changing one order
         * without the other would mix up the strings. The boolean is stored as one byte, where 0
         * is false and anything else is true.
         */
        protected StartOptions(Parcel in) {
            tripId = in.readString();
            tripImageUri = in.readString();
            title = in.readString();
            transitionName = in.readString();
            forceRefreshFlightStatusOnOpen = in.readByte() != 0;
            scrollToRefId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tripId);
            dest.writeString(tripImageUri);
            dest.writeString(title);
            dest.writeString(transitionName);
            dest.writeByte((byte) (forceRefreshFlightStatusOnOpen ? 1 : 0));
            dest.writeString(scrollToRefId);
        }

        /*package*/ StartOptions withTransitionName(String transitionName) {
            this.transitionName = transitionName;
            return this;
        }

        public StartOptions withForceRefreshFlightStatusOnOpen(boolean forceRefreshFlightStatusOnOpen) {
            this.forceRefreshFlightStatusOnOpen = forceRefreshFlightStatusOnOpen;
            return this;
        }

        public StartOptions withScrollToRefId(String scrollToRefId) {
            this.scrollToRefId = scrollToRefId;
            return this;
        }

        /**
         * Because tripId is final, changing it means building a new instance that copies the
         * transition name, force-refresh flag and scroll target; the original is left unchanged.
         */
        public StartOptions updateTripId(String overridenTripId) {
            StartOptions startOptions = new StartOptions(overridenTripId, this.title, this.tripImageUri);
            startOptions.scrollToRefId = this.scrollToRefId;
            startOptions.transitionName = this.transitionName;
            startOptions.forceRefreshFlightStatusOnOpen = this.forceRefreshFlightStatusOnOpen;
            return startOptions;
        }
    }

    /**
     * Error dialog whose OK button can send the user back to the trip list; the message and that
     * choice travel in the arguments so they survive recreation.
     */
    public static final class TripDetailsErrorDialog extends MessageDialogFragment {

        public static TripDetailsErrorDialog newInstance(String errorText, boolean goBackAfterAcknowledge) {
            TripDetailsErrorDialog dialog = new TripDetailsErrorDialog();
            Bundle bundle = new Bundle();
            bundle.putString("ERROR_TEXT", errorText);
            bundle.putBoolean("FINISH_PARENT", goBackAfterAcknowledge);
            dialog.setArguments(bundle);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setMessage(getArguments().getCharSequence("ERROR_TEXT"));
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // When FINISH_PARENT was set, the target must be a TripDetailsFragment, as
                // onShowError sets; any other target throws WrongHostException instead of failing
                // silently.
                if (getArguments().getBoolean("FINISH_PARENT")) {
                    final Fragment target = getTargetFragment();

                    if (target instanceof TripDetailsFragment) {
                        ((TripDetailsFragment) target).goBackToTriplist();
                    } else {
                        throw new WrongHostException("Host should implement " + TripDetailsFragment.class.getSimpleName());
                    }
                }
            });
            return builder.create();
        }
    }
}
