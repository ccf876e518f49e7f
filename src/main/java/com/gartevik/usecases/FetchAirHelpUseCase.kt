/*
 * Decides whether a trip qualifies for a claim status lookup and delegates to the repository only
 * then; an ineligible trip resolves at once to NOT_AVAILABLE without touching the repository.
 */
package com.gartevik.usecases

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.AirHelpStatus
import com.gartevik.data.repository.AirHelpRepository
import com.gartevik.network.model.common.Trip
import com.gartevik.remoteconfig.FirebaseRemoteConfigProvider
import com.gartevik.util.TripExtensions

import io.reactivex.Single

import java.util.concurrent.TimeUnit

@OpenClassOnDebug
class FetchAirHelpUseCase(
    private val airHelpRepo: AirHelpRepository,
    private val remoteConfigProvider: FirebaseRemoteConfigProvider
) {
    fun airHelp(trip: Trip, forceRefresh: Boolean): Single<AirHelpStatus> {
        return if (!isTripEligibleForAirhelpCall(trip)) {
            Single.just(AirHelpStatus.NOT_AVAILABLE)
        } else {
            airHelpRepo.airhelp(trip, trip.creationDate, forceRefresh)
        }
    }

    /**
     * All three conditions must hold: at least one air product, not read-only, and timeToNowMillis
     * no greater than minus the configured threshold in hours, so a threshold of 3 gives a limit
     * of -10,800,000 ms.
     */
    internal fun isTripEligibleForAirhelpCall(trip: Trip): Boolean {
        val productStats = trip.productStats
        return productStats.numberOfAir != 0
                && !trip.isReadOnly
                && TripExtensions.timeToNowMillis(trip) <= TimeUnit.HOURS.toMillis(-remoteConfigProvider.airHelpThreshold)
    }

}
