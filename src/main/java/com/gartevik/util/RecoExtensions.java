package com.gartevik.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.DateTime;
import com.gartevik.network.model.common.LayoverSegment;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.TaxiReco;
import com.gartevik.network.model.common.TimeWindow;
import com.gartevik.network.model.common.Trip;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RecoExtensions {

    private RecoExtensions() {
    }

    /***
     * Checks if the start of the display time window is set and not yet reached.
     */
    private static boolean isTimeBeforeWindowStart(TimeWindow displayTimeWindow) {
        DateTime startDateTime = displayTimeWindow.getStartDateTime();

        // The boundary counts as not started: a start equal to now still hides the reco.
        return startDateTime != null && startDateTime.getUtcTimestampMillis() >= System.currentTimeMillis();
    }

    private static boolean isTimeAfterWindowEnd(TimeWindow displayTimeWindow) {
        DateTime endDateTime = displayTimeWindow.getEndDateTime();

        // A window with no end never expires.
        return endDateTime != null && endDateTime.getUtcTimestampMillis() <= System.currentTimeMillis();
    }

    /**
     * Validate that the taxi reco has a display time window, that its start is not in future and its end is not in past.
     *
     * @return the simple answer if it should display or not at the moment.
     */
    public static boolean isTaxiRecoEligibleForDisplay(TaxiReco taxiReco) {
        TimeWindow displayTimeWindow = taxiReco.getDisplayTimeWindow();
        // No window means the reco is never shown; a window with neither start nor end means
        // always shown.
        return displayTimeWindow != null &&
                !isTimeBeforeWindowStart(displayTimeWindow) &&
                !isTimeAfterWindowEnd(displayTimeWindow);
    }

    /**
     * Validate that the activity reco has a display time window, that its start is not in future and its end is not in past.
     *
     * @return the simple answer if it should display or not at the moment.
     */
    public static boolean isActivityRecoEligibleForDisplay(ActivityReco activityReco) {
        TimeWindow displayTimeWindow = activityReco.getDisplayTimeWindow();
        return displayTimeWindow != null &&
                !isTimeBeforeWindowStart(displayTimeWindow) &&
                !isTimeAfterWindowEnd(displayTimeWindow);
    }

    /**
     * Validate that the parking reco has a display time window, that its start is not in future and its end is not in past.
     *
     * @return the simple answer if it should display or not at the moment.
     */
    public static boolean isParkingRecoEligibleForDisplay(ParkingReco parkingReco) {
        TimeWindow displayTimeWindow = parkingReco.getDisplayTimeWindow();
        return displayTimeWindow != null &&
                !isTimeBeforeWindowStart(displayTimeWindow) &&
                !isTimeAfterWindowEnd(displayTimeWindow);
    }

    /**
     * Only the first ref ID is used. Shown only when the flight departs at least an hour ahead and
     * one of these holds: not in layover with a delay of at least 2h; in layover lasting at least
     * 2h; or in layover with delay plus layover of at least 2h. Example: a 90-minute layover plus
     * a 40-minute delay gives 130 min, which qualifies.
     */
    public static boolean isLoungeRecoEligible(LoungeReco loungeReco, Trip trip) {
        if (loungeReco.getRecoRefIds().isEmpty()) {
            //no refId - not proper lounge Reco
            return false;
        }
        String flightRefId = loungeReco.getRecoRefIds().get(0);
        AirSegment airSegment = getFlightContainingLoungeReco(TripExtensions.getAirSegments(trip), flightRefId);
        LayoverSegment layoverSegment = getLayoverContainingLoungeReco(trip.getTripDetails().getSegments(), flightRefId);
        // Stays 0 when no layover is found, so additionalDelay then depends on the delay alone.
        long layoverDuration = 0;

        // The layover has already been looked up but is not used if the flight is missing.
        if (airSegment == null) {
            return false;
        }

        long delay = airSegment.delay();
        boolean delayedEnoughOutOfLayover = !loungeReco.isInLayover() && delay >= TimeUnit.HOURS.toMillis(2);
        // The delay is passed on so the one-hour check uses the delayed departure time.
        boolean isBeforeAllowedTakeOffTime = SegmentExtensions.isFlightMinOneHourBefore(airSegment, delay);

        boolean qualifiedLayover = false;
        if (layoverSegment != null) {
            layoverDuration = layoverSegment.getEndDate().getUtcTimestampMillis() - layoverSegment.getStartDate().getUtcTimestampMillis();
            qualifiedLayover = loungeReco.isInLayover() && layoverDuration >= TimeUnit.HOURS.toMillis(2);
        }
        boolean additionalDelay = loungeReco.isInLayover() && (delay + layoverDuration) >= TimeUnit.HOURS.toMillis(2);

        return isBeforeAllowedTakeOffTime && (delayedEnoughOutOfLayover || qualifiedLayover || additionalDelay);
    }

    @Nullable
    static AirSegment getFlightContainingLoungeReco(List<AirSegment> flights, String loungeRecoRefId) {
        // Ref IDs are compared after reduction to their root ID, ignoring case.
        String flightId = StringUtils.getLoungeRecoRootRefId(loungeRecoRefId);
        for (AirSegment airSegment : flights) {
            if (airSegment.getRefId().equalsIgnoreCase(flightId)) {
                return airSegment;
            }
        }
        return null;
    }

    @Nullable
    static LayoverSegment getLayoverContainingLoungeReco(List<Segment> segments, String loungeRecoRefId) {
        String flightId = StringUtils.getLoungeRecoRootRefId(loungeRecoRefId);
        for (Segment segment : segments) {
            if (segment instanceof LayoverSegment) {
                LayoverSegment layoverSegment = (LayoverSegment) segment;
                // Index 1 of the layover ref IDs is compared with the flight; a list with fewer
                // than two entries throws.
                if (StringUtils.isNotNullOrEmpty(layoverSegment.getLayoverRefIds().get(1)) &&
                        layoverSegment.getLayoverRefIds().get(1).equalsIgnoreCase(flightId)) {
                    return layoverSegment;
                }
            }
        }
        return null;
    }

    /**
     * Only the four reco backgrounds come from the app-wide cache; any other resource yields null.
     */
    public static Drawable getCachedRecoImage(Context context, int imageRes) {
        GarteVikApp.RecoImageCache recoImageCache = ((GarteVikApp) context.getApplicationContext()).getRecoImageCache();
        Drawable drawable;
        switch (imageRes) {
            case R.drawable.bkg_activity_reco:
                drawable = recoImageCache.getActivityRecoDrawable(context);
                break;
            case R.drawable.bkg_lounge_reco:
                drawable = recoImageCache.getLoungeRecoDrawable(context);
                break;
            case R.drawable.bkg_parking_reco:
                drawable = recoImageCache.getParkingRecoDrawable(context);
                break;
            case R.drawable.bkg_taxi_reco:
                drawable = recoImageCache.getTaxiRecoDrawable(context);
                break;
            default:
                drawable = null;
                break;
        }

        return drawable;
    }
}
