/*
 * Keeps an analytics user profile in step with trip data by acting as a listener for repository
 * events. A full triplist fetch hands the trips straight to the profile as stats data. Any
 * triplist change or trip-details fetch starts a background lookup: it reads the local database
 * and picks, among future or ongoing trips, the ones eligible for each reco push kind, then
 * submits them. These lookups are tracked in one CompositeDisposable, which shutdownOngoingJobs
 * clears.
 */
package com.gartevik.analytics

import com.gartevik.common.TripComparator
import com.gartevik.data.AnalyticsUserProfile
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.data.repository.TripsRepository
import com.gartevik.network.model.common.Trip
import com.gartevik.util.TripExtensions
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Listens to [TripsRepository] events, and updates the [AnalyticsUserProfile]
 */
class TriplistWatcher(
    private val databaseHelper: DatabaseHelper,
    private val analyticsUserProfile: AnalyticsUserProfile
) : TripsRepository.EventsListener {

    /**
     * Holds every pending reco lookup; clear() disposes them but leaves the container usable, so
     * later events can still add jobs.
     */
    private val compositeSubscription = CompositeDisposable()

    fun shutdownOngoingJobs() = compositeSubscription.clear()

    override fun onTriplistFetched(trips: List<Trip>) {
        analyticsUserProfile.submitTripStatsData(trips)
    }

    override fun onTriplistChanged(added: List<Trip>, changed: List<Trip>, removed: List<Trip>) {
        // The added, changed and removed lists are not used; eligibility is recomputed from the
        // whole database each time.
        submitRecoPushEligibilityUpdate()
    }

    override fun onTripDetailsFetched(trip: Trip?, newState: Trip) {
        submitRecoPushEligibilityUpdate()
    }

    private fun submitRecoPushEligibilityUpdate() {
        // The work runs on the io scheduler with no observeOn, so the submit calls also run on an
        // io thread, and failures are only logged.
        compositeSubscription.add(fetchRecoTripsInfo()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    analyticsUserProfile.submitTaxiRecoPushData(it.nextTaxiTrips)
                    analyticsUserProfile.submitActivityRecoPushData(it.nextActivityTrip)
                    analyticsUserProfile.submitLoungeRecoPushData(it.nextLoungeTrip)
                    analyticsUserProfile.submitParkingRecoPushData(it.nextParkingTrip)
                },
                { Timber.e(it, "Error while searching for trips which are eligible for taxi/activity reco push") })
        )
    }

    fun fetchRecoTripsInfo(): Single<RecoTrips> {
        // Gathers the emitted trips into one list so all four selections below come from the same
        // set of trips.
        return databaseHelper.getTripsWhichHaveDetails().toList().map { trips ->
            val futureOrOngoingTrips = TripExtensions
                    .splitToFutureAndPast(trips).futureOrOngoing

            // Taxi keeps every eligible trip, in comparator order, and gives an empty list when
            // none qualify.
            val nextTaxiTrips = futureOrOngoingTrips
                    .asSequence()
                    .filter { TripExtensions.isTripEligibleForTaxiRecoPush(it) }
                    .sortedWith(TripComparator.INSTANCE)
                    .toList()

            // Only the first trip in comparator order is kept, so three eligible trips yield one,
            // and none yields null.
            val nextActivityTrip = futureOrOngoingTrips
                    .asSequence()
                    .filter { TripExtensions.isTripEligibleForActivityRecoPush(it) }
                    .sortedWith(TripComparator.INSTANCE)
                    .firstOrNull()

            val nextLoungeTrip = futureOrOngoingTrips
                    .asSequence()
                    .filter { TripExtensions.isTripEligibleForLoungeRecoPush(it) }
                    .sortedWith(TripComparator.INSTANCE)
                    .firstOrNull()

            val nextParkingTrip = futureOrOngoingTrips
                    .asSequence()
                    .filter { TripExtensions.isTripEligibleForParkingRecoPush(it) }
                    .sortedWith(TripComparator.INSTANCE)
                    .firstOrNull()

            RecoTrips(nextTaxiTrips, nextActivityTrip, nextLoungeTrip, nextParkingTrip)
        }
    }

    /**
     * The next future or ongoing trips eligible for each kind of reco push (taxi, activity, lounge, parking).
     */
    class RecoTrips(val nextTaxiTrips: List<Trip>,
                    val nextActivityTrip: Trip?,
                    val nextLoungeTrip: Trip?,
                    val nextParkingTrip: Trip?)

}
