package com.gartevik.calendar

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.gartevik.OpenClassOnDebug
import com.gartevik.common.AndroidPermissions
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.data.local.UserPreferences
import com.gartevik.data.repository.FlightStatusRepository
import com.gartevik.data.repository.TripsRepository
import com.gartevik.network.model.common.AirSegment
import com.gartevik.network.model.common.CarSegment
import com.gartevik.network.model.common.FlightStatusInfo
import com.gartevik.network.model.common.HotelSegment
import com.gartevik.network.model.common.Segment
import com.gartevik.network.model.common.Trip
import timber.log.Timber

@OpenClassOnDebug
class CalendarSynchronizer(private val context: Context,
                           private val databaseHelper: DatabaseHelper,
                           private val calendars: AndroidCalendars,
                           private val calendarEntryGenerator: CalendarEntryGenerator,
                           private val userPreferences: UserPreferences) : TripsRepository.EventsListener,
                                                                           FlightStatusRepository.FlightStatusListener {

    override fun onTriplistFetched(trips: List<Trip>) {
        // Nothing to sync here; only changes to already fetched trips are handled.
    }

    override fun onFlightStatusChange(flightStatusInfo: FlightStatusInfo) {
        // Only estimated or rescheduled times trigger an update; gate or terminal changes reported
        // here are ignored.
        if (!canSync || !isTimeChange(flightStatusInfo)) {
            return
        }
        val airSegment = databaseHelper.airSegmentByRefId(flightStatusInfo.airSegmentRefId) ?: return
        val event = databaseHelper.eventForSegment(flightStatusInfo.airSegmentRefId)
        val entry = calendarEntryGenerator.fromSegment(context, airSegment)
        // A segment with no stored event was never exported, so no new event is created for it
        // here.
        if (canProcess(entry) && event != null) {
            calendars.updateEvent(context, entry, event.eventId)
        }
    }

    private fun isTimeChange(info: FlightStatusInfo) =
            info.estimatedArrival != null
            || info.newScheduledArrival != null
            || info.estimatedDeparture != null
            || info.newScheduledDeparture != null

    override fun onTriplistChanged(added: List<Trip>, changed: List<Trip>, removed: List<Trip>) {
        removed.forEach { trip ->
            if (canSync) {
                // Events are deleted from the calendar before their mappings are dropped below;
                // reversing the order would lose the event IDs needed for deletion.
                val eventIds = databaseHelper.events(trip.tripDetails?.segments?.map { it.refId } ?: emptyList()).map { it.eventId }
                eventIds.forEach {
                    calendars.deleteEvent(context, it)
                }
            }
            // Mappings are dropped even when syncing is off, so a later re-enable never targets
            // events of trips that no longer exist.
            databaseHelper.deleteEvents(trip.tripDetails?.segments?.map { it.refId })
        }
    }

    override fun onTripDetailsFetched(oldState: Trip?, newState: Trip) {
        if(!canSync) {
            return
        }
        if (oldState == null) {
            Timber.d("Trip is new or is not changed, skipping calendar sync step")
            return
        }
        // Equal modification timestamps mean no change, even if other fields differ.
        if(oldState!!.lastModifiedDate.utcTimestampMillis == newState.lastModifiedDate.utcTimestampMillis) {
            Timber.d("Trip is new or is not changed, skipping calendar sync step")
            return
        }
        if (oldState.tripDetails == null) {
            // Trip only contains summary, no trip details.
            Timber.d("Trip was never exported because it was missing trip details, cannot sync calendar")
            return
        }
        // Some segments from the old version were exported. Now, we have to check what has changed:
        // - An existing segment was removed - we get removed calendar events ID
        // - New added segments - by comparing old segments with new version.
        // - Existing segments which are changed - we only check time and location for now.
        val asEvents = databaseHelper.events(oldState.tripDetails!!.segments.map { it.refId })
        // Empty means no segment of the old version was exported, so nothing is added either; a
        // trip the user never exported stays out of the calendar.
        if (asEvents.isEmpty()) {
            // Segments of the old version weren't exported, so nothing is added here either.
            Timber.d("Cannot find any events for old trip, it was never exported to calendar")
            return
        }
        // If two rows share a segment ref ID, the last one wins in the map.
        val segmentToEvent = asEvents.map { i -> SegmentToEvent(i.segmentRefId, i.eventId) }.associateBy({ it.segmentRefId }, { it.eventId })
        // Guaranteed to have at least 1 calendar event for this trip, because we checked `asEvents.empty()` above.
        val calendarId = calendars.calendarIdOfEvent(context, asEvents[0].eventId)
        // Execution continues with -1, so every insert below is passed that calendar ID; removals
        // and updates still run because they work by event ID.
        if (calendarId == -1) {
            // The trip was exported before but the calendar of its events can't be found.
            Timber.d("Cannot find calendar ID for the trip which was exported in the past. Something is broken.")
        }
        // A segment is matched across versions by ref ID only, so one present in both versions is
        // never both removed and added; a segment whose ref ID changes is deleted and re-inserted
        // as a new event.
        val diff = diff(oldState.tripDetails!!.segments, newState.tripDetails!!.segments)
        removeEvents(diff.removed, segmentToEvent)
        val added = addEvents(diff.added, calendarId)
        updateEvents(diff.updated, segmentToEvent)
        // Only inserts that returned a real event ID are persisted, so a failed insert leaves no
        // mapping and is not treated as exported later.
        databaseHelper.saveEventIdsForSegments(added)
        // Mappings for removed segments are dropped after the calendar deletes, so a segment that
        // had no event is simply skipped rather than failing.
        databaseHelper.deleteEvents(diff.removed.map { it.refId })
    }

    private fun removeEvents(removed: List<Segment>, segmentToEventId: Map<String, Long>) {
        removed.forEach { deletedSegment ->
            val eventId = segmentToEventId[deletedSegment.refId]
            if (eventId != null) {
                calendars.deleteEvent(context, eventId)
            }
        }
    }

    private fun updateEvents(changed: List<Segment>, segmentToEventId: Map<String, Long>) {
        // Update existing event if its segment was changed.
        changed.forEach { updatedSegment ->
            // Segment is already in calendar, sync it.
            val eventId = segmentToEventId[updatedSegment.refId]
            if (eventId != null) {
                val entry = calendarEntryGenerator.fromSegment(context, updatedSegment)
                if (canProcess(entry)) {
                    calendars.updateEvent(context, entry, eventId)
                }
            }
        }
    }

    private fun addEvents(added: List<Segment>, calendarId: Int): List<Pair<Segment, Long>> {
        val addedSegmentToEventId = mutableListOf<Pair<Segment, Long>>()
        added.forEach { newSegment ->
            val entry = calendarEntryGenerator.fromSegment(context, newSegment)
            if (canProcess(entry)) {
                val eventId = calendars.insertEventIntoCalendar(context, entry, calendarId)
                // -1 signals a failed insert; such segments get no stored mapping.
                if (eventId != -1L) {
                    addedSegmentToEventId.add(Pair(newSegment, eventId))
                }
            }
        }
        return addedSegmentToEventId
    }

    /**
     * Example: old refs [A, B], new refs [B, C] give removed [A], added [C], and B in updated only
     * if isSegmentChanged says so.
     */
    private fun diff(oldSegments: List<Segment>, newSegments: List<Segment>): Diff {
        // With duplicate ref IDs the last segment wins in each map, but the lists themselves still
        // report every duplicate.
        val oldMap = oldSegments.associateBy({ it.refId }, { it })
        val newMap = newSegments.associateBy({ it.refId }, { it })
        val removed = mutableListOf<Segment>()
        val added = mutableListOf<Segment>()
        val updated = mutableListOf<Segment>()
        // Find removed segments, consider them as "no-longer exist" if ref ID is not present in the new version.
        oldSegments.forEach { oldSegment ->
            if (!newMap.containsKey(oldSegment.refId)) {
                removed.add(oldSegment)
            }
        }
        // Find new segments in the new version.
        // If segment has the same ref ID, check if they're different between 2 versions.
        newSegments.forEach { newSegment ->
            if (!oldMap.containsKey(newSegment.refId)) {
                added.add(newSegment)
            } else {
                val oldSegment = oldMap[newSegment.refId]!! // This is guaranteed to be not null, since we checked above.
                if (isSegmentChanged(oldSegment, newSegment)) {
                    updated.add(newSegment)
                }
            }
        }
        return Diff(removed, added, updated)
    }

    /**
     * Set to false only to bypass the runtime permission check; the preference check still
     * applies.
     */
    @VisibleForTesting
    var checkPermission = true

    private val canSync: Boolean
        get() = when {
            !userPreferences.isCalendarSyncEnabled -> {
                Timber.d("Calendar sync functionality is disabled")
                false
            }
            // The preference is checked first, so a disabled sync is reported even when permission
            // is missing.
            checkPermission && !AndroidPermissions.canReadAndWriteCalendar(context) -> {
                Timber.d("Missing Calendar permission, cannot sync calendar")
                false
            }
            else -> true
        }

    /**
     * Returns true if the attributes relevant to the calendar event differ between the two versions.
     * Segments of any other type are always treated as changed.
     */
    private fun isSegmentChanged(oldSegment: Segment, newSegment: Segment): Boolean {
        // Type is compared before the casts below, so those casts cannot fail.
        if (oldSegment.javaClass != newSegment.javaClass) {
            // Different segment types are treated as changed.
            Timber.w("This normally shouldn't happen, but input classes are different, old = %s, new = %s", oldSegment.javaClass, newSegment.javaClass)
            return true
        }
        if (oldSegment is AirSegment) {
            newSegment as AirSegment
            // Both sides use the same timestamp accessors, so an estimated time replacing a
            // scheduled one counts as a change.
            return (!(oldSegment.arrivalTerminal == newSegment.arrivalTerminal)
                    || !(oldSegment.departureTerminal == newSegment.departureTerminal)
                    || !(oldSegment.departureGate == newSegment.departureGate)
                    || !(oldSegment.realStartTimestamp() == newSegment.realStartTimestamp())
                    || !(oldSegment.realEndTimestamp() == newSegment.realEndTimestamp()))
        }
        if (oldSegment is HotelSegment) {
            newSegment as HotelSegment
            // A null checkout is treated as a distinct value: null to set, set to null, or two
            // different times all count as changed.
            return (oldSegment.name != newSegment.name
                    || oldSegment.checkin.utcTimestampMillis != newSegment.checkin.utcTimestampMillis
                    || (oldSegment.checkout == null && newSegment.checkout != null)
                    || (oldSegment.checkout != null && newSegment.checkout == null)
                    || (oldSegment.checkout != null && newSegment.checkout != null
                    && oldSegment.checkout!!.utcTimestampMillis != newSegment.checkout!!.utcTimestampMillis))
        }
        if (oldSegment is CarSegment) {
            newSegment as CarSegment
            // Company is compared by name only, so other company fields changing do not trigger an
            // update.
            return (oldSegment.pickupDateTime.utcTimestampMillis != newSegment.pickupDateTime.utcTimestampMillis
                    || (oldSegment.company == null && newSegment.company != null)
                    || (oldSegment.company != null && newSegment.company == null)
                    || (oldSegment.company != null && newSegment.company != null && oldSegment.company!!.name != newSegment.company!!.name)
                    || (oldSegment.dropoffDateTime == null && newSegment.dropoffDateTime != null)
                    || (oldSegment.dropoffDateTime != null && newSegment.dropoffDateTime == null)
                    || (oldSegment.dropoffDateTime != null && newSegment.dropoffDateTime != null
                    && oldSegment.dropoffDateTime!!.utcTimestampMillis != newSegment.dropoffDateTime!!.utcTimestampMillis))
        }
        // Segment types without specific rules are always updated.
        return true
    }

    private class Diff(val removed: List<Segment>,
                       val added: List<Segment>,
                       val updated: List<Segment>)

    /**
     * An entry is written only when it is not marked to be ignored and passes validation;
     * otherwise the segment is skipped silently.
     */
    private fun canProcess(entry: CalendarEntry) = !entry.mustBeIgnored() && entry.isValid()
}
