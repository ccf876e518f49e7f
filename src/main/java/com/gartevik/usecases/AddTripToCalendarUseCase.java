/*
 * Adds every segment of a stored trip to an Android calendar and reports one overall result.
 * addTripToCalendar loads the trip on the IO scheduler, and addAllSegments turns each segment into
 * a calendar entry through addSegment. The per-segment outcomes are then folded into one
 * AddToCalendarResult. When at least one segment counts as added, the pairs of segment and
 * calendar event ID are saved to the database and an analytics event is tracked.
 */
package com.gartevik.usecases;

import android.content.Context;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.SimpleEvent;
import com.gartevik.calendar.AndroidCalendars;
import com.gartevik.calendar.CalendarEntry;
import com.gartevik.calendar.CalendarEntryGenerator;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.TripDetails;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import timber.log.Timber;

public class AddTripToCalendarUseCase {

    private final AndroidCalendars androidCalendars;

    private final DatabaseHelper databaseHelper;

    private final AnalyticsService analyticsService;

    private final CalendarEntryGenerator calendarEntryGenerator;

    public AddTripToCalendarUseCase(final AndroidCalendars androidCalendars,
                                    final DatabaseHelper databaseHelper,
                                    final AnalyticsService analyticsService,
                                    final CalendarEntryGenerator calendarEntryGenerator) {
        this.androidCalendars = androidCalendars;
        this.databaseHelper = databaseHelper;
        this.analyticsService = analyticsService;
        this.calendarEntryGenerator = calendarEntryGenerator;
    }

    public Single<AddToCalendarResult> addTripToCalendar(
            final Context context,
            final String tripId,
            final int calendarId) {
        // Nothing runs until the Single is subscribed. Any exception thrown while loading the trip
        // or adding segments reaches the subscriber as an error instead of a result.
        return Single.fromCallable(() -> {
            final TripDetails details = databaseHelper.fullTripById(tripId).getTripDetails();
            Pair<AddToCalendarResult, List<Pair<Segment, Long>>> addResult = addAllSegments(context, details, calendarId);
            // Storage and tracking happen only for SUCCESS or partial success. A trip whose
            // segments are all ignored still yields SUCCESS, so an empty list of IDs is saved and
            // the event is tracked.
            if (isAnythingAdded(addResult.getFirst())) {
                databaseHelper.saveEventIdsForSegments(addResult.getSecond());
                analyticsService.trackEvent(new SimpleEvent("Calendar add trip"));
            }
            return addResult.getFirst();
        }).subscribeOn(Schedulers.io());
    }

    private boolean isAnythingAdded(final AddToCalendarResult result) {
        return result == AddToCalendarResult.SUCCESS
                || result == AddToCalendarResult.PARTIAL_SUCCESS_SOME_SEGMENTS_ADDED;
    }

    private Pair<AddToCalendarResult, List<Pair<Segment, Long>>> addAllSegments(
            final Context context,
            final TripDetails details,
            final int calendarId) {
        AddToCalendarResult result;
        final List<Pair<Segment, Long>> addedSegments = new ArrayList<>();
        if (details != null) {
            final List<AddToCalendarPartialResult> partialResults = new ArrayList<>();
            for (Segment segment : details.getSegments()) {
                final Pair<AddToCalendarPartialResult, Long> segmentAddResult = addSegment(context, segment, calendarId);
                partialResults.add(segmentAddResult.getFirst());
                // Only segments that got a real event ID are kept for saving; ignored, invalid and
                // failed ones carry -1.
                if (segmentAddResult.getSecond() != -1L) {
                    addedSegments.add(new Pair<>(segment, segmentAddResult.getSecond()));
                }

            }
            // The checks run in this order. All SUCCESS gives SUCCESS, e.g. [SUCCESS, SUCCESS]. At
            // least one SUCCESS gives partial success, e.g. [SUCCESS, FAILED_DB_INSERT]. All
            // invalid gives not enough information. Any other mix, such as
            // [FAILED_SEGMENT_INVALID, FAILED_DB_INSERT], is an unexpected error. A trip with no
            // segments counts as SUCCESS because allEqual returns true for an empty list.
            if (allEqual(partialResults, AddToCalendarPartialResult.SUCCESS)) {
                result = AddToCalendarResult.SUCCESS;
            } else if (someEqual(partialResults, AddToCalendarPartialResult.SUCCESS)) {
                result = AddToCalendarResult.PARTIAL_SUCCESS_SOME_SEGMENTS_ADDED;
            } else if (allEqual(partialResults, AddToCalendarPartialResult.FAILED_SEGMENT_INVALID)) {
                result = AddToCalendarResult.FAILED_NOT_ENOUGH_INFORMATION;
            } else {
                result = AddToCalendarResult.FAILED_UNEXPECTED_ERROR;
            }
        } else {
            Timber.e("Add to calendar: trip details are null!");
            result = AddToCalendarResult.FAILED_UNEXPECTED_ERROR;
        }
        return new Pair<>(result, addedSegments);
    }

    private Pair<AddToCalendarPartialResult, Long> addSegment(Context context, Segment segment, int calendarId) {
        final AddToCalendarPartialResult result;
        final CalendarEntry calendarEntry = calendarEntryGenerator.fromSegment(context, segment);
        // -1 means no calendar event was inserted for this segment
        long androidCalendarEventId = -1L;
        // Ignored entries are checked before validity and count as SUCCESS without any insert, so
        // they keep the -1 ID.
        if (calendarEntry.mustBeIgnored()) {
            result = AddToCalendarPartialResult.SUCCESS;
        } else if (calendarEntry.isValid()) {
            Timber.d("Adding segment to calendar: %s", segment.getRefId());
            androidCalendarEventId = androidCalendars.insertEventIntoCalendar(context, calendarEntry, calendarId);
            if (androidCalendarEventId != -1L) {
                result = AddToCalendarPartialResult.SUCCESS;
            } else {
                Timber.e("Calendar DB insert fail for segment %s", segment.getRefId());
                result = AddToCalendarPartialResult.FAILED_DB_INSERT;
            }
        } else {
            result = AddToCalendarPartialResult.FAILED_SEGMENT_INVALID;
        }
        return new Pair<>(result, androidCalendarEventId);
    }

    private boolean allEqual(List<AddToCalendarPartialResult> partialResults,
                             AddToCalendarPartialResult expectedValue) {
        // Starts at true, so the result stays true when the list is empty.
        boolean result = true;
        for (AddToCalendarPartialResult partialResult : partialResults) {
            result = result && partialResult == expectedValue;
        }
        return result;
    }

    private boolean someEqual(List<AddToCalendarPartialResult> partialResults,
                              AddToCalendarPartialResult expectedValue) {
        for (AddToCalendarPartialResult partialResult : partialResults) {
            if (partialResult == expectedValue) {
                return true;
            }
        }
        return false;
    }

    /**
     * Outcome for a single segment; addAllSegments maps the list of these to the public
     * AddToCalendarResult.
     */
    private enum AddToCalendarPartialResult {

        SUCCESS,

        FAILED_SEGMENT_INVALID,

        FAILED_DB_INSERT
    }

    public enum AddToCalendarResult {
        SUCCESS,

        PARTIAL_SUCCESS_SOME_SEGMENTS_ADDED,

        FAILED_NOT_ENOUGH_INFORMATION,

        FAILED_UNEXPECTED_ERROR
    }
}
