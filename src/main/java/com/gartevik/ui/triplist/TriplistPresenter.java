/*
 * Loads the user's trips from the repository as RxJava streams, turns them into display items for
 * either a future-and-ongoing-only layout or an all-trips layout, and pushes those items to the
 * attached view. attachView either rebuilds the list from scratch (state UNKNOWN) or shows the
 * retained items again and refreshes them. Each successful load stores the new list in itemsShown
 * and switches viewState. It then requests a timeline banner ad when one is needed, may request an
 * interstitial, and may request AirHelp eligibility; these requests change itemsShown in place and
 * push it again. getTrips sets firstUpcomingTrip, which the ad requests read, so the ad requests
 * only have a trip id after a load has emitted.
 */
package com.gartevik.ui.triplist;

import androidx.core.util.Pair;

import com.gartevik.ads.BaseAd;
import com.gartevik.ads.XandrAd;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.AdEvent;
import com.gartevik.analytics.events.SimpleEvent;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.AirHelpStatus;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.TriplistRange;
import com.gartevik.data.local.AppPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.NoNetworkException;
import com.gartevik.network.model.common.Trip;
import com.gartevik.remoteconfig.FirebaseRemoteConfigProvider;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.usecases.FetchAirHelpUseCase;
import com.gartevik.usecases.FetchInterstitialAdUseCase;
import com.gartevik.usecases.FetchTimelineAdUseCase;
import com.gartevik.usecases.OneTrustConsentManager;
import com.gartevik.util.DevCenter;
import com.gartevik.util.TripExtensions;
import com.gartevik.util.TripsSplit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

public class TriplistPresenter extends RetainablePresenter<TriplistMvpView> {

    private final TripsRepository tripsRepo;
    private final ErrorFactory errorFactory;
    private final UserSession userSession;
    private final AnalyticsService analyticsService;
    private final AnalyticsUserProfile analyticsUserProfile;
    private final FetchAirHelpUseCase fetchAirHelpUseCase;
    private final FetchTimelineAdUseCase fetchTimelineAdUseCase;
    private final FetchInterstitialAdUseCase fetchInterstitialAdUseCase;
    private final FirebaseRemoteConfigProvider firebaseRemoteConfigProvider;
    private final OneTrustConsentManager oneTrustConsentManager;
    private final DevCenter devCenter;
    private final AppPreferences appPreferences;
    /**
     * Items currently shown. Each state switch replaces this list with a new ArrayList, and ad
     * insertion or removal then changes that list in place. Until the first load it is the
     * immutable empty list, which the ad helpers leave untouched because they return early or find
     * nothing to remove.
     */
    private List<TriplistItem<?>> itemsShown = Collections.emptyList();
    /**
     * Set on subscription unless the fetch is silent, and cleared when the stream terminates. It
     * is read each time the refresh state is pushed to the view.
     */
    private final AtomicBoolean isLoadingIndicatorShown = new AtomicBoolean(false);
    /**
     * Stays UNKNOWN until the first successful load switches it. refreshTrips loads only future
     * trips in ONLY_FUTURE_AND_ONGOING_TRIPS and all trips otherwise.
     */
    private ViewState viewState = ViewState.UNKNOWN;
    /**
     * True at start, after every detach and whenever trips arrive from the network. It is cleared
     * once a timeline ad request terminates, so the next state switch skips the banner request.
     */
    private final AtomicBoolean isAdFetchNeeded = new AtomicBoolean(true);
    /**
     * Trip id of the first future or ongoing trip in the latest load, or null when there is none.
     * Ad requests receive it, and an interstitial is only requested while it is non-empty.
     */
    private final AtomicReference<String> firstUpcomingTrip = new AtomicReference<>(null);

    /**
     * Time of the last analytics profile submission. Starting at 0 makes the first emitted bundle
     * always submit.
     */
    private long lastUpdatedLastNextTripProperty = 0;
    /**
     * Set by registerAdFetchStart and reset to 0 by registerAdFetchEnd.
     */
    private long adFetchStartedAtMillis;

    TriplistPresenter(TripsRepository tripsRepo,
                      ErrorFactory errorFactory,
                      UserSession userSession,
                      AnalyticsService analyticsService,
                      AnalyticsUserProfile analyticsUserProfile,
                      FetchAirHelpUseCase fetchAirHelpUseCase,
                      FetchTimelineAdUseCase fetchTimelineAdUseCase,
                      FetchInterstitialAdUseCase fetchInterstitialAdUseCase,
                      FirebaseRemoteConfigProvider firebaseRemoteConfigProvider,
                      OneTrustConsentManager oneTrustConsentManager,
                      DevCenter devCenter,
                      AppPreferences appPreferences) {
        this.tripsRepo = tripsRepo;
        this.errorFactory = errorFactory;
        this.userSession = userSession;
        this.analyticsService = analyticsService;
        this.analyticsUserProfile = analyticsUserProfile;
        this.fetchAirHelpUseCase = fetchAirHelpUseCase;
        this.fetchTimelineAdUseCase = fetchTimelineAdUseCase;
        this.fetchInterstitialAdUseCase = fetchInterstitialAdUseCase;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.oneTrustConsentManager = oneTrustConsentManager;
        this.devCenter = devCenter;
        this.appPreferences = appPreferences;
    }

    @Override
    public void attachView(TriplistMvpView view) {
        super.attachView(view);
        // A state that already holds items reuses them. Only the initial UNKNOWN state loads from
        // scratch; the default branch covers no other constant, since there are only three.
        switch (viewState) {
            case ONLY_FUTURE_AND_ONGOING_TRIPS:
            case ALL_TRIPS:
                initViewWithTripsState();
                break;
            case UNKNOWN:
                initViewFromScratch();
                break;
            default:
                break;
        }
    }

    /**
     * Compares whole minutes since the stored display time. toMinutes truncates, so exactly 1440
     * minutes (24 hours) still returns false, while 25 hours, which is 1500 minutes, returns true.
     * In the developer every-minute mode the threshold becomes more than 3 minutes.
     */
    private boolean isAdWasDisplayedMoreThan24HoursAgo() {
        long durationFromLastAdDisplayedToNow = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - appPreferences.getInterstitialAdLastDisplayedMillis());

        Timber.d("Interstitial displayed %s minutes ago", durationFromLastAdDisplayedToNow);

        if (devCenter.isInterstitialEveryMinute()) {
            return durationFromLastAdDisplayedToNow > 3;
        } else {
            return durationFromLastAdDisplayedToNow > TimeUnit.HOURS.toMinutes(24);
        }
    }

    private void registerAdFetchStart() {
        adFetchStartedAtMillis = System.currentTimeMillis();
    }

    /**
     * Returns the milliseconds elapsed since registerAdFetchStart and resets the start time, so
     * each start is paired with one end.
     */
    private long registerAdFetchEnd() {
        long duration = System.currentTimeMillis() - adFetchStartedAtMillis;
        adFetchStartedAtMillis = 0;

        return duration;
    }

    /**
     * Shows the retained items at once, then refreshes in the current mode. It only forces a
     * network refresh when the repository reports the future trips as stale.
     */
    private void initViewWithTripsState() {
        pushToViewOnce(view -> view.showItems(itemsShown));

        FetchOptions fetchOptions = new FetchOptions();
        fetchOptions.isForceRefresh = !tripsRepo.areTripsUpToDate(TriplistRange.FUTURE_OR_ONGOING);
        fetchOptions.uiProgressType = ProgressType.IMPLICIT;

        refreshTrips(fetchOptions);
    }

    /**
     * First load after creation, always for future trips and without forcing. When the cached
     * trips are already up to date the progress type is null, which FetchOptions treats as silent,
     * so no loading indicator is raised. The refresh state is pushed after subscribe, so it reads
     * the loading flag once the subscription has started. Passing true to observeOn delays errors
     * until the items already queued have been delivered.
     */
    private void initViewFromScratch() {
        FetchOptions fetchOptions = new FetchOptions();
        fetchOptions.isForceRefresh = false;
        fetchOptions.uiProgressType = tripsRepo.areTripsUpToDate(TriplistRange.FUTURE_OR_ONGOING)
                ? null
                : ProgressType.IMPLICIT;

        Disposable subscription = futureTrips(fetchOptions)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(showFutureTripsAction(),
                        showErrorOnThrowableAction(fetchOptions.uiProgressType),
                        updateLoadingIndicatorAction(fetchOptions.uiProgressType));

        pushToViewOnce(view -> view.showTripsRefreshing(isLoadingIndicatorShown.get(), fetchOptions.uiProgressType));
        addToUnsubscribeOnDestroy(subscription);
    }

    /**
     * Same pipeline as the first load, but driven by options from the caller.
     */
    void loadFutureTrips(FetchOptions fetchOptions) {
        Disposable subscription = futureTrips(fetchOptions)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(showFutureTripsAction(),
                        showErrorOnThrowableAction(fetchOptions.uiProgressType),
                        updateLoadingIndicatorAction(fetchOptions.uiProgressType));

        pushToViewOnce(view -> view.showTripsRefreshing(isLoadingIndicatorShown.get(), fetchOptions.uiProgressType));

        addToUnsubscribeOnDestroy(subscription);
    }

    /**
     * Reloads in the current mode without forcing the network, showing implicit progress.
     */
    void refreshTriplistAfterMultipaxRemoval() {
        FetchOptions fetchOptions = new FetchOptions();
        fetchOptions.isForceRefresh = false;
        fetchOptions.uiProgressType = ProgressType.IMPLICIT;
        refreshTrips(fetchOptions);
    }

    /**
     * The result is only applied once the session says past trips were ever fetched; otherwise the
     * emitted list is dropped and the state stays as it is. When the past-trips button started the
     * load, the view is also told whether the past part of the list is empty.
     */
    private void loadAllTrips(FetchOptions fetchOptions) {
        Disposable subscription = allTrips(fetchOptions)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(allTrips -> {
                            if (userSession.werePastTripsEverFetched()) {
                                switchToAllTripsState(itemsForAllTripsDisplay(allTrips));
                                if (fetchOptions.isFetchFromPastTripsButtonClick) {
                                    boolean pastTripsListIsEmpty = TripExtensions.splitToFutureAndPast(allTrips).past.isEmpty();
                                    pushToViewOnce(view -> view.showNoPastTrips(pastTripsListIsEmpty));
                                }
                            }
                        },
                        showErrorOnThrowableAction(fetchOptions.uiProgressType),
                        updateLoadingIndicatorAction(fetchOptions.uiProgressType));

        pushToViewOnce(view -> view.showTripsRefreshing(isLoadingIndicatorShown.get(), fetchOptions.uiProgressType));
        addToUnsubscribeOnDestroy(subscription);
    }

    /**
     * Entry point for the past-trips button. The flag set here makes the view get the
     * empty-past-trips notice.
     */
    void loadAllTrips() {
        FetchOptions options = new FetchOptions();
        options.isForceRefresh = false;
        options.uiProgressType = ProgressType.IMPLICIT;
        options.isFetchFromPastTripsButtonClick = true;
        loadAllTrips(options);
    }

    /**
     * User-triggered refresh. It always forces the repository to refresh and keeps the caller's
     * progress type; null makes it silent.
     */
    void refreshTrips(ProgressType uiProgressType) {
        FetchOptions fetchOptions = new FetchOptions();
        fetchOptions.uiProgressType = uiProgressType;
        fetchOptions.isForceRefresh = true;
        refreshTrips(fetchOptions);
    }

    /**
     * Both ALL_TRIPS and UNKNOWN route to the all-trips load.
     */
    private void refreshTrips(FetchOptions fetchOptions) {
        if (viewState == ViewState.ONLY_FUTURE_AND_ONGOING_TRIPS) {
            loadFutureTrips(fetchOptions);
        } else {
            loadAllTrips(fetchOptions);
        }
    }

    /**
     * Snapshot of the current items, so a new layout can read the old ad without aliasing the list
     * it replaces.
     */
    private List<TriplistItem<?>> copyExistingItems() {
        return new ArrayList<>(itemsShown);
    }

    /**
     * Returns the first index of the given type, or -1 when it is absent. Types that are not in
     * the single-occurrence set below always give -1, even if present.
     */
    private int findViewTypePosition(@TriplistItem.ViewType int itemViewType, List<TriplistItem<?>> items) {
        // Only single-occurrence view types are looked up
        if (itemViewType != TriplistItem.LOAD_PAST_TRIPS_VIEW_TYPE &&
                itemViewType != TriplistItem.WELCOME_CARD_VIEW_TYPE &&
                itemViewType != TriplistItem.PARSER_SUGGESTION_VIEW_TYPE &&
                itemViewType != TriplistItem.TIMELINE_AD_XANDR_VIEW_TYPE &&
                itemViewType != TriplistItem.COVID19_VIEW_TYPE) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).viewType() == itemViewType) {
                return i;
            }
        }
        return -1;
    }

    private int findAdIndex(List<TriplistItem<?>> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isAdvertisement()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches trip ids case-insensitively among TRIP_VIEW_TYPE items only, skipping items with
     * null data. Returns -1 when no trip matches.
     */
    private int findTripItemPositionByRecLoc(String tripRecLoc, List<TriplistItem<?>> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).viewType() == TriplistItem.TRIP_VIEW_TYPE) {
                Trip tmpTrip = (Trip) items.get(i).data();
                if (tmpTrip != null && tripRecLoc.equalsIgnoreCase(tmpTrip.getTripId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Changes items in place and returns true only when the list actually changed. It returns
     * false for an empty list, when no position is found, or when an equal ad already sits at the
     * target slot. The target is computed on the list without ads, and the two indices can be
     * compared because everything in front of a single ad is the same in both lists. Any other
     * existing ad is removed, and destroyed, before the new one is inserted.
     */
    boolean insertAdvertisement(BaseAd advertisement, List<TriplistItem<?>> items) {
        if (items.isEmpty()) {
            return false;
        }
        final int position = findAdPositionToInsert(items);
        final int currentAdPosition = findAdIndex(items);
        if (position != -1) {
            if (currentAdPosition != -1 && currentAdPosition == position && advertisement.equals(items.get(currentAdPosition).data())) {
                return false;
            }
            removeAdvertisement(items);
            final TriplistItem<? extends BaseAd> advertisementItem = createAdItem(advertisement);
            insertAtPosition(advertisementItem, items, position);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only XandrAd is wrapped; any other ad class throws UnexpectedAdClassException naming the
     * simple class name.
     */
    private TriplistItem<? extends BaseAd> createAdItem(BaseAd ad) {
        if (ad instanceof XandrAd) {
            return new XandrAdItem((XandrAd) ad);
        }
        throw new UnexpectedAdClassException(ad.getClass().getSimpleName());
    }

    private List<TriplistItem<?>> itemsWithoutAd(List<TriplistItem<?>> items) {
        List<TriplistItem<?>> result = new ArrayList<>();
        for (TriplistItem<?> item : items) {
            if (!item.isAdvertisement()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns an index into the ad-free list, which is where the ad lands once old ads are
     * removed. With a welcome card the ad goes right after it, or after one more item if that item
     * is a trip. For example, [LoadPast, Welcome, Covid, Parser] gives 1 + 1 = 2. Without a
     * welcome card the ad goes after the first future or ongoing trip. For example, [LoadPast,
     * PastTrip, FutureTrip, Covid] gives 2 + 1 = 3. When there is no future trip it goes after the
     * last trip, and when there are no trips at all it goes at 0.
     */
    int findAdPositionToInsert(List<TriplistItem<?>> items) {
        final List<TriplistItem<?>> itemsWithoutAd = itemsWithoutAd(items);
        final int welcomeItem = findViewTypePosition(TriplistItem.WELCOME_CARD_VIEW_TYPE, itemsWithoutAd);
        if (welcomeItem != -1) {
            int position = welcomeItem + 1;

            if (position < itemsWithoutAd.size() && itemsWithoutAd.get(position).viewType() == TriplistItem.TRIP_VIEW_TYPE) {
                position += 1;
            }

            return position;
        } else {
            int firstFutureTripIndex = -1;
            int lastTripIndex = -1;

            for (int i = 0; i < itemsWithoutAd.size(); i++) {
                if (itemsWithoutAd.get(i).viewType() == TriplistItem.TRIP_VIEW_TYPE) {
                    final TripItem tripItem = (TripItem) itemsWithoutAd.get(i);
                    // Once the first future trip is found, later trips only advance lastTripIndex;
                    // the result still uses firstFutureTripIndex.
                    if (firstFutureTripIndex == -1 && tripItem.data().isFutureOrOngoing()) {
                        firstFutureTripIndex = i;
                        lastTripIndex = firstFutureTripIndex;
                    } else {
                        lastTripIndex = i;
                    }
                }
            }

            if (firstFutureTripIndex != -1) {
                return firstFutureTripIndex + 1;
            }

            return lastTripIndex + 1;
        }
    }

    void removeAdvertisement(List<TriplistItem<?>> items) {
        // Uses the iterator's remove so the list can shrink during the loop. Each removed ad is
        // also handed to the use case to be destroyed.
        for (Iterator<TriplistItem<?>> iterator = items.iterator(); iterator.hasNext(); ) {
            TriplistItem<?> item = iterator.next();
            if (item.isAdvertisement()) {
                iterator.remove();
                fetchTimelineAdUseCase.destroy((BaseAd) item.data());
            }
        }
    }

    /**
     * Accepts positions from 0 to size inclusive; size appends.
     */
    private void insertAtPosition(TriplistItem<?> item, List<TriplistItem<?>> items, int position) {
        if (position < 0 || position > items.size()) {
            throw new IndexOutOfBoundsException("Can only insert in the existing range or add to the end");
        }
        if (position == items.size()) {
            items.add(item);
        } else {
            items.add(position, item);
        }
    }

    /**
     * Layout order: an enabled past-trips button, then the trips or a welcome card when there are
     * none, then the COVID-19 card and the parser suggestion. An ad from the currently shown list
     * is carried over and re-placed by insertAdvertisement. For example, no trips gives [LoadPast,
     * Welcome, Covid, Parser] with the ad at 2.
     */
    private List<TriplistItem<?>> itemsForFutureTripsDisplay(List<Trip> trips) {
        List<TriplistItem<?>> currentItems = copyExistingItems();
        List<TriplistItem<?>> items = new ArrayList<>();
        items.add(new LoadPastTripsItem(true));

        if (trips.isEmpty()) {
            items.add(new WelcomeCardItem());
        } else {
            for (Trip trip : trips) {
                items.add(new TripItem(trip));
            }
        }
        items.add(new Covid19TravelRestrictionsItem());
        items.add(new ParserSuggestionItem());

        final int currentAdPosition = findAdIndex(currentItems);
        if (currentAdPosition != -1) {
            BaseAd ad = (BaseAd) currentItems.get(currentAdPosition).data();
            insertAdvertisement(ad, items);
        }

        return items;
    }

    /**
     * Past trips come first. When there are none, the past-trips button is kept instead, with the
     * enabled flag of the last button in the current list, or false if there was none. Future
     * trips follow, or a welcome card when there are none, then the same trailing cards and the
     * carried-over ad.
     */
    private List<TriplistItem<?>> itemsForAllTripsDisplay(List<Trip> trips) {
        List<TriplistItem<?>> currentItems = copyExistingItems();
        List<TriplistItem<?>> items = new ArrayList<>();
        List<Trip> pastTrips = TripExtensions.splitToFutureAndPast(trips).past;

        if (!pastTrips.isEmpty()) {
            for (Trip trip : pastTrips) {
                items.add(new TripItem(trip));
            }
        } else {
            boolean isButtonEnabled = false;
            for (TriplistItem<?> tmpItem : currentItems) {
                if (tmpItem instanceof LoadPastTripsItem) {
                    isButtonEnabled = ((LoadPastTripsItem) tmpItem).isEnabled;
                }
            }
            items.add(new LoadPastTripsItem(isButtonEnabled));
        }

        List<Trip> futureTrips = TripExtensions.splitToFutureAndPast(trips).futureOrOngoing;

        if (!futureTrips.isEmpty()) {
            for (Trip trip : futureTrips) {
                items.add(new TripItem(trip));
            }
        } else {
            items.add(new WelcomeCardItem());
        }

        items.add(new Covid19TravelRestrictionsItem());
        items.add(new ParserSuggestionItem());

        final int currentAdPosition = findAdIndex(currentItems);
        if (currentAdPosition != -1) {
            BaseAd ad = (BaseAd) currentItems.get(currentAdPosition).data();
            insertAdvertisement(ad, items);
        }

        return items;
    }

    @Override
    public void detachView(TriplistMvpView view) {
        // Set before detaching, so the next state switch after reattaching requests a fresh
        // banner.
        isAdFetchNeeded.set(true);
        super.detachView(view);
    }

    private Consumer<List<Trip>> showFutureTripsAction() {
        return allTrips -> {
            // Ignored once all trips are shown, so a later future-only emission cannot drop the
            // past trips from the screen.
            if (viewState != ViewState.ALL_TRIPS) {
                switchToFutureTripsState(itemsForFutureTripsDisplay(TripExtensions.futureAndOngoingTripsPredicate().apply(allTrips)));
            }
        };
    }

    void submitLoadPastTripsClickedEvent() {
        analyticsService.trackEvent(new SimpleEvent("Past trips button clicked"));
    }

    /**
     * The items are stored and shown before the ad and AirHelp requests, because those requests
     * read and change itemsShown. Unlike the all-trips switch, AirHelp status is always requested
     * here.
     */
    private void switchToFutureTripsState(List<TriplistItem<?>> items) {
        viewState = ViewState.ONLY_FUTURE_AND_ONGOING_TRIPS;
        itemsShown = items;

        pushToViewOnce(view -> view.showItems(items));

        if (isAdFetchNeeded.get()) {
            requestTimelineAdvertisement();
        }

        requestInterstitialAdvertisement();

        requestAirHelpStatus();
    }

    private void requestInterstitialAdvertisement() {
        // Requires a display gap over the threshold, the remote config flag, and a non-empty first
        // upcoming trip id.
        if (isAdWasDisplayedMoreThan24HoursAgo() && firebaseRemoteConfigProvider.isXandrFeatureEnabled()
                && firstUpcomingTrip.get() != null && !firstUpcomingTrip.get().isEmpty()) {
            addInterstitialAdvertisement();
        }
    }

    private void requestTimelineAdvertisement() {
        // Whether to show the consent banner or fetch the ad is decided inside the view callback.
        pushToViewOnce(view -> {
            if (oneTrustConsentManager.getShouldShowBanner()) {
                view.showConsentBanner();
            } else {
                addAdvertisement();
            }
        });
    }

    void addAdvertisement() {
        // Does nothing unless remote config enables Xandr. isAdFetchNeeded is cleared after the
        // request terminates, whether it succeeded or failed. An empty result removes any shown
        // ad. A new ad is tracked and pushed only when insertAdvertisement reports a change.
        // Errors other than NoNetworkException leave the list as it is.
        boolean isXandrFeatureEnabled = firebaseRemoteConfigProvider.isXandrFeatureEnabled();

        if (isXandrFeatureEnabled) {
            addToUnsubscribeOnViewDetach(fetchTimelineAdUseCase.requestTimelineAdvertisement(firstUpcomingTrip.get(), false)
                    .doAfterTerminate(() -> isAdFetchNeeded.set(false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bannerAdvertisement -> {
                        if (bannerAdvertisement.isEmpty()) {
                            Timber.d("Failed to find any timeline ad to show");

                            removeAdvertisement(itemsShown);
                            pushToViewOnce(view -> view.showItems(itemsShown));
                        } else {
                            XandrAd xandrAd = bannerAdvertisement.getXandrAd();

                            if (xandrAd != null && insertAdvertisement(xandrAd, itemsShown)) {
                                trackAdDisplayedEvent(xandrAd, "xandr_banner");
                                pushToViewOnce(view -> view.showItems(itemsShown));
                            }
                        }
                    }, throwable -> {
                        if (throwable instanceof NoNetworkException) {
                            Timber.d("Failed to find adbox object");

                            removeAdvertisement(itemsShown);
                            pushToViewOnce(view -> view.showItems(itemsShown));
                        }
                    }));
        }
    }

    void addInterstitialAdvertisement() {
        // The fetch is timed from here. An ad that arrives in under 5 whole seconds is shown.
        // toSeconds truncates, so 4999 ms (4) is shown and 5000 ms (5) is destroyed instead. The
        // display time is only stored when the view calls interstitialShown.
        registerAdFetchStart();
        addToUnsubscribeOnViewDetach(fetchInterstitialAdUseCase.requestInterstitialAdvertisement(firstUpcomingTrip.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(interstitialAdvertisement -> {
                    if (interstitialAdvertisement.isEmpty()) {
                        Timber.d("Failed to find any timeline ad to show");
                    } else {
                        if (interstitialAdvertisement.getXandrAd() != null && interstitialAdvertisement.getXandrAd() != null) {
                            long adFetchDuration = registerAdFetchEnd();

                            if (TimeUnit.MILLISECONDS.toSeconds(adFetchDuration) < 5) {
                                Timber.d("Xandr: fetch duration %s seconds", TimeUnit.MILLISECONDS.toSeconds(adFetchDuration));

                                pushToViewOnce(view -> view.showInterstitial(interstitialAdvertisement.getXandrAd()));
                            } else {
                                Timber.d("Xandr: fetch duration > 5 seconds");

                                interstitialAdvertisement.getXandrAd().getAd().destroy();
                            }
                        }
                    }
                }, throwable -> {
                    if (throwable instanceof NoNetworkException) {
                        Timber.d("Xandr: Failed to find adbox object");
                    }
                }));
    }

    private void trackAdDisplayedEvent(BaseAd baseAd, String bannerType) {
        // The network name comes from the Xandr ad response. "NA" is used when any step is null or
        // the name is empty.
        String networkName = "";
        if (baseAd instanceof XandrAd) {
            XandrAd xandrAd = (XandrAd) baseAd;
            if (xandrAd.getAd() != null && xandrAd.getAd().getAdResponseInfo() != null &&
                    xandrAd.getAd().getAdResponseInfo().getNetworkName() != null) {
                networkName = xandrAd.getAd().getAdResponseInfo().getNetworkName();
            }
        }
        if (networkName.isEmpty()) {
            networkName = "NA";
        }

        analyticsService.trackEvent(new AdEvent("Ad displayed", networkName, bannerType));
    }

    /**
     * Same order as the future-trips switch, but AirHelp status is only requested when the
     * developer setting enables it.
     */
    private void switchToAllTripsState(List<TriplistItem<?>> items) {
        viewState = ViewState.ALL_TRIPS;
        itemsShown = items;
        pushToViewOnce(view -> view.showItems(items));

        if (isAdFetchNeeded.get()) {
            requestTimelineAdvertisement();
        }

        requestInterstitialAdvertisement();

        if (devCenter.isAirhelpEnabled()) {
            requestAirHelpStatus();
        }
    }

    /**
     * Only trips not already marked eligible are queried. A failed query is logged and becomes
     * NOT_AVAILABLE, and such results are filtered out. flatMap may finish out of order, but
     * toList waits for every query, so the view is updated once. For example, with three trips
     * where one is already eligible and one query fails, a single pair remains and one push
     * follows. Eligibility is set on the Trip objects held by the items, and the list is pushed
     * again only when at least one pair remains.
     */
    private void requestAirHelpStatus() {
        if (itemsShown == null) {
            return;
        }
        addToUnsubscribeOnViewDetach(Observable.fromIterable(itemsShown)
                .filter(triplistItem -> triplistItem instanceof TripItem)
                .cast(TripItem.class)
                .flatMap(tripItem -> {
                    Trip trip = tripItem.data();
                    if (!trip.isAirhelpEligible()) {
                        return fetchAirHelpUseCase.airHelp(trip, false)
                                .onErrorReturn(throwable -> {
                                    reportAirhelpFetchError(throwable);
                                    return AirHelpStatus.NOT_AVAILABLE;
                                })
                                .map(airHelpStatus -> Pair.create(tripItem, airHelpStatus))
                                .toObservable();
                    }
                    return Observable.empty();
                })
                .filter(tripPair -> tripPair.second != AirHelpStatus.NOT_AVAILABLE)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(airHelpPairs -> {
                    for (Pair<TripItem, AirHelpStatus> tripPair : airHelpPairs) {
                        final Trip trip = tripPair.first.data();
                        if (trip != null && tripPair.second != AirHelpStatus.NOT_AVAILABLE) {
                            trip.setAirhelpEligible(tripPair.second.isEligible());
                        }
                    }
                    if (!airHelpPairs.isEmpty()) {
                        pushToViewOnce(view -> view.showItems(itemsShown));
                    }
                }, throwable -> reportAirhelpFetchError(throwable))
        );
    }

    private void reportAirhelpFetchError(Throwable throwable) {
        Timber.e(throwable, "Something went wrong while showing airhelp status in the triplist");
    }

    private Observable<List<Trip>> futureTrips(FetchOptions options) {
        return getTrips(options, TriplistRange.FUTURE_OR_ONGOING);
    }

    private Observable<List<Trip>> allTrips(FetchOptions options) {
        return getTrips(options, TriplistRange.ALL);
    }

    /**
     * Runs once per emitted bundle. Analytics profile data is sent at most every 2 minutes: after
     * a send at t, a bundle at t+90s is skipped and one at t+121s is sent. A network-sourced
     * bundle marks the banner ad for refetching. The loading flag is raised on subscribe and
     * cleared on completion or error. The final map reorders trips to past then future or ongoing,
     * and records the first upcoming trip id, or null when there is none.
     */
    private Observable<List<Trip>> getTrips(FetchOptions options, TriplistRange fetchRange) {
        return tripsRepo.tripsWithSourceDefinition(options.isForceRefresh, fetchRange)
                .doOnNext(bundle -> {
                    if (System.currentTimeMillis() - lastUpdatedLastNextTripProperty > TimeUnit.MINUTES.toMillis(2)) {
                        analyticsUserProfile.submitNextLastTripInfo(bundle.getTrips());
                        lastUpdatedLastNextTripProperty = System.currentTimeMillis();
                    }
                })
                .map(bundle -> {
                    if (bundle.getSource() == TripsRepository.Source.NETWORK) {
                        isAdFetchNeeded.set(true);
                    }
                    Timber.d("Triplist screen: got %d trip(s) from %s", bundle.getTrips().size(), bundle.getSource());

                    return bundle.getTrips();
                })
                .doOnSubscribe(disposable -> isLoadingIndicatorShown.set(!options.isSilent()))
                .doOnTerminate(() -> isLoadingIndicatorShown.set(false))
                .map(tripList -> {
                    TripsSplit tripsSplit = TripExtensions.splitToFutureAndPast(tripList);
                    firstUpcomingTrip.set(tripsSplit.futureOrOngoing.isEmpty() ? null : tripsSplit.futureOrOngoing.get(0).getTripId());

                    List<Trip> allTrips = new ArrayList<>(tripsSplit.past);
                    allTrips.addAll(tripsSplit.futureOrOngoing);

                    return allTrips;
                });
    }

    /**
     * Logs the failure, converts it through ErrorFactory, and passes the request's progress type
     * to the view.
     */
    private Consumer<Throwable> showErrorOnThrowableAction(ProgressType progressType) {
        return throwable -> {
            Timber.e(throwable, "Failed to refresh triplist");
            pushToViewOnce(view -> view.showError(errorFactory.fromThrowable(throwable), progressType));
        };
    }

    private Action updateLoadingIndicatorAction(ProgressType progressType) {
        // On completion, doOnTerminate has already cleared the loading flag, so this push reports
        // that refreshing has stopped.
        return () -> pushToViewOnce(view -> view.showTripsRefreshing(isLoadingIndicatorShown.get(), progressType));
    }

    void notifyScreenReady() {
        userSession.notifyUserLandedOnTriplist();
    }

    /**
     * Called when the view has displayed the interstitial. Storing the current time restarts the
     * display interval that isAdWasDisplayedMoreThan24HoursAgo checks.
     */
    public void interstitialShown(XandrAd xandrAd) {
        Timber.d("shown interstitial");
        trackAdDisplayedEvent(xandrAd, "xandr_interstitial");
        appPreferences.setInterstitialAdDisplayedNow();
    }

    enum ViewState {
        ONLY_FUTURE_AND_ONGOING_TRIPS,
        ALL_TRIPS,
        UNKNOWN
    }

    /**
     * Per-request settings. A null progress type makes the fetch silent, so no loading indicator
     * is raised.
     */
    private static final class FetchOptions {
        boolean isForceRefresh = false;
        ProgressType uiProgressType = ProgressType.IMPLICIT;
        boolean isFetchFromPastTripsButtonClick = false;

        boolean isSilent() {
            return uiProgressType == null;
        }
    }

    static class UnexpectedAdClassException extends RuntimeException {
        UnexpectedAdClassException(String className) {
            super("Unexpected ad class: " + className);
        }
    }
}
