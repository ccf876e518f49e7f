/*
 * Keeps the user's trips in the local store in step with the server and tells registered listeners
 * about every change it writes. Reads start from DatabaseHelper; network calls go through
 * TripsService, and each successful answer is merged into the store by storeTriplist,
 * storeFetchedDetails, addOrReplaceTrip or deleteLocally before any listener is called. Those
 * merge helpers produce the added, changed and removed lists and the details events, so listeners
 * see the store as already updated. Public methods that return Rx types subscribe on the io
 * scheduler, except the NoScheduler variants, which run where the caller subscribes.
 */
package com.gartevik.data.repository

import com.gartevik.OpenClassOnDebug
import com.gartevik.analytics.AnalyticsService
import com.gartevik.analytics.events.TripAddedEvent
import com.gartevik.data.ShareInfo
import com.gartevik.data.TriplistRange
import com.gartevik.data.TripsBundle
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.data.local.UserSession
import com.gartevik.deeplink.TripImportInfo
import com.gartevik.network.TripsService
import com.gartevik.network.model.common.AirSegment
import com.gartevik.network.model.common.ProductType
import com.gartevik.network.model.common.Segment
import com.gartevik.network.model.common.Trip
import com.gartevik.network.model.common.TripDetails
import com.gartevik.network.model.common.Triplist
import com.gartevik.network.model.common.UserInfoWithTriplist
import com.gartevik.network.model.request.DeleteTripRequest
import com.gartevik.network.model.request.UngroupTripRequest
import com.gartevik.network.model.request.ImportSharedTripRequest
import com.gartevik.network.model.request.ImportTripRequest
import com.gartevik.network.model.request.RemoveMultipaxRequest
import com.gartevik.network.model.request.RetrieveTripRequest
import com.gartevik.network.model.request.ShareTripRequest
import com.gartevik.network.model.request.TargetingCriteriaRequest
import com.gartevik.network.model.request.TriplistTimeWindow
import com.gartevik.network.model.response.RemoveMultipaxResponse
import com.gartevik.network.model.response.TripResponse
import com.gartevik.util.RxJavaUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Collections
import java.util.LinkedHashSet
import java.util.NoSuchElementException

/**
 * The user's trips: read from the local store first, refreshed from the server when asked or
 * when the stored list is older than the session's freshness window. Every change written to the
 * store is reported to the [EventsListener]s.
 */
@OpenClassOnDebug
class TripsRepository(private val databaseHelper: DatabaseHelper,
                      private val analyticsService: AnalyticsService,
                      private val userSession: UserSession,
                      private val tripsService: TripsService) : UserSession.OnLoginListener {

    /**
     * Where a list of trips came from.
     */
    enum class Source {
        /**
         * LOCAL bundles come from the store; NETWORK bundles hold the store as re-read after a
         * fetch was merged in.
         */
        LOCAL, NETWORK
    }

    /**
     * Keeps the List<Trip> parameters free of wildcards when the interface is implemented from
     * Java.
     */
    @JvmSuppressWildcards
    interface EventsListener {

        /**
         * A trip list arrived: at login, or fresh from the server.
         */
        fun onTriplistFetched(trips: List<Trip>)

        /**
         * The stored list changed. Removed trips carry their details when they were stored.
         */
        fun onTriplistChanged(added: List<Trip>, changed: List<Trip>, removed: List<Trip>)

        /**
         * New details of a trip were stored; oldState is the trip as stored before, or null.
         */
        fun onTripDetailsFetched(oldState: Trip?, newState: Trip)
    }

    /**
     * A LinkedHashSet keeps listeners in the order they were added and holds each listener once,
     * however often it is added; the synchronized wrapper lets threads add and remove listeners
     * while events are sent from io threads.
     */
    private val listeners = Collections.synchronizedSet<EventsListener>(LinkedHashSet<EventsListener>())

    fun addEventsListener(listener: EventsListener) {
        listeners.add(listener)
    }

    fun removeEventsListener(listener: EventsListener) {
        listeners.remove(listener)
    }

    /**
     * A login response without a triplist is reported as an empty list; no onTriplistChanged event
     * is sent here.
     */
    override fun onUserLoggedIn(registerInfoModel: UserInfoWithTriplist) {
        // The trips of the login response were stored by the session already.
        notifyTriplistFetched(registerInfoModel.triplist?.trips ?: emptyList())
    }

    // /////////////////////////////////////////////////////////////////////////
    // Trip list
    // /////////////////////////////////////////////////////////////////////////

    fun areTripsUpToDate(range: TriplistRange): Boolean = userSession.areTripsUpToDate(range)

    /**
     * The stored trips first; then, when forced or when they are not up to date, the trips from
     * the server.
     */
    fun tripsWithSourceDefinition(forceRefresh: Boolean, range: TriplistRange): Observable<TripsBundle> {
        // Built lazily, so the store is read only when the returned Observable is subscribed, and
        // on the io thread.
        val local = Observable.fromCallable { TripsBundle(Source.LOCAL, inRange(databaseHelper.trips(false), range)) }
        // Up to date and not forced: one LOCAL bundle is emitted and the server is not contacted.
        if (!forceRefresh && userSession.areTripsUpToDate(range)) {
            return local.subscribeOn(Schedulers.io())
        }
        // Without the range filter here, a FUTURE_OR_ONGOING caller would get every stored trip,
        // since fetchTriplist returns the whole store.
        val network = fetchTriplist(range).map { trips -> TripsBundle(Source.NETWORK, inRange(trips, range)) }.toObservable()
        // concatWith emits the LOCAL bundle first and subscribes to the network only after it, so
        // the UI can show stored trips at once; if the fetch fails, subscribers get the LOCAL
        // bundle followed by the error.
        return local.concatWith(network).subscribeOn(Schedulers.io())
    }

    fun trips(forceRefresh: Boolean): Observable<List<Trip>> =
            tripsWithSourceDefinition(forceRefresh, TriplistRange.ALL).map { it.trips }

    /**
     * All trips, from the store or from the server, on the caller's thread.
     */
    fun tripsNoScheduler(source: Source): Observable<List<Trip>> = when (source) {
        // Unlike the ranged variant, this reads the whole store without a range filter.
        Source.LOCAL -> Observable.fromCallable<List<Trip>> { databaseHelper.trips(false) }
        // The ALL range means stored trips missing from the server list are removed during this
        // fetch.
        Source.NETWORK -> fetchTriplist(TriplistRange.ALL).toObservable()
    }

    private fun inRange(trips: List<Trip>, range: TriplistRange): List<Trip> =
            if (range == TriplistRange.FUTURE_OR_ONGOING) Triplist.futureOrOngoingTrips(trips) else trips

    /**
     * Fetches the list of the range, stores it and returns the stored trips.
     */
    private fun fetchTriplist(range: TriplistRange): Single<List<Trip>> {
        // A null window asks the server for the full list; only FUTURE_OR_ONGOING narrows it.
        val timeWindow = if (range == TriplistRange.FUTURE_OR_ONGOING) TriplistTimeWindow.Future else null
        return tripsService.triplist(timeWindow).flatMap { response ->
            if (response.isSuccess) {
                // Null entries are dropped, and a success answer without a triplist counts as an
                // empty list, which removes every stored trip of the range.
                val trips = response.triplist?.trips?.filterNotNull() ?: emptyList()
                storeTriplist(trips, range)
                // Marked fresh only after the merge, so areTripsUpToDate stays false while a fetch
                // is failing.
                userSession.setTripsUpdatedNow(range)
                // The result is the whole store after the merge, not the server's list, so callers
                // also get trips outside the fetched range.
                Single.just(databaseHelper.trips(false))
            } else {
                RxJavaUtils.errorFromServerResponse(response)
            }
        }
    }

    /**
     * Stored trips of the range that the server no longer lists are removed. A trip whose
     * modification date is unchanged keeps its stored details; a changed trip that had details gets
     * them fresh from the server.
     */
    private fun storeTriplist(trips: List<Trip>, range: TriplistRange) {
        // Collected while the store is written and reported only after every write, so listeners
        // never see a half-merged list.
        val added = mutableListOf<Trip>()
        val changed = mutableListOf<Trip>()
        val removed = mutableListOf<Trip>()
        val detailsFetched = mutableListOf<Pair<Trip, Trip>>()

        val fetchedIds = trips.map { it.tripId }.toSet()
        // Only stored trips that pass the same range filter can be removed; for FUTURE_OR_ONGOING,
        // stored trips outside that filter are kept even though the server did not send them.
        for (stored in inRange(databaseHelper.trips(false), range)) {
            if (stored.tripId !in fetchedIds) {
                // Read before the delete so listeners still get the trip with its details;
                // withDetailsOrEmpty gives a removed trip without stored details empty segment,
                // service and reco lists.
                val removedTrip = withDetailsOrEmpty(databaseHelper.fullTripByIdOrNull(stored.tripId) ?: stored)
                databaseHelper.deleteTrip(stored.tripId)
                removed.add(removedTrip)
            }
        }

        for (trip in trips) {
            val old = databaseHelper.fullTripByIdOrNull(trip.tripId)
            if (old == null) {
                databaseHelper.saveTrip(trip)
                added.add(trip)
                continue
            }
            // A server copy without calendarId keeps the one stored locally.
            if (trip.calendarId == null) {
                trip.calendarId = old.calendarId
            }
            // Equal modification timestamps mean the server list entry carries nothing newer, so
            // the stored details are kept and no change event is raised.
            if (sameModification(old, trip)) {
                if (trip.tripDetails == null) {
                    trip.tripDetails = old.tripDetails
                }
                databaseHelper.saveTrip(trip)
            } else {
                var newState = trip
                // Only a changed trip that already had stored details is fetched again, and that
                // call blocks this thread; trips that never had details are saved without them.
                if (trip.tripDetails == null && old.tripDetails != null) {
                    // When the details call fails or answers without a trip, the list entry is
                    // saved as it came.
                    newState = retrieveFullTrip(trip) ?: trip
                }
                databaseHelper.saveTrip(newState)
                changed.add(newState)
                // A changed trip reaches onTripDetailsFetched only when it carries details after
                // the fetch.
                if (newState.tripDetails != null) {
                    detailsFetched.add(Pair(old, newState))
                }
            }
        }

        // Sent on every successful fetch, even when nothing changed.
        notifyTriplistFetched(trips)
        // onTriplistChanged is skipped when the merge found no added, changed or removed trip.
        if (added.isNotEmpty() || changed.isNotEmpty() || removed.isNotEmpty()) {
            notifyTriplistChanged(added, changed, removed)
        }
        for ((old, newState) in detailsFetched) {
            notifyTripDetailsFetched(old, newState)
        }
    }

    /**
     * Both timestamps null counts as unchanged; exactly one null counts as modified.
     */
    private fun sameModification(old: Trip, new: Trip): Boolean =
            old.lastModifiedDate?.utcTimestampMillis == new.lastModifiedDate?.utcTimestampMillis

    /**
     * Errors from the blocking call arrive as RuntimeExceptions, since blockingGet rethrows them
     * unchecked; logging and returning null lets the merge of the remaining trips go on.
     */
    private fun retrieveFullTrip(trip: Trip): Trip? = try {
        val response = tripsService.retrieveTrip(retrieveRequest(trip)).blockingGet()
        if (response.isSuccess) response.trip else null
    } catch (e: RuntimeException) {
        Timber.e(e, "Failed to fetch details of changed trip %s", trip.tripId)
        null
    }

    /**
     * Mutates and returns the same instance, filling in empty lists only when tripDetails is null.
     */
    private fun withDetailsOrEmpty(trip: Trip): Trip {
        if (trip.tripDetails == null) {
            trip.tripDetails = TripDetails().apply {
                segments = mutableListOf()
                services = mutableListOf()
                recos = mutableListOf()
            }
        }
        return trip
    }

    // /////////////////////////////////////////////////////////////////////////
    // Single trips
    // /////////////////////////////////////////////////////////////////////////

    /**
     * The stored trip with details; from the server when forced, or when no details are stored.
     */
    fun fullTripById(tripId: String, forceNetwork: Boolean): Single<Trip> =
            fullTripByIdNoScheduler(tripId, forceNetwork).subscribeOn(Schedulers.io())

    /**
     * The stored trip is wrapped in a list because an RxJava 2 Single cannot emit null; an empty
     * list means nothing is stored under this id.
     */
    fun fullTripByIdNoScheduler(tripId: String, forceNetwork: Boolean): Single<Trip> =
            Single.fromCallable { databaseHelper.fullTripByIdOrNull(tripId)?.let { listOf(it) } ?: emptyList() }
                    .flatMap { stored ->
                        val old = stored.firstOrNull()
                        // Stored details are enough unless forced; a stored trip without details
                        // always goes to the server.
                        if (!forceNetwork && old?.tripDetails != null) {
                            Single.just(old)
                        } else {
                            // An id missing from the store is asked for with the trip id alone,
                            // with null last and first names.
                            val request = if (old != null) retrieveRequest(old) else RetrieveTripRequest(null, null, tripId)
                            tripsService.retrieveTrip(request).flatMap { response -> storeFetchedDetails(old, response) }
                        }
                    }

    /**
     * Carries the booking names and creation date of the stored trip along with its id.
     */
    private fun retrieveRequest(trip: Trip): RetrieveTripRequest {
        val request = RetrieveTripRequest(trip.bookingLastName, trip.bookingFirstName, trip.tripId)
        request.creationDate = trip.creationDate
        return request
    }

    /**
     * Merges one trip answered by the server into the store and raises the events that write
     * caused.
     */
    private fun storeFetchedDetails(old: Trip?, response: TripResponse): Single<Trip> {
        val trip = response.trip
        if (!response.isSuccess || trip == null) {
            return RxJavaUtils.errorFromServerResponse(response)
        }
        // As in storeTriplist, a local calendarId survives a server copy that has none.
        if (old != null && trip.calendarId == null) {
            trip.calendarId = old.calendarId
        }
        databaseHelper.saveTrip(trip)
        // New id: reported as added. Stored but with another modification timestamp: reported as
        // changed. Same timestamp: no list event.
        if (old == null) {
            notifyTriplistChanged(listOf(trip), emptyList(), emptyList())
        } else if (!sameModification(old, trip)) {
            notifyTriplistChanged(emptyList(), listOf(trip), emptyList())
        }
        // Sent on every successful fetch; oldState is null when the trip was not stored before.
        notifyTripDetailsFetched(old, trip)
        // The trip is re-read so callers get it in its stored form; the server copy is the
        // fallback if the read finds nothing.
        return Single.just(databaseHelper.fullTripByIdOrNull(trip.tripId) ?: trip)
    }

    /**
     * Deletes the trip at the server, then locally.
     */
    fun deleteTrip(tripId: String): Completable = deleteTrip(tripId, false)

    /**
     * With localOnly the server is not asked, e.g. when the trip is already gone there.
     */
    fun deleteTrip(tripId: String, localOnly: Boolean): Completable {
        // localOnly replaces the server call with one that completes at once.
        val remote = if (localOnly) {
            Completable.complete()
        } else {
            // A failed response becomes an error, so andThen below never runs and the local trip
            // is kept.
            tripsService.deleteTrip(DeleteTripRequest(tripId)).flatMapCompletable { response ->
                if (response.isSuccess) Completable.complete() else RxJavaUtils.errorFromServerResponse<Any>(response).ignoreElement()
            }
        }
        // The local delete runs only after the server confirmed, or at once when localOnly.
        return remote.andThen(Completable.fromAction { deleteLocally(listOf(tripId)) })
                .subscribeOn(Schedulers.io())
    }

    /**
     * Splits the grouped trip at the server; the trip list it answers replaces the stored one.
     */
    fun ungroupTrip(folderId: String): Completable =
            tripsService.ungroupTrip(UngroupTripRequest(folderId)).flatMapCompletable { response ->
                if (response.isSuccess) {
                    // Merged with the ALL range, so any stored trip missing from the answered list
                    // is deleted and reported as removed.
                    storeTriplist(response.triplist?.trips?.filterNotNull() ?: emptyList(), TriplistRange.ALL)
                    Completable.complete()
                } else {
                    RxJavaUtils.errorFromServerResponse<Any>(response).ignoreElement()
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Ids not in the store are skipped; all removed trips go out in one onTriplistChanged call,
     * and none when nothing was removed.
     */
    private fun deleteLocally(tripIds: List<String>) {
        val removed = mutableListOf<Trip>()
        for (tripId in tripIds) {
            val stored = databaseHelper.fullTripByIdOrNull(tripId) ?: continue
            databaseHelper.deleteTrip(tripId)
            removed.add(withDetailsOrEmpty(stored))
        }
        if (removed.isNotEmpty()) {
            notifyTriplistChanged(emptyList(), emptyList(), removed)
        }
    }

    /**
     * Stores the trip in place of the trip stored under replacedTripId (or under its own id when
     * that is null). Runs on the caller's thread.
     */
    fun addOrReplaceTrip(replacedTripId: String?, trip: Trip) {
        // With replacedTripId null this looks the trip up under its own id, so an import of a
        // stored trip counts as a change.
        val old = databaseHelper.fullTripByIdOrNull(replacedTripId ?: trip.tripId)
        // Example: replacedTripId "A", trip id "B", A stored: A is deleted, B is saved, and
        // listeners get added [B] and removed [A].
        if (old != null && old.tripId != trip.tripId) {
            databaseHelper.deleteTrip(old.tripId)
        }
        databaseHelper.saveTrip(trip)
        when {
            old == null -> notifyTriplistChanged(listOf(trip), emptyList(), emptyList())
            old.tripId != trip.tripId -> notifyTriplistChanged(listOf(trip), emptyList(), listOf(withDetailsOrEmpty(old)))
            else -> notifyTriplistChanged(emptyList(), listOf(trip), emptyList())
        }
        // A details event only when the saved trip carries details; the old state is passed only
        // when it is the same trip, otherwise null.
        if (trip.tripDetails != null) {
            notifyTripDetailsFetched(if (old?.tripId == trip.tripId) old else null, trip)
        }
    }

    /**
     * Imports a booking by its record locator and names; contextTripId names the trip the import
     * was started from.
     */
    fun addOrReplaceTripWithContext(recLoc: String, lastName: String, firstName: String?, contextTripId: String?): Single<Trip> =
            tripsService.importTrip(ImportTripRequest(recLoc, lastName, firstName, contextTripId))
                    .flatMap { response -> storeImportedTrip(response, TripAddedEvent.SOURCE_RECLOC) }
                    .subscribeOn(Schedulers.io())

    /**
     * Imports a trip from a link: by share id, or by record locator and names.
     */
    fun importSharedTrip(info: TripImportInfo): Single<Trip> {
        // isShareWithId selects an import by share id; otherwise record locator and names are
        // used, with no context trip.
        val request = if (info.isShareWithId) {
            tripsService.importSharedTrip(ImportSharedTripRequest(info.shareId))
        } else {
            tripsService.importTrip(ImportTripRequest(info.recLoc, info.lastName, info.firstName, null))
        }
        return request.flatMap { response -> storeImportedTrip(response, TripAddedEvent.SOURCE_OUTSIDE) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The analytics event is tracked only after the trip was stored; a failed response stores
     * nothing and tracks nothing.
     */
    private fun storeImportedTrip(response: TripResponse, source: String): Single<Trip> {
        val trip = response.trip
        if (!response.isSuccess || trip == null) {
            return RxJavaUtils.errorFromServerResponse(response)
        }
        addOrReplaceTrip(null, trip)
        analyticsService.trackEvent(TripAddedEvent(source))
        return Single.just(trip)
    }

    /**
     * Only asks the server for a share id; the store and listeners are left untouched.
     */
    fun prepareForShare(trip: Trip): Single<ShareInfo> =
            tripsService.shareTrip(ShareTripRequest(trip.tripId, trip.bookingFirstName, trip.bookingLastName, trip.creationDate))
                    .flatMap { response ->
                        if (response.isSuccess) {
                            Single.just(ShareInfo(trip, response.shareId))
                        } else {
                            RxJavaUtils.errorFromServerResponse(response)
                        }
                    }
                    .subscribeOn(Schedulers.io())

    // /////////////////////////////////////////////////////////////////////////
    // Segments
    // /////////////////////////////////////////////////////////////////////////

    /**
     * The stored air segment, or null. Reads on the caller's thread.
     */
    fun airSegmentFromLocal(refId: String): AirSegment? = databaseHelper.airSegmentByRefId(refId)

    /**
     * The stored segment of this type and ref id; NoSuchElementException when there is none.
     */
    fun segmentByProductTypeRefId(productType: ProductType, refId: String): Single<Segment> =
            Single.fromCallable {
                // Scans the segments of every stored trip in store order; the first match wins,
                // and trips without details add nothing.
                databaseHelper.trips(true)
                        .flatMap { it.tripDetails?.segments ?: emptyList<Segment>() }
                        .firstOrNull { it.type == productType && it.refId == refId }
                        ?: throw NoSuchElementException("No $productType segment stored with refId $refId")
            }.subscribeOn(Schedulers.io())

    // /////////////////////////////////////////////////////////////////////////
    // Ads and multipax
    // /////////////////////////////////////////////////////////////////////////

    fun fetchTargetingCriteria(trip: Trip): Single<Map<String, String>> =
            tripsService.targetingCriteria(TargetingCriteriaRequest(trip.tripId, trip.bookingFirstName, trip.bookingLastName,
                    trip.creationDate, TARGETING_PROVIDER))
                    .flatMap { response ->
                        if (response.isSuccess) {
                            // A success answer without criteria yields an empty map.
                            Single.just<Map<String, String>>(response.targetingCriteria ?: emptyMap())
                        } else {
                            RxJavaUtils.errorFromServerResponse(response)
                        }
                    }
                    .subscribeOn(Schedulers.io())

    /**
     * Asks the server to unlink the multi-passenger bookings of the window; the trips it removed
     * from the list are removed locally too.
     */
    fun removeMultipaxPNRsfromTriplist(timeWindow: TriplistTimeWindow): Single<RemoveMultipaxResponse> =
            tripsService.removeMultipax(RemoveMultipaxRequest(timeWindow))
                    .flatMap { response ->
                        if (response.isSuccess) {
                            // Replaced with an empty list so that both the local delete below and
                            // the caller see a non-null list.
                            if (response.removedMultipaxPNRs == null) {
                                response.removedMultipaxPNRs = emptyList()
                            }
                            // Each recLoc is passed as a trip id; entries without one are dropped,
                            // and ids not in the store are skipped by deleteLocally.
                            deleteLocally(response.removedMultipaxPNRs.mapNotNull { it.recLoc })
                            Single.just(response)
                        } else {
                            RxJavaUtils.errorFromServerResponse(response)
                        }
                    }
                    .subscribeOn(Schedulers.io())

    // /////////////////////////////////////////////////////////////////////////
    // Events
    // /////////////////////////////////////////////////////////////////////////

    private fun listenersSnapshot(): List<EventsListener> = synchronized(listeners) { listeners.toList() }

    /**
     * Listeners run on a copy taken under the set's lock, so one can remove itself during a call
     * without breaking the iteration.
     */
    private fun notifyTriplistFetched(trips: List<Trip>) {
        listenersSnapshot().forEach { it.onTriplistFetched(trips) }
    }

    private fun notifyTriplistChanged(added: List<Trip>, changed: List<Trip>, removed: List<Trip>) {
        listenersSnapshot().forEach { it.onTriplistChanged(added, changed, removed) }
    }

    private fun notifyTripDetailsFetched(oldState: Trip?, newState: Trip) {
        listenersSnapshot().forEach { it.onTripDetailsFetched(oldState, newState) }
    }

    /**
     * Holds the provider name sent with every targeting-criteria request.
     */
    companion object {
        /**
         * The ad provider the targeting criteria are asked for.
         */
        private const val TARGETING_PROVIDER = "Xandr"
    }
}
