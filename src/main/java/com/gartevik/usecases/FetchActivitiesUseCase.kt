/*
 * Turns a trip's recommendations into a stream of activity parcels: each eligible activity
 * recommendation is looked up through the repository and paired with its reference id, and results
 * equal to Activity.NONE are dropped.
 */
package com.gartevik.usecases

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.repository.mla.ActivityRepository
import com.gartevik.network.model.common.ActivityReco
import com.gartevik.network.model.common.Trip
import com.gartevik.network.model.common.mla.Activity
import com.gartevik.ui.tripdetails.ActivityParcel
import com.gartevik.util.RecoExtensions

import io.reactivex.Observable

@OpenClassOnDebug
class FetchActivitiesUseCase(private val activityRepository: ActivityRepository) {
    /**
     * Throws when tripDetails is null; because flatMap merges the lookups, parcels can arrive in
     * lookup completion order rather than recommendation order.
     */
    fun activities(trip: Trip): Observable<ActivityParcel> = Observable.fromIterable(trip.tripDetails!!.recos)
            .filter { it is ActivityReco && RecoExtensions.isActivityRecoEligibleForDisplay(it) }
            .cast(ActivityReco::class.java)
            .flatMap { reco ->
                activityRepository.findActivity(reco)
                        .map { ActivityParcel(reco.refId, it) }
                        .toObservable()
            }
            .filter { it.activity != Activity.NONE }
}
