/*
 * Runs a web-based taxi booking page and turns the messages that page posts into app actions.
 * attachView loads the booking URL from startOptions, or, when a booking is already in progress,
 * just shows the existing view. processFlowMessage parses each JSON message on the main thread and
 * hands it to step handlers, analytics tracking, or a trip import through TripsRepository. Two
 * fields hold state across calls: isInBookingFlow is set by the search step and cleared by a load
 * error or a successful import, and startOptions is kept from the first attach. Because the URL
 * and the context trip id come from startOptions, attachView must run before the message and
 * page-finished callbacks.
 */
package com.gartevik.ui.taxi;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.WebViewBookingCompletedEvent;
import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.base.Presenter;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.TaxiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import timber.log.Timber;

public class TaxiPresenter extends Presenter<TaxiMvpView> {

    /**
     * Only analytics payloads whose event equals this value are checked for a booking outcome.
     */
    private static final String ANALYTICS_SCREEN_VIEW = "screenView";

    /**
     * Values of the "step" field that have handlers; any other step value falls through the switch
     * and is ignored.
     */
    private static final String DISPLAY_SEARCH_STEP = "displaySearch";
    private static final String DISPLAY_CONFIRMATION_STEP = "displayConfirmation";
    private static final Gson GSON = new Gson();

    private final TripsRepository tripsRepo;
    private final ErrorFactory errorFactory;
    private final Environment environment;
    private final AnalyticsService analytics;
    private final UserSession userSession;
    /**
     * True from the search step until a load error or a successful import, so a re-attach, for
     * example after the view is recreated, keeps the page instead of reloading it.
     */
    private boolean isInBookingFlow;
    /**
     * Set only when attaching outside a booking flow, so a re-attach during a booking keeps the
     * options the page was loaded with.
     */
    private StartOptionsTaxiCar startOptions;


    public TaxiPresenter(TripsRepository tripsRepo, ErrorFactory errorFactory, Environment environment,
                         AnalyticsService analytics, UserSession userSession) {

        this.tripsRepo = tripsRepo;
        this.errorFactory = errorFactory;
        this.environment = environment;
        this.analytics = analytics;
        this.userSession = userSession;
    }

    public void attachView(TaxiMvpView mvpView, StartOptionsTaxiCar startOptions) {
        super.attachView(mvpView);

        // During a booking the new startOptions argument is ignored and the loaded page is kept.
        if (isInBookingFlow) {
            mvpView.showTaxiView();
        } else {
            this.startOptions = startOptions;
            mvpView.startBookingProcess(TaxiUtils.createTaxiUrl(environment, startOptions));
        }
    }

    /**
     * Reloads with the stored options and leaves isInBookingFlow unchanged.
     */
    void notifyRefreshClicked() {
        TaxiMvpView view = view();
        if (view != null) {
            view.startBookingProcess(TaxiUtils.createTaxiUrl(environment, startOptions));
        }
    }

    void notifyPageLoadErrorOccurred() {
        // Clearing the flag makes the next attach reload the booking URL rather than show the
        // failed page again.
        isInBookingFlow = false;
        TaxiMvpView view = view();
        if (view != null) {
            view.showPageLoadErrorView();
        }
    }

    /**
     * Posted to the main thread because the presenter state and view are touched there; parse
     * failures are only logged, never passed to the view. Messages from a page of another site
     * than the taxi booking site are ignored.
     */
    void processFlowMessage(String message, String pageUrl) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            // The allowed site is taken from the same URL the booking page was loaded from.
            if (!IntentUtils.isSameSite(pageUrl, TaxiUtils.createTaxiUrl(environment, startOptions))) {
                return;
            }
            try {
                processFlowMessageInternal(message);
            } catch (BadTaxiMessageException e) {
                Timber.e(e, "Error while processing message from taxi");
            }
        });
    }

    /**
     * A null message is ignored, and any exception from parsing or handling is wrapped. For
     * example,
     * {"step":"displayConfirmation","bookingData":{"recloc":"ABC123","firstName":"X","lastName":"Y"}}
     * imports booking ABC123. The same message without bookingData fails with a null pointer,
     * which is wrapped here.
     */
    private void processFlowMessageInternal(String flowMessage) throws BadTaxiMessageException {
        if (flowMessage == null) {
            return;
        }

        try {
            // getAsJsonObject throws for arrays and primitives, which ends in the
            // BadTaxiMessageException path.
            JsonObject jsonObject = JsonParser.parseString(flowMessage).getAsJsonObject();
            if (jsonObject != null) {
                if (isStepMessage(jsonObject)) {
                    // A message with a "step" field is handled only as a step, even if it also has
                    // type "analytics".
                    switch (jsonObject.get("step").getAsString()) {
                        case DISPLAY_SEARCH_STEP:
                            processDisplaySearchMessage();
                            break;
                        case DISPLAY_CONFIRMATION_STEP:
                            processBookingConfirmationMessage(jsonObject);
                            break;
                    }
                } else if (isAnalyticsMessage(jsonObject)) {
                    // Gson fills AnalyticsMessage by field name from "payload"; only event and
                    // name are read here.
                    AnalyticsMessage msg = GSON.fromJson(jsonObject.get("payload"), AnalyticsMessage.class);
                    if (ANALYTICS_SCREEN_VIEW.equals(msg.event) && msg.name != null) {
                        // Substring match, checked for "confirmed" first: a name such as "taxi
                        // booking confirmed" tracks success, "booking failed" tracks failure, and
                        // any other name tracks nothing.
                        if (msg.name.contains("booking confirmed")) {
                            analytics.trackEvent(new WebViewBookingCompletedEvent("transfer", true));
                        } else if (msg.name.contains("booking failed")) {
                            analytics.trackEvent(new WebViewBookingCompletedEvent("transfer", false));
                        }
                    }
                }
            }

        } catch (Exception e) {
            throw new BadTaxiMessageException(e);
        }
    }

    /**
     * Entering the search step marks the booking as in progress, so a later attach shows the page
     * instead of restarting it.
     */
    private void processDisplaySearchMessage() {
        isInBookingFlow = true;

        TaxiMvpView view = view();
        if (view != null) {
            view.showTaxiView();
        }
    }

    private void processBookingConfirmationMessage(JsonObject jsonObject) {
        JsonObject bookingData = jsonObject.getAsJsonObject("bookingData");
        // The repository takes the last name before the first name, so the arguments are reordered
        // below.
        addBookingToTriplist(bookingData.get("recloc").getAsString(),
                bookingData.get("firstName").getAsString(),
                bookingData.get("lastName").getAsString());
    }

    private boolean isStepMessage(JsonObject jsonObject) {
        return jsonObject.has("step");
    }

    /**
     * Matches "analytics" in any letter case; a JSON null type is rejected first because
     * getAsString would throw on it.
     */
    private boolean isAnalyticsMessage(JsonObject jsonObject) {
        return jsonObject.has("type") && !jsonObject.get("type").isJsonNull() &&
                "analytics".equalsIgnoreCase(jsonObject.get("type").getAsString());
    }

    /**
     * Shows progress, then imports the booking and handles the result on the main thread. On
     * success it clears the flow flag and passes the trip and its segment ref id to the view. On
     * failure it logs the error and shows it, leaving the flag set.
     */
    private void addBookingToTriplist(String recloc, String firstName, String lastName) {
        TaxiMvpView view = view();
        if (view != null) {
            view.showProgress(true);
        }

        // The context trip id may be null; findTaxiBookingRefId checks for that case.
        tripsRepo.addOrReplaceTripWithContext(recloc, lastName, firstName, startOptions.getContextTripId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trip -> {
                    isInBookingFlow = false;
                    TaxiMvpView v = view();
                    if (v != null) {
                        v.onBookingFinished(trip, findTaxiBookingRefId(trip, recloc));
                    }
                }, throwable -> {
                    Timber.e(throwable, "Failed to add taxi booking");

                    TaxiMvpView v = view();
                    if (v != null) {
                        v.showImportTripError(errorFactory.fromThrowable(throwable));
                    }
                });
    }

    /**
     * Returns the refId of the first segment whose first system ref number equals bookingRef,
     * ignoring case, so "abc123" matches "ABC123". The search runs only for folder trips with
     * details when a context trip id was given; otherwise the result is null.
     */
    private String findTaxiBookingRefId(Trip trip, String bookingRef) {
        // if trip was not added as part of folder, refId will be null
        if (trip.getTripDetails() != null && trip.isFolder() && startOptions.getContextTripId() != null) {
            String tripBooking;
            for (Segment segment : trip.getTripDetails().getSegments()) {
                // A segment with no system ref ids gives null here, and equalsIgnoreCase(null) is
                // false, so that segment is skipped.
                tripBooking = segment.getSystemRefIds() != null && !segment.getSystemRefIds().isEmpty() ? segment.getSystemRefIds().get(0).getNumber() : null;
                if (bookingRef.equalsIgnoreCase(tripBooking)) {
                    return segment.getRefId();
                }
            }
        }

        return null;
    }

    /**
     * Passes the user's access token into the page once it has loaded; nothing is sent when no
     * user is logged in, or to a page of another site than the taxi booking site.
     */
    public void onPageFinished(String url) {
        String accessToken = userSession.getAccessToken();
        if (accessToken != null && IntentUtils.isSameSite(url, TaxiUtils.createTaxiUrl(environment, startOptions))) {
            TaxiMvpView view = view();
            if (view != null) {
                view.evaluateJavascript(getTaxiJsInjectionCommand(accessToken));
            }
        }
    }

    /**
     * The token is placed between single quotes inside a call to the page's setCmtToken function.
     */
    private String getTaxiJsInjectionCommand(String accessToken) {
        return "window.setCmtToken('" + accessToken + "')";
    }

    /**
     * Gson fills these public fields by name from the payload; category and parameters are not
     * read in this file.
     */
    static final class AnalyticsMessage {
        public String event;
        public String category;
        public String name;
        public Map<String, String> parameters;
    }

    /**
     * Checked wrapper for any failure while handling a message, so processFlowMessage only logs
     * it.
     */
    private static final class BadTaxiMessageException extends Exception {
        BadTaxiMessageException(Throwable throwable) {
            super(throwable);
        }
    }
}
