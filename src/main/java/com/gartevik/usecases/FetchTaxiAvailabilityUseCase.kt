/*
 * Turns a trip's recos into a stream of taxi availability parcels. Only TaxiReco entries that
 * RecoExtensions accepts for display are queried through TaxiRepository, and only parcels with at
 * least one availability are emitted.
 */
package com.gartevik.usecases

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.repository.TaxiRepository
import com.gartevik.network.model.common.TaxiReco
import com.gartevik.network.model.common.Trip
import com.gartevik.ui.tripdetails.TaxiAvailabilityParcel
import com.gartevik.util.RecoExtensions
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Retrieves taxi availability info for the given [trip] and for every viable taxi reco.
 */
@OpenClassOnDebug
class FetchTaxiAvailabilityUseCase(private val taxiRepo: TaxiRepository) {

    fun taxiAvailabilities(trip: Trip): Observable<TaxiAvailabilityParcel> {
        // This throws if tripDetails is null. A failed lookup for one reco becomes an empty list,
        // which the final filter drops, so one error never ends the stream. Because flatMap merges
        // the inner streams, parcels arrive in completion order rather than reco order.
        return Observable.fromIterable(trip.tripDetails!!.recos)
                .filter { it is TaxiReco && RecoExtensions.isTaxiRecoEligibleForDisplay(it) }
                .cast(TaxiReco::class.java)
                .flatMap({ taxiReco ->
                    taxiRepo.getTaxiAvailability(taxiReco, trip.tripId)
                            .onErrorResumeNext(Single.just(emptyList()))
                            .map { taxiAvailabilities -> TaxiAvailabilityParcel(taxiReco.refId, taxiAvailabilities) }
                            .toObservable()
                })
                .filter { taxiAvailabilityParcel -> taxiAvailabilityParcel.taxiAvailabilities.isNotEmpty() }
    }
}
