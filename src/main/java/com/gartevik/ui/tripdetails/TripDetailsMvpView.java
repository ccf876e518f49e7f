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

/**
 * Callbacks the trip details presenter uses to drive the screen: progress, the trip itself,
 * errors, the results of user actions, and extra content cards.
 */
public interface TripDetailsMvpView extends MvpView {

    void hideProgressDialog();

    void showProgressDialog(@StringRes int messageResId);

    void onShowTrip(Trip trip, String id);

    /**
     * When addTimestamp is true, the view is asked to show a timestamp alongside the error.
     */
    void onShowError(ErrorMessage errorMessage, boolean addTimestamp);

    void onTripDeleted();

    void onTripAddedToCalendar();

    void showShareTripChooser(ShareTripBean shareTripBean);

    void onTripUngrouped();

    void onStartDirectionsForSegment(String segmentId, String segmentName);

    void onAddExchangeRates(List<ExchangeRate> rates);

    void onAddWeather(WeatherResult weatherResult);

    void onStartEditSegment(String tripName, String segmentName);

    void onStartCreateSegment(String tripName);

    void onStartBoardingPassForSegment(String segmentRefId);

    void addTaxiAvailability(TaxiAvailabilityParcel taxiAvailabilityParcel);

    void addActivityAvailability(ActivityParcel activityAvailability);

    void onStartDiscoverSegment(Trip trip, Location location);

    /**
     * The taxi recommendation reference id travels with the check-in URL so the view can link the
     * two.
     */
    void onStartFlightCheckin(String url, String taxiRecoRefId);

    void onAddFlightStatus(FlightStatusInfo flightStatusInfo);

    void onAddAirhelp(List<SegmentCompensation> segmentCompensations);
}
