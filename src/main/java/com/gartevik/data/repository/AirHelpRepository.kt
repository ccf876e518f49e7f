/*
 * Provides a trip's AirHelp compensation status, either from the database when
 * TripExtensions.isAirHelpCacheValid holds and no refresh is forced, or from ToolsService. A
 * successful response's compensations are saved through DatabaseHelper and wrapped with a flag
 * telling whether the list is non-empty. If the response has no compensations,
 * SegmentCompensation.NOT_AVAILABLE is used instead. A failed response is handed to
 * RxJavaUtils.errorFromServerResponse.
 */
package com.gartevik.data.repository

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.AirHelpStatus
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.network.ToolsService
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.SegmentCompensation
import com.gartevik.network.model.common.Trip
import com.gartevik.network.model.request.CompensationRequest
import com.gartevik.util.RxJavaUtils
import com.gartevik.util.TripExtensions
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@OpenClassOnDebug
class AirHelpRepository(private val databaseHelper: DatabaseHelper,
                        private val toolsService: ToolsService) {

    fun airhelp(trip: Trip, creationDate: DateTime, forceRefresh: Boolean): Single<AirHelpStatus> {

        if (TripExtensions.isAirHelpCacheValid(trip) && !forceRefresh) {
            // Single.just takes a value that is already computed, so this database read runs on
            // the calling thread when airhelp is invoked. The subscribeOn at the end of the method
            // does not apply to this early return.
            return Single.just<AirHelpStatus>(databaseHelper.airHelpForTrip(trip.tripId))
        }

        val request = CompensationRequest(trip.tripId, creationDate)

        return toolsService.checkCompensation(request).flatMap { serverResponse ->

            if (serverResponse.isSuccess) {

                var segmentCompensations = SegmentCompensation.NOT_AVAILABLE

                if (serverResponse.compensations != null) {
                    segmentCompensations = serverResponse.compensations!!
                }

                val hasCompensations = !segmentCompensations.isEmpty()
                val savedCompensations = databaseHelper.saveAirhelp(trip.tripId, segmentCompensations)
                Single.just(AirHelpStatus(hasCompensations, savedCompensations))

            } else {
                RxJavaUtils.errorFromServerResponse(serverResponse)
            }
        }.subscribeOn(Schedulers.io())
    }

}
