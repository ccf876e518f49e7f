/*
 * Fetches a flight's status for an air segment from TripsService and saves the reported changes
 * under the segment's refId through DatabaseHelper. The saved result is then passed to registered
 * listeners. Listeners are kept in a synchronized LinkedHashSet, so each is held once and called
 * in registration order. A segment that lacks a required field short-circuits to
 * FlightStatusInfo.EMPTY.
 */
package com.gartevik.data.repository

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.network.TripsService
import com.gartevik.network.model.common.AirSegment
import com.gartevik.network.model.common.FlightStatusInfo
import com.gartevik.network.model.request.FlightStatusRequest
import com.gartevik.util.RxJavaUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Collections
import java.util.LinkedHashSet

@OpenClassOnDebug
class FlightStatusRepository(private val tripsService: TripsService,
                             private val databaseHelper: DatabaseHelper) {


    /**
     * addListener, removeListener and the notification loop all share this set, and the loop may
     * run on an io thread. The synchronized wrapper makes each single add or remove atomic.
     */
    private val listeners = Collections.synchronizedSet<FlightStatusListener>(LinkedHashSet<FlightStatusListener>())

    /**
     * Returns EMPTY without a network call when origin, destination, flight or end date is missing;
     * listeners are not notified in that case.
     */
    fun flightStatus(airSegment: AirSegment): Single<FlightStatusInfo> {

        if (airSegment.fromLocation == null
                || airSegment.toLocation == null
                || airSegment.flight == null
                || airSegment.endDate == null) {

            Timber.d("Missing mandatory fields for flight status fetch")
            return Single.just(FlightStatusInfo.EMPTY)
        }

        // endDate is checked above, so its non-null assertion holds here.
        val flightStatusRequest = FlightStatusRequest(
                airSegment.fromLocation!!.code,
                airSegment.toLocation!!.code,
                airSegment.flight!!.airlineCode,
                airSegment.flight!!.flightNumber,
                airSegment.endDate!!,
                airSegment.startDate)

        // refId is read here, before the network call, so the value used for saving is the one the
        // segment held when flightStatus was called.
        val segmentRefId = airSegment.refId

        return tripsService.flightStatus(flightStatusRequest).flatMap { flightStatusResponse ->

            if (flightStatusResponse.isSuccess) {

                // A null changes list is saved as an empty list rather than skipped, so the
                // database call always runs on success.
                val statusChanges = flightStatusResponse.changes ?: emptyList()
                Single.just(databaseHelper.saveFlightStatus(statusChanges, segmentRefId))

            } else {
                RxJavaUtils.errorFromServerResponse(flightStatusResponse)
            }

        }.doOnSuccess { flightStatusInfo ->
            if (flightStatusInfo != FlightStatusInfo.EMPTY) {
                // A copy taken under the set's lock is iterated, so a listener added or removed
                // concurrently does not disturb this loop.
                for (listener in synchronized(listeners) { listeners.toList() }) {
                    listener.onFlightStatusChange(flightStatusInfo)
                }
            }
        }.subscribeOn(Schedulers.io())

    }

    /**
     * Returns false for a listener that is already registered; the set does not store duplicates.
     */
    fun addListener(listener: FlightStatusListener): Boolean {
        return listeners.add(listener)
    }

    fun removeListener(listener: FlightStatusListener): Boolean {
        // Returns false when the listener was not registered.
        return listeners.remove(listener)
    }

    interface FlightStatusListener {

        fun onFlightStatusChange(flightStatusInfo: FlightStatusInfo)
    }
}
