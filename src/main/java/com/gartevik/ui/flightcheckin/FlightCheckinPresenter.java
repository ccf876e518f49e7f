/*
 * Drives a web-based flight check-in screen. It loads a trip, picks the air segment by reference
 * ID, builds check-in data from that segment, fills placeholders in the check-in URL and asks the
 * view to load the page. Separately it downloads a JavaScript check-in script. Each time a page
 * finishes loading, the script is handed to the view for injection, together with a prefill call
 * built from the same data. The trip and script requests run independently, so the script may
 * arrive before or after the page, and onPageLoaded handles both orders.
 */
package com.gartevik.ui.flightcheckin;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.DestinationsService;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.AirTraveller;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.base.Presenter;
import com.gartevik.util.CheckinUtils;
import com.gartevik.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class FlightCheckinPresenter extends Presenter<FlightCheckinMvpView> {
    private final DestinationsService destinationsService;
    private final TripsRepository tripsRepo;
    private final UserSession userSession;
    private final AnalyticsService analyticsService;

    /**
     * Holds the script text and stays null until a download succeeds. It is kept across view
     * attachments, so attachView does not fetch it again.
     */
    private String checkinScript;
    /**
     * Stays null until the trip has loaded and its segment yields a check-in URL. While it is
     * null, no page is loaded and no prefill call is injected.
     */
    private CheckinInfo checkinInfo;
    /**
     * Set only by attachViewInTestMode. It makes onPageLoaded skip the script and inject nothing.
     */
    private boolean isInTestMode;

    private Trip trip;
    private AirSegment airSegment;
    /**
     * Ensures the check-in screen is tracked at most once per presenter instance.
     */
    private boolean isScreenViewSubmitted;

    public FlightCheckinPresenter(DestinationsService destinationsService,
                                  TripsRepository tripsRepo,
                                  UserSession userSession,
                                  AnalyticsService analyticsService) {
        this.destinationsService = destinationsService;
        this.tripsRepo = tripsRepo;
        this.userSession = userSession;
        this.analyticsService = analyticsService;
    }

    public void attachView(FlightCheckinMvpView view, String tripId, String segmentRefId) {
        super.attachView(view);
        // A script download started here does not show the view; onPageLoaded does that once a
        // page exists.
        if (checkinScript == null) {
            downloadCheckinScript(false);
        }
        if (checkinInfo == null) {
            pullSegmentDataAndInitFlow(tripId, segmentRefId);
        }
    }

    /**
     * Runs fake flight checkin flow for UI integration tests without relying on actual API.
     */
    void attachViewInTestMode(FlightCheckinMvpView view) {
        super.attachView(view);
        isInTestMode = true;
        view.loadCheckinPage("file:///android_asset/bp_download_test.html");
    }

    /**
     * Loads trip by given ID, then finds needed flight segment and initiates flight checkin flow.
     */
    private void pullSegmentDataAndInitFlow(String tripId, String segmentRefId) {
        addToUnsubscribeOnViewDetach(
                tripsRepo.fullTripById(tripId, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(trip -> {
                                    this.trip = trip;
                                    AirSegment flight = airSegmentByRefId(trip, segmentRefId);
                                    if (flight != null) {
                                        airSegment = flight;
                                        checkinInfo = createDataForFlightCheckin(flight);
                                    }
                                    FlightCheckinMvpView view = view();
                                    // The page is loaded only when the view has no original URL
                                    // yet, so a view that already holds a page keeps it. Without
                                    // check-in data nothing is loaded at all.
                                    if (checkinInfo != null && view != null && view.getOriginalUrl() == null) {
                                        view.loadCheckinPage(getCompiledCheckinUrl(checkinInfo));
                                    }
                                },
                                e -> Timber.e(e, "Cannot find trip by given ID = %s", tripId)
                        )
        );
    }

    /**
     * Returns the first segment whose refId equals the given one, or null when none matches. refId
     * must be non-null because equals is called on it.
     */
    private AirSegment airSegmentByRefId(Trip trip, String refId) {
        for (Segment segment : trip.getTripDetails().getSegments()) {
            if (refId.equals(segment.getRefId())) {
                return (AirSegment) segment;
            }
        }
        return null;
    }

    /**
     * Returns null when the segment has no check-in entry or CheckinUtils yields no URL. Traveller
     * fields stay null when no traveller is picked, and the ticket and frequent-flyer numbers stay
     * null when the traveller lacks them.
     */
    private CheckinInfo createDataForFlightCheckin(AirSegment segment) {
        String checkinUrl = segment.getCheckIn() == null
                ? null
                : CheckinUtils.getCheckinUrl(segment.getCheckIn());
        if (checkinUrl == null) {
            return null;
        }
        String departureLocationCode = segment.getFromLocation().getCode();
        String departureLocationName = segment.getFromLocation().getCityName();
        CheckinInfo result = new CheckinInfo();
        result.checkinUrl = checkinUrl;
        result.departureLocationCode = departureLocationCode;
        result.departureLocationName = departureLocationName;
        // CheckinUtils chooses the traveller from the segment's travellers, using the current
        // user's info.
        AirTraveller traveller = segment.getTravellers() == null
                ? null
                : CheckinUtils.bestTravellerForCheckin(
                userSession.getCurrentUserInfo(), segment.getTravellers());
        result.confirmationNumber = segment.getConfirmationNumber();
        if (traveller != null) {
            result.firstName = traveller.getFirstName();
            result.lastName = traveller.getLastName();
            if (traveller.getTicket() != null) {
                result.ticketNumber = traveller.getTicket().getNumber();
            }
            if (traveller.getFrequentFlyer() != null) {
                result.frequentFlyerNumber = traveller.getFrequentFlyer().getNumber();
            }
        }
        if (segment.getFlight() != null) {
            result.flightNumber = segment.getFlight().getFlightNumber();
        }
        return result;
    }

    /**
     * Called when a page is loaded in the checkin view.
     */
    public void onPageLoaded(String url) {
        Timber.d("Flight checking: Loaded page %s", url);
        // Test mode injects an empty string, so the test page runs without the script.
        if (isInTestMode) {
            showCheckin("");
            return;
        }
        // If the script has not arrived yet, a second download starts with showWhenReady set, so
        // the view is shown when it completes. The download started by attachView would not show
        // it.
        if (checkinScript == null) {
            downloadCheckinScript(true);
        } else {
            showCheckin(getInjectionCode());
        }
    }

    private void showCheckin(String injectionCode) {
        FlightCheckinMvpView view = view();
        // Tracking runs even when the view is already gone.
        sendCheckinScreenView();
        if (view != null) {
            view.showCheckinView(injectionCode);
        }
    }

    private String getInjectionCode() {
        // Without check-in data there is nothing to prefill, so only the script is injected.
        if (checkinInfo == null) {
            return checkinScript;
        }
        return checkinScript + String.format("smartPrefillInit(%s);", getCheckinInjectionArgument(checkinInfo));
    }

    /**
     * Builds an array of value/kw objects for smartPrefillInit. The confirmation and flight
     * numbers are always added first, even when null, in which case they are formatted as the text
     * null. The other fields are added only when non-empty, in this order: first name, departure
     * city, last name, frequent-flyer number, ticket number. Example: confirmation AB1, flight 12,
     * first name Ann and the rest empty give [{"value":"AB1", "kw":3},{"value":"12",
     * "kw":5},{"value":"Ann", "kw":1}].
     */
    String getCheckinInjectionArgument(CheckinInfo checkinInfo) {
        List<String> values = new ArrayList<>();
        // Locale.US keeps the %d kw numbers in ASCII digits whatever the device locale is.
        Locale loc = Locale.US;
        values.add(String.format(loc, "{\"value\":\"%s\", \"kw\":%d}", escapeJsString(checkinInfo.confirmationNumber), 3));
        values.add(String.format(loc, "{\"value\":\"%s\", \"kw\":%d}", escapeJsString(checkinInfo.flightNumber), 5));
        if (StringUtils.isNotNullOrEmpty(checkinInfo.firstName)) {
            values.add(String.format(loc, "{\"value\":\"%s\", \"kw\":%d}", escapeJsString(checkinInfo.firstName), 1));
        }
        if (StringUtils.isNotNullOrEmpty(checkinInfo.departureLocationName)) {
            values.add(String.format(loc, "{\"value\":\"%s\", \"kw\":%d}", escapeJsString(checkinInfo.departureLocationName), 4));
        }
        if (StringUtils.isNotNullOrEmpty(checkinInfo.lastName)) {
            values.add(String.format(loc, "{\"value\":\"%s\", \"kw\":%d}", escapeJsString(checkinInfo.lastName), 2));
        }
        if (StringUtils.isNotNullOrEmpty(checkinInfo.frequentFlyerNumber)) {
            values.add(String.format(loc, "{\"value\":\"%s\", \"kw\":%d}", escapeJsString(checkinInfo.frequentFlyerNumber), 8));
        }
        if (StringUtils.isNotNullOrEmpty(checkinInfo.ticketNumber)) {
            values.add(String.format(loc, "{\"value\":\"%s\", \"kw\":%d}", escapeJsString(checkinInfo.ticketNumber), 7));
        }
        return "[" + StringUtils.join(values, ",") + "]";
    }

    /**
     * Escapes backslashes and double quotes so the value stays inside its JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Replaces each known placeholder with its matching field, and null fields become empty text.
     * {DEP_DATE_US} is always removed. Both spellings of the first-name, last-name and booking
     * placeholders are filled. Example: "?pnr={PNR}&ln={LAST}" with confirmation ABC123 and last
     * name Smith gives "?pnr=ABC123&ln=Smith".
     */
    String getCompiledCheckinUrl(CheckinInfo checkinInfo) {
        String firstName = checkinInfo.firstName == null ? "" : checkinInfo.firstName;
        String lastName = checkinInfo.lastName == null ? "" : checkinInfo.lastName;
        String confNumber = checkinInfo.confirmationNumber == null ? "" : checkinInfo.confirmationNumber;
        String ticketNumber = checkinInfo.ticketNumber == null ? "" : checkinInfo.ticketNumber;
        String flightNumber = checkinInfo.flightNumber == null ? "" : checkinInfo.flightNumber;
        String departurePlace = checkinInfo.departureLocationName == null ? "" : checkinInfo.departureLocationName;
        String url = checkinInfo.checkinUrl;
        return url.replaceAll("\\{DEP_DATE_US\\}", "")
                .replaceAll("\\{departure\\}", departurePlace)
                .replaceAll("\\{IATA_DEP\\}", checkinInfo.departureLocationCode)
                .replaceAll("\\{FIRST\\}", firstName)
                .replaceAll("\\{firstname\\}", firstName)
                .replaceAll("\\{LAST\\}", lastName)
                .replaceAll("\\{lastname\\}", lastName)
                .replaceAll("\\{recloc\\}", confNumber)
                .replaceAll("\\{PNR\\}", confNumber)
                .replaceAll("\\{TKT_NO\\}", ticketNumber)
                .replaceAll("\\{FLT_NO\\}", flightNumber);
    }

    /**
     * Downloads flight checking script.
     *
     * @param showWhenReady whether checkin view should be showed immediately when script is downloaded.
     */
    private void downloadCheckinScript(boolean showWhenReady) {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // checkinScript is written and the view is touched only on the main thread. A failure,
        // either of the request or of reading the body, is only logged and leaves checkinScript
        // null, so the next onPageLoaded retries.
        addToUnsubscribeOnViewDetach(
                destinationsService.getCheckinScript()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    try {
                                        checkinScript = response.string();
                                        if (showWhenReady) {
                                            showCheckin(getInjectionCode());
                                        }
                                    } catch (IOException e) {
                                        Timber.e(e, "Failed to download flight checkin script");
                                    }
                                },
                                e -> Timber.e(e, "Failed to download flight checkin script")
                        )
        );
    }

    private void sendCheckinScreenView() {
        // Tracks only after both the trip and the segment are known, so test mode, which loads no
        // trip, never tracks.
        if (airSegment != null && trip != null && !isScreenViewSubmitted) {
            analyticsService.trackScreen(new SimpleScreenView("Checkin"));
            isScreenViewSubmitted = true;
        }
    }

    /**
     * createDataForFlightCheckin fills these fields. checkinUrl still holds placeholder tokens,
     * which getCompiledCheckinUrl replaces.
     */
    static final class CheckinInfo {
        String checkinUrl;
        String confirmationNumber;
        String firstName;
        String lastName;
        String ticketNumber;
        String frequentFlyerNumber;
        String departureLocationCode;
        String departureLocationName;
        String flightNumber;
    }
}
