/*
 * Returns a segment's seat map as a JSON string, looking first in the database by refId and
 * otherwise asking TripsService, all on the io scheduler. A seat map fetched remotely is written
 * with addSeatMapToAirSegment before it is emitted.
 */
package com.gartevik.data.repository

import com.gartevik.OpenClassOnDebug
import com.gartevik.common.Optional
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.network.TripsService
import com.gartevik.network.model.request.SeatMapRequest
import com.gartevik.util.RxJavaUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@OpenClassOnDebug
class SeatMapRepository(
        internal val databaseHelper: DatabaseHelper,
        internal val tripsService: TripsService) {

    fun retrieveSeatMap(refId: String, request: SeatMapRequest): Single<String> {

        return Single.fromCallable { Optional.of(databaseHelper.getSeatMap(refId)) }.flatMap { seatMapResponse ->

            if (seatMapResponse.isPresent) {

                Single.just(seatMapResponse.unwrap())

            } else {

                tripsService.seatMap(request).flatMap { seatMapRemoteResponse ->

                    if (seatMapRemoteResponse.isSuccess
                            && seatMapRemoteResponse.seatMap != null
                            && !seatMapRemoteResponse.seatMap!!.isJsonNull) {

                        val seatMapJson = seatMapRemoteResponse.seatMap!!.toString()
                        databaseHelper.addSeatMapToAirSegment(refId, seatMapJson)
                        Single.just(seatMapJson)
                    } else {
                        RxJavaUtils.errorFromServerResponse(seatMapRemoteResponse)
                    }

                }
            }

        }.subscribeOn(Schedulers.io())

    }
}
