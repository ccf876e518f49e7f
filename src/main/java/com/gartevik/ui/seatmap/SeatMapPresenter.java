/*
 * Loads the seat map for one air segment and keeps the outcome across view attachments. attachView
 * dispatches on a three-value ViewState: DEFAULT starts a fetch, SUCCESS replays the cached
 * traveller JSON and seat map, and ERROR replays the stored error. A fetch looks up the segment
 * locally and builds a SeatMapRequest from the route, dates, carrier, flight number and the first
 * traveller's last name. It serializes the travellers for the web page, then subscribes to the
 * repository on the main thread. Outcomes are stored before being pushed to the view, and the
 * subscription is registered through addToUnsubscribeOnDestroy.
 */
package com.gartevik.ui.seatmap;

import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.data.repository.SeatMapRepository;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.AirTraveller;
import com.gartevik.network.model.request.SeatMapRequest;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.StringUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SeatMapPresenter extends RetainablePresenter<SeatMapMvpView> {

    /**
     * A shared instance, used only to turn the traveller list into a JSON array.
     */
    private static final Gson GSON = new Gson();

    /**
     * Leaves DEFAULT only when a fetch result or a lookup failure is recorded; nothing sets it
     * back.
     */
    private enum ViewState {
        DEFAULT, SUCCESS, ERROR
    }

    private final TripsRepository tripsRepo;

    private final SeatMapRepository seatMapRepository;

    private final HybridConfiguration hybridConfiguration;

    private final ErrorFactory errorFactory;
    /**
     * seatMap and travellerList are cached for SUCCESS replays and errorMessage for ERROR replays.
     */
    private String seatMap;
    private String travellerList;
    private ErrorMessage errorMessage;
    private ViewState viewState = ViewState.DEFAULT;

    SeatMapPresenter(TripsRepository tripsRepo,
                     SeatMapRepository seatMapRepository,
                     HybridConfiguration hybridConfiguration,
                     ErrorFactory errorFactory) {
        this.tripsRepo = tripsRepo;
        this.seatMapRepository = seatMapRepository;
        this.hybridConfiguration = hybridConfiguration;
        this.errorFactory = errorFactory;
    }

    public void attachView(SeatMapMvpView view, String refId, String seatNumber) {
        super.attachView(view);
        // seatNumber arrives with each attach, so the URL is always built from the caller's
        // current seat.
        switch (viewState) {
            case ERROR:
                switchToErrorViewState(errorMessage);
                break;
            case DEFAULT:
                retrieveSeatMap(refId, seatNumber);
                break;
            case SUCCESS:
                // Replaying with the same URL is harmless because the activity skips reloading an
                // unchanged URL.
                view.displaySeatMap(getSeatMapUrlForSeat(seatNumber), travellerList, seatMap);
                break;
        }
    }

    private void retrieveSeatMap(String refId, String seatNumber) {
        AirSegment airSegment = tripsRepo.airSegmentFromLocal(refId);
        // A segment with at least one traveller is required; otherwise the error for client code
        // "100000" is raised without calling the repository.
        if (airSegment != null && mainTraveller(airSegment) != null) {
            SeatMapRequest seatMapRequest = new SeatMapRequest(
                    airSegment.getFromLocation().getCode(),
                    airSegment.getToLocation().getCode(),
                    airSegment.getStartDate(),
                    airSegment.getEndDate(),
                    airSegment.getMarketingCarrier().getCode(),
                    airSegment.getFlight().getFlightNumber(),
                    mainTraveller(airSegment).getLastName()
            );
            // The booking class is optional and is set only when its code is non-empty.
            if (airSegment.getBookingClass() != null && StringUtils.isNotNullOrEmpty(airSegment.getBookingClass().getCode())) {
                seatMapRequest.setBookingClassCode(airSegment.getBookingClass().getCode());
            }
            // Stored before subscribing, because the success lambda reads the field.
            this.travellerList = formatTravellersAsJsonArray(airSegment.getTravellers());
            addToUnsubscribeOnDestroy(seatMapRepository.retrieveSeatMap(airSegment.getRefId(), seatMapRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(seatMap -> {
                        // A null map is treated like a missing segment and gets the same client
                        // error code.
                        if (seatMap != null) {
                            this.viewState = ViewState.SUCCESS;
                            this.seatMap = seatMap;
                            // State is recorded before the push so a later attach can replay it
                            // through the SUCCESS branch.
                            pushToViewOnce(view -> view.displaySeatMap(getSeatMapUrlForSeat(seatNumber), travellerList, seatMap));
                        } else {
                            switchToErrorViewState(errorFactory.fromClientErrorCode("100000"));
                        }
                    }, e -> {
                        Timber.e(e, "Failed to fetch seat map");
                        switchToErrorViewState(errorFactory.fromThrowable(e));
                    }));
        } else {
            switchToErrorViewState(errorFactory.fromClientErrorCode("100000"));
        }
    }

    private String getSeatMapUrlForSeat(String seatNumber) {
        // Plain concatenation: a base URL ending in "seat=" plus "12A" gives "...seat=12A", and a
        // null seatNumber appends the text "null".
        return hybridConfiguration.getSeatMapUrl() + seatNumber;
    }

    private AirTraveller mainTraveller(AirSegment airSegment) {
        // The first traveller counts as the main one, and its last name goes into the request;
        // null or empty lists give null.
        return airSegment.getTravellers() != null
                && !airSegment.getTravellers().isEmpty() ? airSegment.getTravellers().get(0) : null;
    }

    /**
     * The error is stored before the push so an ERROR replay on the next attach shows the same
     * message.
     */
    private void switchToErrorViewState(ErrorMessage error) {
        this.errorMessage = error;
        this.viewState = ViewState.ERROR;
        pushToViewOnce(view -> view.onSeatMapFailure(error));
    }

    private String formatTravellersAsJsonArray(List<AirTraveller> airTravellers) {
        List<SeatMapTraveller> travellers = new ArrayList<>();
        // The list is non-null here because retrieveSeatMap only gets this far after mainTraveller
        // found a first entry.
        for (AirTraveller traveller : airTravellers) {
            travellers.add(new SeatMapTraveller(traveller));
        }
        return GSON.toJson(travellers);
    }
}
