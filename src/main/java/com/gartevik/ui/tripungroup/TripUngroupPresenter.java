/*
 * Reads the grouped trip from the local database on an io thread and pushes its title and the
 * per-trip segment lists to the view. When the user confirms, it calls the repository to ungroup
 * the trip and reports progress, success or a mapped error. Two flags carry state across view
 * attaches: isPreviewLoaded keeps the preview to one read per presenter, and isUngroupOngoing
 * keeps one ungroup request in flight. Both subscriptions go through addToUnsubscribeOnDestroy, so
 * they are tied to the presenter's lifetime rather than to one attached view.
 */
package com.gartevik.ui.tripungroup;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.TripUngroupEvent;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.TripExtensions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Previews the trips a grouped trip splits into, from the locally stored trip, and asks the server
 * to ungroup it when the user confirms.
 */
public class TripUngroupPresenter extends RetainablePresenter<TripUngroupMvpView> {

    private final DatabaseHelper databaseHelper;
    private final AnalyticsService analyticsService;
    private final TripsRepository tripsRepo;
    private final ErrorFactory errorFactory;
    /**
     * Set on every attach; loadPreview and onUngroupClicked both read it, so attachView must run
     * before a click is handled.
     */
    private String tripId;
    private boolean isPreviewLoaded;
    private boolean isUngroupOngoing;

    public TripUngroupPresenter(DatabaseHelper databaseHelper,
                                AnalyticsService analyticsService,
                                TripsRepository tripsRepo,
                                ErrorFactory errorFactory) {
        this.databaseHelper = databaseHelper;
        this.analyticsService = analyticsService;
        this.tripsRepo = tripsRepo;
        this.errorFactory = errorFactory;
    }

    /**
     * The preview is read once; later attaches (each resume) only get the pending commands.
     */
    public void attachView(TripUngroupMvpView view, String tripId) {
        super.attachView(view);
        this.tripId = tripId;
        if (!isPreviewLoaded) {
            isPreviewLoaded = true;
            loadPreview();
        }
    }

    private void loadPreview() {
        addToUnsubscribeOnDestroy(Single.fromCallable(() -> databaseHelper.fullTripById(tripId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPreview, throwable -> {
                    Timber.e(throwable, "Failed to read trip %s for ungroup preview", tripId);
                    // Cleared so that the next attach tries the read again instead of leaving the
                    // screen without a preview.
                    isPreviewLoaded = false;
                    pushToViewOnce(view -> view.onShowError(errorFactory.fromThrowable(throwable)));
                }));
    }

    private void showPreview(Trip trip) {
        pushToViewOnce(view -> {
            view.updateScreenWithTripTitle(trip.getTitle());
            view.previewResultingTrips(TripExtensions.getSegmentsListForTripUngroup(trip));
        });
    }

    /**
     * A second click while the request runs is ignored.
     */
    public void onUngroupClicked() {
        if (isUngroupOngoing) {
            return;
        }
        // Set before the request is subscribed and cleared in both outcomes below, so a failed
        // ungroup lets the user try again.
        isUngroupOngoing = true;
        // The event is sent on each accepted click, before the server answers.
        analyticsService.trackEvent(new TripUngroupEvent(true));
        pushToViewOnce(view -> view.onShowUngroupOngoing(true));

        addToUnsubscribeOnDestroy(tripsRepo.ungroupTrip(tripId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    isUngroupOngoing = false;
                    pushToViewOnce(TripUngroupMvpView::onTripUngrouped);
                }, throwable -> {
                    Timber.e(throwable, "Failed to ungroup trip %s", tripId);
                    isUngroupOngoing = false;
                    pushToViewOnce(view -> view.onShowError(errorFactory.fromThrowable(throwable)));
                }));
    }
}
