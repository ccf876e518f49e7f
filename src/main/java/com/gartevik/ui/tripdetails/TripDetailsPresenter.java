/*
 * Loads one trip from the trips repository, prepares it for display and pushes it to the attached
 * view, then enriches the screen on request with flight status, AirHelp compensation, weather,
 * exchange rates, taxi and activity data. Each request is observed on the Android main thread, its
 * subscription is registered with addToUnsubscribeOnDestroy, and its result reaches the view
 * through a push command. displayedTrip and displayedTripId are shared by all user actions and are
 * replaced whenever showTrip runs. attachView must run first. Methods that read displayedTrip,
 * such as findPreviousSegment, shouldShowAddSegmentButton and shareTrip, need a trip to have been
 * shown already.
 */
package com.gartevik.ui.tripdetails;

import android.content.Context;

import androidx.core.util.Pair;

import com.gartevik.R;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.AirHelpEvent;
import com.gartevik.analytics.events.RecoEvent;
import com.gartevik.analytics.events.SimpleEvent;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.AirHelpStatus;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.FlightStatusRepository;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.NoNetworkException;
import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.FlightStatusInfo;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Reco;
import com.gartevik.network.model.common.RecoType;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.SegmentCompensation;
import com.gartevik.network.model.common.Service;
import com.gartevik.network.model.common.TaxiReco;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.network.model.common.WeatherResult;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.usecases.AddTripToCalendarUseCase;
import com.gartevik.usecases.FetchActivitiesUseCase;
import com.gartevik.usecases.FetchAirHelpUseCase;
import com.gartevik.usecases.FetchExRatesUseCase;
import com.gartevik.usecases.FetchTaxiAvailabilityUseCase;
import com.gartevik.usecases.FetchWeatherUseCase;
import com.gartevik.util.RecoExtensions;
import com.gartevik.util.SegmentExtensions;
import com.gartevik.util.TripExtensions;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class TripDetailsPresenter extends RetainablePresenter<TripDetailsMvpView> {

    /**
     * Checked last in AirhelpSubscriber; setting it to false stops compensations from ever being
     * pushed to the view.
     */
    private static final boolean AIRHELP_ENABLED = true;
    /**
     * Background worker that runs the AirHelp analytics checks off the calling thread; it is
     * disposed with the presenter through the registration in the constructor.
     */
    private final Scheduler.Worker ioWorker = Schedulers.io().createWorker();
    private final TripsRepository tripsRepo;
    private final FlightStatusRepository flightStatusRepo;
    private final FetchAirHelpUseCase fetchAirHelpUseCase;
    private final FetchExRatesUseCase fetchExRatesUseCase;
    private final FetchWeatherUseCase fetchWeatherUseCase;
    private final AddTripToCalendarUseCase addTripToCalendarUseCase;
    private final FetchTaxiAvailabilityUseCase fetchTaxiAvailabilityUseCase;
    private final FetchActivitiesUseCase fetchActivitiesUseCase;
    private final ErrorFactory errorFactory;
    private final AnalyticsService analyticsService;
    private final UserSession userSession;
    private final ShareTripBranchHelper shareTripHelper;

    /**
     * Set only after a flight status stream terminates, so later non-forced fetchFlightStatus
     * calls do nothing; both refresh methods and a forced call clear it.
     */
    private boolean isFlightStatusFetched;
    /**
     * Written by attachView, refreshDetailsAfterTripModified and showTrip; it is the id used for
     * reloads, navigation and AirHelp tracking.
     */
    private String displayedTripId;
    /**
     * Null until the first successful load; findRefIdToScrollTo treats null as the first display.
     */
    private Trip displayedTrip;
    /**
     * Computed in showTrip and cleared once the view has consumed it, so the scroll happens a
     * single time.
     */
    private String scrollToSegmentRefId;
    /**
     * Set by both refresh methods and cleared after the next AirHelp request terminates, so only
     * the first fetch after a refresh bypasses cached data.
     */
    private boolean forceFetchAirhelp;

    TripDetailsPresenter(
            ErrorFactory errorFactory,
            TripsRepository tripsRepo,
            FlightStatusRepository flightStatusRepo,
            AnalyticsService analyticsService,
            UserSession userSession,
            ShareTripBranchHelper shareTripBranchHelper,
            AddTripToCalendarUseCase addTripToCalendarUseCase,
            FetchExRatesUseCase fetchExRatesUseCase,
            FetchWeatherUseCase fetchWeatherUseCase,
            FetchTaxiAvailabilityUseCase fetchTaxiAvailabilityUseCase,
            FetchAirHelpUseCase fetchAirHelpUseCase,
            FetchActivitiesUseCase fetchActivitiesUseCase) {
        this.errorFactory = errorFactory;
        this.tripsRepo = tripsRepo;
        this.flightStatusRepo = flightStatusRepo;
        this.analyticsService = analyticsService;
        this.userSession = userSession;
        this.addTripToCalendarUseCase = addTripToCalendarUseCase;
        this.shareTripHelper = shareTripBranchHelper;
        this.fetchExRatesUseCase = fetchExRatesUseCase;
        this.fetchWeatherUseCase = fetchWeatherUseCase;
        this.fetchTaxiAvailabilityUseCase = fetchTaxiAvailabilityUseCase;
        this.fetchAirHelpUseCase = fetchAirHelpUseCase;
        this.fetchActivitiesUseCase = fetchActivitiesUseCase;
        // The worker is not itself a subscription, so registering it here is what disposes it on
        // destroy.
        addToUnsubscribeOnDestroy(ioWorker);
    }

    public void attachView(TripDetailsMvpView view, String displayedTripId) {
        super.attachView(view);
        this.displayedTripId = displayedTripId;
        // When the base presenter reports retained data, the trip is not requested again, and the
        // view gets it from the kept commands.
        if (!hasDataRetained()) {
            // Passing false matches refetchTripAndRepaintUI(false): the repository is not asked to
            // prefer the network for the initial load.
            Single<Trip> observable = tripsRepo.fullTripById(displayedTripId, false)
                    .observeOn(AndroidSchedulers.mainThread());
            ShowTripDetailsSubscriber subscriber = new ShowTripDetailsSubscriber();
            observable.subscribeWith(subscriber);
            addToUnsubscribeOnDestroy(subscriber);
        }
    }


    /*
     * Analytics
     */

    void submitTaxiRecoView() {
        analyticsService.trackEvent(new RecoEvent("Reco card displayed", RecoType.Taxi));
    }

    void submitTaxiRecoTapped() {
        analyticsService.trackEvent(new RecoEvent("Reco card clicked", RecoType.Taxi));
    }

    void submitActivityRecoView() {
        analyticsService.trackEvent(new RecoEvent("Reco card displayed", RecoType.Activity));
    }

    void submitActivityRecoTapped() {
        analyticsService.trackEvent(new RecoEvent("Reco card clicked", RecoType.Activity));
    }

    void submitLoungeRecoView() {
        analyticsService.trackEvent(new RecoEvent("Reco card displayed", RecoType.Lounge));
    }

    void submitLoungeRecoTapped() {
        analyticsService.trackEvent(new RecoEvent("Reco card clicked", RecoType.Lounge));
    }

    void submitParkingRecoView() {
        analyticsService.trackEvent(new RecoEvent("Reco card displayed", RecoType.Parking));
    }

    void submitParkingRecoTapped() {
        analyticsService.trackEvent(new RecoEvent("Reco card clicked", RecoType.Parking));
    }

    void submitAirHelpCardDisplayed(AirSegment segment) {
        // displayedTripId is read when the task runs, not when it is scheduled, and nothing is
        // tracked while it is null; userSession decides per trip whether this display is recorded.
        ioWorker.schedule(() -> {
            String tripId = displayedTripId;
            if (tripId != null && userSession.shouldTrackAirHelpDisplay(tripId)) {
                analyticsService.trackEvent(new AirHelpEvent(
                        "AirHelp displayed",
                        "card",
                        segment));
            }
        });
    }

    void submitAirHelpCardClicked(AirSegment segment) {
        // Same pattern as the display event, but gated by the separate click check in userSession.
        ioWorker.schedule(() -> {
            String tripId = displayedTripId;
            if (tripId != null && userSession.shouldTrackAirHelpClick(tripId)) {
                analyticsService.trackEvent(new AirHelpEvent(
                        "AirHelp clicked",
                        "card",
                        segment));
            }
        });
    }


    /*
     * Refreshing details
     */

    void refreshDetailsFromServer() {
        // Reset flags
        isFlightStatusFetched = false;
        // The next fetchAirhelp call is forced whatever its own argument, so compensation data is
        // refreshed together with the trip.
        forceFetchAirhelp = true;

        // true lets the repository use the network when it is available, unlike the local reload
        // after a modification.
        refetchTripAndRepaintUI(true);
    }

    void refreshDetailsAfterTripModified(String tripId) {
        // Reset flags
        this.displayedTripId = tripId;
        isFlightStatusFetched = false;
        forceFetchAirhelp = true;

        refetchTripAndRepaintUI(false);
    }

    private void refetchTripAndRepaintUI(boolean useNetworkIfAvailable) {
        // Invalidate the exchange rate cache so that fresh rates are fetched for the trip.
        fetchExRatesUseCase.invalidateInMemoryCache();

        // A new subscriber is created per reload, and each is registered for disposal; older loads
        // are not cancelled here.
        Single<Trip> observable = tripsRepo.fullTripById(displayedTripId, useNetworkIfAvailable)
                .observeOn(AndroidSchedulers.mainThread());
        ShowTripDetailsSubscriber subscriber = new ShowTripDetailsSubscriber();
        observable.subscribeWith(subscriber);
        addToUnsubscribeOnDestroy(subscriber);
    }


    /*
     * Enrichments
     */

    void fetchFlightStatus(Trip trip, boolean forcedFromUI) {
        // A UI-forced call clears the flag first so the guard below never blocks it.
        if (forcedFromUI) {
            isFlightStatusFetched = false;
        }
        if (isFlightStatusFetched) {
            return;
        }

        // doAfterTerminate fires on completion or error but not on disposal, so a stream disposed
        // early leaves the flag false and allows a later retry.
        Observable<FlightStatusInfo> observable = flightStatusObservable(trip, forcedFromUI)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> isFlightStatusFetched = true);
        FlightStatusSubscriber subscriber = new FlightStatusSubscriber();
        observable.subscribeWith(subscriber);
        addToUnsubscribeOnDestroy(subscriber);
    }

    /**
     * When forced is true, all air segments are queried and the per-segment
     * eligibility check is bypassed. Each segment is requested concurrently through flatMap, so
     * results may arrive in any order.
     */
    Observable<FlightStatusInfo> flightStatusObservable(Trip trip, boolean forced) {
        // Example: with segments [eligible flight, hotel, non-eligible flight], a non-forced call
        // issues one request and a forced call issues two; the hotel is always dropped before the
        // cast.
        return Observable.fromIterable(trip.getTripDetails().getSegments())
                .filter(segment -> (segment instanceof AirSegment) &&
                        (forced || ((AirSegment) segment)
                                .isEligibleForFlightStatusFetch()))
                .cast(AirSegment.class)
                .flatMap(segment -> flightStatusRepo
                        .flightStatus(segment).toObservable());
    }

    void fetchAirhelp(Trip trip, boolean forced) {
        // after a refresh we should forcefully fetch Airhelp info
        forced = forceFetchAirhelp || forced;

        // The flag is cleared after success or error, so only one request per refresh is forced.
        Single<AirHelpStatus> observable = fetchAirHelpUseCase.airHelp(trip, forced)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> forceFetchAirhelp = false);
        AirhelpSubscriber subscriber = new AirhelpSubscriber();
        observable.subscribeWith(subscriber);
        addToUnsubscribeOnDestroy(subscriber);
    }

    void fetchWeatherForecast(Trip trip) {
        Observable<WeatherResult> observable = fetchWeatherUseCase.fetchWeather(trip)
                .observeOn(AndroidSchedulers.mainThread());
        WeatherSubscriber subscriber = new WeatherSubscriber();
        observable.subscribeWith(subscriber);
        addToUnsubscribeOnDestroy(subscriber);
    }

    void fetchExchangeRates(Trip trip) {
        Single<List<ExchangeRate>> observable = fetchExRatesUseCase.rates(trip)
                .observeOn(AndroidSchedulers.mainThread());

        ExchangeRateSubscriber subscriber = new ExchangeRateSubscriber();
        observable.subscribeWith(subscriber);
        addToUnsubscribeOnDestroy(subscriber);
    }


    /*
     * User Actions
     */

    void onFlightCheckinClicked(AirSegment airSegment) {
        TripDetailsMvpView view = view();
        // The check-in event is tracked even when no view is attached; only the navigation depends
        // on the view.
        analyticsService.trackEvent(new SimpleEvent("Check-in button clicked"));
        if (view != null) {
            view.onStartFlightCheckin(displayedTripId, airSegment.getRefId());
        }
    }

    void onCreateSegmentClicked() {
        TripDetailsMvpView view = view();
        if (view != null) {
            view.onStartCreateSegment(displayedTripId);
        }
    }

    void onEditSegmentClicked(Segment segment) {
        TripDetailsMvpView view = view();
        if (view != null) {
            view.onStartEditSegment(displayedTripId, segment.getRefId());
        }
    }

    void onBoardingPassForSegmentClicked(Segment segment) {
        // Unlike the neighbouring click handlers, there is no null check on the view here.
        viewOrThrow().onStartBoardingPassForSegment(segment.getRefId());
    }

    void onDiscoverSegmentClicked(Segment segment, Location location) {
        TripDetailsMvpView view = view();
        if (view != null) {
            // The whole displayed trip is passed along with the location, not the clicked segment.
            view.onStartDiscoverSegment(displayedTrip, location);
        }
    }

    void onDirectionsSegmentClicked(Segment segment) {
        // The destination is where the clicked segment starts, so the directions lead the user to
        // that segment.
        String destinationName = SegmentExtensions.subtypeAgnosticStartLocationName(segment);
        Segment previousSegment = findPreviousSegment(segment);
        // A start location is offered only when there is an earlier non-layover segment that is
        // not yet past.
        if (previousSegment != null && !SegmentExtensions.isPastSegment(previousSegment)) {
            String startLocationName = SegmentExtensions.subtypeAgnosticEndLocationName(previousSegment);
            // Example: previous end "Oslo" and destination "OSLO" give an empty start string; a
            // missing earlier segment instead gives null in the else branch.
            if (startLocationName != null && startLocationName.equalsIgnoreCase(destinationName)) {
                startLocationName = "";
            }
            TripDetailsMvpView view = view();
            if (view != null) {
                analyticsService.trackScreen(new SimpleScreenView("Directions"));
                view.onStartDirectionsForSegment(startLocationName, destinationName);
            }
        } else {
            // No usable previous segment, so no start location is given
            TripDetailsMvpView view = view();
            if (view != null) {
                analyticsService.trackScreen(new SimpleScreenView("Directions"));
                view.onStartDirectionsForSegment(null, destinationName);
            }
        }
    }

    private Segment findPreviousSegment(Segment currentSegment) {
        // The segment is matched by reference, so it must be the same object held in
        // displayedTrip; if none matches, index stays -1 and the backward loop never runs,
        // returning null.
        List<Segment> segments = displayedTrip.getTripDetails().getSegments();
        int index = -1;
        for (int i = 0; i < segments.size(); ++i) {
            Segment s = segments.get(i);
            if (s == currentSegment) {
                index = i;
                break;
            }
        }
        // We need the closest earlier real segment and not a
        // layover if there is any.
        Segment previousSegment = null;
        // Example: for [Flight A, Layover, Flight B] and current Flight B, the index is 2; index 1
        // is skipped as a layover, and Flight A is returned.
        for (int i = index - 1; i >= 0; --i) {
            if (segments.get(i).getType() != ProductType.Layover) {
                previousSegment = segments.get(i);
                break;
            }
        }
        return previousSegment;
    }

    /*
     * Trip deletion
     */

    public void deleteTrip(String tripId) {
        // The progress dialog is shown before the request and hidden on both the success and the
        // error path.
        viewOrThrow().showProgressDialog(R.string.remove_trip_waiting_message);
        addToUnsubscribeOnDestroy(
                tripsRepo.deleteTrip(tripId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> pushToViewOnce(v -> {
                            v.hideProgressDialog();
                            v.onTripDeleted();
                        }), (e) -> {
                            Timber.e(e, "Failed to removed the trip");
                            // Failures are logged and then reported once to the view, which also
                            // hides the dialog.
                            pushToViewOnce(v -> showTripDeletionError(v, e));
                        }));
    }

    private void showTripDeletionError(TripDetailsMvpView view, Throwable e) {
        view.hideProgressDialog();
        // Offline failures get the message built from the exception; every other failure maps to
        // one fixed client error code.
        view.onShowError(e instanceof NoNetworkException ?
                errorFactory.fromThrowable(e) : errorFactory.fromClientErrorCode("100091"), false);
    }

    /*
     * Calendar
     */

    void addTripToCalendar(Context context, int calendarId) {
        addToUnsubscribeOnDestroy(
                addTripToCalendarUseCase.addTripToCalendar(context, displayedTripId, calendarId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // Any non-SUCCESS result, including a partial success, goes through
                            // the expected-error mapping.
                            if (result == AddTripToCalendarUseCase.AddToCalendarResult.SUCCESS) {
                                pushToViewOnce(TripDetailsMvpView::onTripAddedToCalendar);
                            } else {
                                pushToViewOnce(v -> showAddToCalendarExpectedError(v, result));
                            }
                        }, (e) -> {
                            Timber.e(e, "Unexpected error while adding to calendar");
                            pushToViewOnce(this::showAddToCalendarUnexpectedError);
                        }));
    }

    /**
     * Used when the calendar stream itself fails, as opposed to reporting a failed result.
     */
    private void showAddToCalendarUnexpectedError(TripDetailsMvpView view) {
        view.onShowError(errorFactory.fromClientErrorCode("100404"), false);
    }

    private void showAddToCalendarExpectedError(TripDetailsMvpView view,
            AddTripToCalendarUseCase.AddToCalendarResult result) {
        ErrorMessage message = null;
        // Three results map to client error codes; any other result leaves message null, so
        // nothing is shown.
        switch (result) {
            case FAILED_UNEXPECTED_ERROR:
                message = errorFactory.fromClientErrorCode("100404");
                break;
            case FAILED_NOT_ENOUGH_INFORMATION:
                message = errorFactory.fromClientErrorCode("100405");
                break;
            case PARTIAL_SUCCESS_SOME_SEGMENTS_ADDED:
                message = errorFactory.fromClientErrorCode("100406");
                break;
        }
        if (message != null) {
            view.onShowError(message, false);
        }
    }

    void showErrorNoCalendarReadWritePermission() {
        ErrorMessage message = errorFactory.fromClientErrorCode("100401");
        // These two calendar errors go straight to the view and throw rather than queue when no
        // view is attached.
        viewOrThrow().onShowError(message, false);
    }

    void showErrorZeroActiveCalendars() {
        ErrorMessage message = errorFactory.fromClientErrorCode("100403");
        viewOrThrow().onShowError(message, false);
    }

    /*
     * Sharing
     */

    void showBranchShareLinkCreateNoInternetError() {
        ErrorMessage message = errorFactory.noNetworkErrorMessage();
        // Queued with pushToViewOnce, so the error still reaches a view that attaches later.
        pushToViewOnce(v -> v.onShowError(message, false));
    }

    void showBranchShareLinkCreateGenericError() {
        ErrorMessage message = errorFactory.fromClientErrorCode("100431");
        pushToViewOnce(v -> v.onShowError(message, false));
    }

    boolean shouldShowAddSegmentButton() {
        // Needs displayedTrip to be set, since it dereferences it without a check.
        return !TripExtensions.isStronglyPastTrip(displayedTrip) && !displayedTrip.isReadOnly();
    }

    /*
     * Getters
     */

    String getDisplayedTripId() {
        return displayedTripId;
    }

    /*
     * Private helper methods
     */

    private void showTrip(Trip trip) {
        // Always sort the trip details right before display.
        sort(trip);

        // filterOutNonEligibleRecos edits the trip's own reco list in place and returns that same
        // list, which is stored back here.
        trip.getTripDetails().setRecos(filterOutNonEligibleRecos(trip));

        Collections.sort(trip.getTripDetails().getRecos());

        // Must run before displayedTrip is replaced, because it compares the previous trip with
        // the new one.
        scrollToSegmentRefId = findRefIdToScrollTo(displayedTrip, trip);

        displayedTrip = trip;
        displayedTripId = trip.getTripId();

        // The command is kept for later views, but scrollToSegmentRefId is read at execute time
        // and cleared after the first run, so a replay shows the trip without scrolling again.
        pushToView(new BaseCommand(CommandStrategy.PUSH_AND_KEEP_CLEAR_TOP) {
            public void execute(TripDetailsMvpView view) {
                view.onShowTrip(trip, scrollToSegmentRefId);
                scrollToSegmentRefId = null;
            }
        });
    }

    private static void sort(Trip trip) {
        Collections.sort(trip.getTripDetails().getSegments());
        Collections.sort(trip.getTripDetails().getServices());
    }

    private String findRefIdToScrollTo(Trip oldTrip, Trip newTrip) {
        // On the first display, the scroll target is the first future or ongoing segment other
        // than the list's first, and only when timeToNowMillis reports 0; later loads scroll to a
        // newly added product.
        if (oldTrip == null) {
            String refIdToScrollTo = null;
            if (TripExtensions.timeToNowMillis(newTrip) == 0) {
                for (Segment s : newTrip.getTripDetails().getSegments()) {
                    // first segment is already displayed
                    if (SegmentExtensions.isFutureOrOngoingSegment(s) &&
                            newTrip.getTripDetails().getSegments().get(0) != s) {
                        refIdToScrollTo = s.getRefId();
                        break;
                    }
                }
            }
            return refIdToScrollTo;
        } else {
            return findAddedProductRefId(oldTrip, newTrip);
        }
    }

    List<Reco> filterOutNonEligibleRecos(Trip trip) {
        List<Reco> recos = trip.getTripDetails().getRecos();
        // Each reco is cast according to its reported type and removed when its eligibility check
        // fails; types without a case here are kept.
        for (Iterator<Reco> iterator = recos.iterator(); iterator.hasNext(); ) {
            Reco reco = iterator.next();
            switch (reco.getRecoType()) {
                case Taxi:
                    if (!RecoExtensions.isTaxiRecoEligibleForDisplay((TaxiReco) reco)) {
                        iterator.remove();
                    }
                    break;
                case Activity:
                    if (!RecoExtensions.isActivityRecoEligibleForDisplay((ActivityReco) reco)) {
                        iterator.remove();
                    }
                    break;
                case Lounge:
                    if (!RecoExtensions.isLoungeRecoEligible((LoungeReco) reco, trip)) {
                        iterator.remove();
                    }
                    break;
                case Parking:
                    if (!RecoExtensions.isParkingRecoEligibleForDisplay((ParkingReco) reco)) {
                        iterator.remove();
                    }
                    break;
            }
        }
        // Sorting comes first, so the lounge card that survives below is the earliest one in sort
        // order.
        Collections.sort(recos);

        // To display only one Lounge card at a time
        boolean loungeFound = false;
        // Example: sorted [Lounge 1, Taxi, Lounge 2] becomes [Lounge 1, Taxi].
        for (Iterator<Reco> iterator = recos.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getRecoType() == RecoType.Lounge) {
                if (loungeFound) {
                    iterator.remove();
                    continue;
                }
                loungeFound = true;
            }
        }

        return recos;
    }

    void fetchTaxiAvailability(Trip trip) {
        // Each emitted parcel is pushed separately; errors are only logged, and the view is not
        // told.
        addToUnsubscribeOnDestroy(fetchTaxiAvailabilityUseCase.taxiAvailabilities(trip)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parcel -> pushToViewOnce((v) -> v.addTaxiAvailability(parcel)),
                        (e) -> Timber.e(e, "Something went wrong during taxi availability fetch")));
    }

    void fetchActivities(Trip trip) {
        // Like the taxi fetch, failures are only logged.
        addToUnsubscribeOnDestroy(fetchActivitiesUseCase.activities(trip)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parcel -> pushToViewOnce((v) -> v.addActivityAvailability(parcel)),
                        (e) -> Timber.e(e, "Something went wrong during MLA activity fetch")));
    }

    void shareTrip(String tripImageUri) {
        // The progress dialog is hidden on both outcomes inside the queued view commands.
        viewOrThrow().showProgressDialog(R.string.sharetrip_prepare_waiting_message);
        addToUnsubscribeOnDestroy(tripsRepo.prepareForShare(displayedTrip)
                .map(sharedTripInfo -> {
                    // The shareable model is built from the trip returned by the repository, not
                    // from displayedTrip, together with its share id.
                    ShareableTrip shareableTrip = ShareableTrip.fromTripOverview(sharedTripInfo.getTrip(), sharedTripInfo.getShareId());
                    UserInfo userInfo = userSession.getCurrentUserInfo();
                    ShareTripBranchHelper.BranchCustomPair customPair = shareTripHelper.createBranchUniversalObject(shareableTrip, tripImageUri, userInfo);

                    BranchUniversalObject branchUniversalObject = customPair.branchUniversalObject;
                    LinkProperties linkProperties = customPair.linkProperties;
                    String shareSubject = shareTripHelper.translationsProvider().getIntentSubject(shareableTrip.getTitle());

                    // The same subject string fills both of the text fields of ShareTripBean.
                    return Pair.create(sharedTripInfo.getTrip(), new ShareTripBean(branchUniversalObject, linkProperties, shareSubject, shareSubject));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // If preparing the share returned a trip with a different id, it is shown
                    // first, and showTrip then updates displayedTripId.
                    if (!displayedTripId.equals(result.first.getTripId())) {
                        // Display the trip returned by the share preparation
                        showTrip(result.first);
                    }
                    pushToViewOnce((v) -> {
                        v.hideProgressDialog();
                        v.showShareTripChooser(result.second);
                    });
                }, (e) -> {
                    Timber.e(e, "Failed to prepare trip for the sharing");
                    pushToViewOnce((v) -> {
                        v.hideProgressDialog();

                        if (e instanceof NoNetworkException) {
                            v.onShowError(errorFactory.noNetworkErrorMessage(), false);
                        } else {
                            // This queues a second view command from inside the current one,
                            // instead of showing the error directly.
                            showBranchShareLinkCreateGenericError();
                        }
                    });
                }));
    }

    String findAddedProductRefId(Trip oldTrip, Trip newTrip) {
        // Example: old {A,B} and new {A,B,C} with the same trip id return C; old {A,B} and new
        // {A,C} fail containsAll and return null, as do two additions.
        boolean isSameTrip = oldTrip.getTripId().equals(newTrip.getTripId());
        // Only a single product newly added to the same trip is reported
        Set<String> oldProducts = collectProductRefIds(oldTrip);
        Set<String> newProducts = collectProductRefIds(newTrip);

        if (isSameTrip && newProducts.containsAll(oldProducts) && newProducts.size() - oldProducts.size() == 1) {
            // newProducts is a fresh set from collectProductRefIds, so removing from it does not
            // touch either trip.
            newProducts.removeAll(oldProducts);
            return newProducts.iterator().next();
        }

        return null;
    }

    private Set<String> collectProductRefIds(Trip trip) {
        // Segment and service ref ids share one set, so equal ids collapse into a single entry.
        Set<String> refIds = new HashSet<>();

        for (Segment segment : trip.getTripDetails().getSegments()) {
            refIds.add(segment.getRefId());
        }
        for (Service service : trip.getTripDetails().getServices()) {
            refIds.add(service.getRefId());
        }

        return refIds;
    }


    /*
     * RxJava wrappers
     */

    private final class ExchangeRateSubscriber extends DisposableSingleObserver<List<ExchangeRate>> {
        @Override
        public void onSuccess(List<ExchangeRate> exRates) {
            // Rates are pushed once per successful fetch; failures are only logged.
            pushToViewOnce(v -> v.onAddExchangeRates(exRates));
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Failed to enrich segment with exchange rate");
        }
    }

    private final class WeatherSubscriber extends DisposableObserver<WeatherResult> {
        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Failed to enrich segment with weather forecast");
        }

        @Override
        public void onNext(WeatherResult weather) {
            // The EMPTY sentinel is compared by reference and produces no view update.
            if (weather == WeatherResult.EMPTY) {
                return;
            }
            pushToViewOnce((v) -> v.onAddWeather(weather));
        }

        @Override
        public void onComplete() {
        }
    }

    private final class FlightStatusSubscriber extends DisposableObserver<FlightStatusInfo> {
        @Override
        public void onError(Throwable e) {
            // Unlike the other enrichments, a flight status failure also shows an error to the
            // user.
            Timber.e(e, "Failed to enrich air segment with flight status");
            pushToViewOnce((v) -> v.onShowError(errorFactory.fromClientErrorCode("100301"), false));
        }

        @Override
        public void onNext(FlightStatusInfo flightStatus) {
            // EMPTY results for individual segments are skipped, while the other segments' results
            // still arrive.
            if (flightStatus == FlightStatusInfo.EMPTY) {
                return;
            }
            pushToViewOnce((v) -> v.onAddFlightStatus(flightStatus));
        }

        @Override
        public void onComplete() {
        }
    }

    private final class AirhelpSubscriber extends DisposableSingleObserver<AirHelpStatus> {
        @Override
        public void onSuccess(AirHelpStatus airHelpStatus) {
            // Either sentinel, or the compile-time switch, stops the push; compensations reach the
            // view only when both are real values.
            if (airHelpStatus == AirHelpStatus.NOT_AVAILABLE ||
                    airHelpStatus.getCompensations() == SegmentCompensation.NOT_AVAILABLE ||
                    !AIRHELP_ENABLED) {
                return;
            }
            pushToViewOnce((v) -> v.onAddAirhelp(airHelpStatus.getCompensations()));
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Failed to add Airhelp info");
        }
    }

    private final class ShowTripDetailsSubscriber extends DisposableSingleObserver<Trip> {
        @Override
        public void onSuccess(Trip trip) {
            showTrip(trip);
        }

        @Override
        public void onError(Throwable error) {
            // With no retained data, the error is kept for later views and flagged as a
            // first-display error; otherwise it is shown a single time.
            final boolean firstDisplay = !hasDataRetained();
            pushToView(new BaseCommand(
                    firstDisplay ? CommandStrategy.PUSH_AND_KEEP : CommandStrategy.PUSH_ONCE) {
                public void execute(TripDetailsMvpView view) {
                    view.onShowError(errorFactory.fromThrowable(error), firstDisplay);
                }
            });
        }
    }
}
