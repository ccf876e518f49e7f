/*
 * Loads taxi availabilities for a recommendation. It reads the local database first and calls the
 * tools service only when nothing is stored there. A successful server response is saved under the
 * recommendation's refId before it is emitted, so later calls are served from the database. A
 * failed response becomes an error Single. All work, including the database read, runs on the io
 * scheduler.
 */
package com.gartevik.data.repository

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.network.ToolsService
import com.gartevik.network.model.common.AvailabilityType
import com.gartevik.network.model.common.TaxiReco
import com.gartevik.network.model.request.RecoAvailabilityRequest
import com.gartevik.util.ConfigurationCompat
import com.gartevik.util.RxJavaUtils

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@OpenClassOnDebug
class TaxiRepository(val databaseHelper: DatabaseHelper, val toolsService: ToolsService) {

    fun getTaxiAvailability(taxiReco: TaxiReco, tripId: String) =
        Single.fromCallable {
            // The read happens lazily at subscription, so it runs on the io thread chosen by
            // subscribeOn below.
            databaseHelper.getTaxiAvailabilities(taxiReco.refId)
        }
            .flatMap {
                // Nothing cached locally: fetch from the server and store the result
                if (it.isEmpty()) {
                    val request = RecoAvailabilityRequest(tripId, taxiReco.recoRefIds)
                    request.currencyCode = ConfigurationCompat.safeSystemCurrencyCode("USD")
                    request.availabilityType = AvailabilityType.Taxi
                    // The request uses tripId and recoRefIds, but the cache is keyed only by
                    // taxiReco.refId.
                    toolsService.recoAvailability(request)
                        .flatMap { response ->
                            if (response.isSuccess) {
                                val taxiAvailabilities = response.taxiAvailabilities
                                databaseHelper.saveTaxiAvailability(taxiReco.refId, taxiAvailabilities)
                                Single.just(taxiAvailabilities)
                            } else {
                                RxJavaUtils.errorFromServerResponse(response)
                            }
                        }
                } else {
                    Single.just(it)
                }
            }
            .subscribeOn(Schedulers.io())
}
