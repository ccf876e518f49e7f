package com.gartevik.ui.tripungroup;

import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.Segment;
import com.gartevik.ui.base.MvpView;

import java.util.List;

/**
 * View contract for the trip ungroup screen.
 */
public interface TripUngroupMvpView extends MvpView {

    /**
     * One list of segments per trip that the grouped trip splits into.
     */
    void previewResultingTrips(List<List<Segment>> segmentsForAssociatedTrips);

    void onShowUngroupOngoing(boolean show);

    void onTripUngrouped();

    /**
     * Used both when the stored trip cannot be read and when the ungroup request fails.
     */
    void onShowError(ErrorMessage errorMessage);

    void updateScreenWithTripTitle(String tripTitle);
}
