/*
 * Callbacks the trip-details screen implements. They cover showing and hiding a progress dialog,
 * rendering a trip, showing errors, and outcomes such as deleting, adding to the calendar or
 * ungrouping a trip. They also start navigation to directions, editing, creating, discovery,
 * check-in or boarding passes, and add extra data: rates, weather, taxi, activity, flight status
 * and compensation.
 */
package com.gartevik.ui.tripdetails;

import androidx.annotation.StringRes;

import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.FlightStatusInfo;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.SegmentCompensation;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.WeatherResult;
import com.gartevik.ui.base.MvpView;

import java.util.List;

public interface TripDetailsMvpView extends MvpView {

    void hideProgressDialog();

    /**
     * Takes a string resource id rather than text, so callers pass an R.string constant for the
     * dialog message.
     */
    void showProgressDialog(@StringRes int messageResId);

    void onShowTrip(Trip trip, String positionToScrollTo);

    /**
     * When goBackAfterAcknowledge is true, acknowledging the error also leaves the trip.
     */
    void onShowError(ErrorMessage errorMessage, boolean goBackAfterAcknowledge);

    void onTripDeleted();

    void onTripAddedToCalendar();

    void showShareTripChooser(ShareTripBean shareTripBean);

    void onTripUngrouped();

    void onStartDirectionsForSegment(String origin, String destination);

    void onAddExchangeRates(List<ExchangeRate> rates);

    void onAddWeather(WeatherResult weatherResult);

    void onStartEditSegment(String tripId, String segmentId);

    void onStartCreateSegment(String tripId);

    void onStartBoardingPassForSegment(String segmentRefId);

    /**
     * Taxi data comes wrapped together with its reco reference id, not as a bare list.
     */
    void addTaxiAvailability(TaxiAvailabilityParcel taxiAvailabilityParcel);

    void addActivityAvailability(ActivityParcel activityAvailability);

    void onStartDiscoverSegment(Trip trip, Location location);

    /**
     * Opens the check-in page of the trip's air segment.
     */
    void onStartFlightCheckin(String tripId, String segmentId);

    void onAddFlightStatus(FlightStatusInfo flightStatusInfo);

    void onAddAirhelp(List<SegmentCompensation> segmentCompensations);
}
