/*
 * Resolves a record locator to a Trip. It searches locally stored trips first and asks the network
 * only when none match. Both lists are sorted with TripComparator, so the first match in
 * comparator order wins. The matched trip is then replaced by its full version, and it is kept as
 * is if that fetch fails.
 */
package com.gartevik.notifications;

import com.gartevik.common.TripComparator;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.Trip;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.util.Collections;
import java.util.NoSuchElementException;

public class TripSingleFactory {
    private final TripsRepository tripsRepo;

    public TripSingleFactory(TripsRepository tripsRepo) {
        this.tripsRepo = tripsRepo;
    }

    public Single<Trip> create(String recLoc) {
        return tripsRepo.tripsNoScheduler(TripsRepository.Source.LOCAL)
                .map((trips) -> {
                    // The sort happens in place, on the list the repository emitted.
                    Collections.sort(trips, TripComparator.INSTANCE);
                    return trips;
                })
                .flatMap(Observable::fromIterable)
                .filter(trip -> isTripContainsRecLoc(trip, recLoc))
                .firstOrError()
                .onErrorResumeNext((t) -> {
                    // firstOrError signals "no local match", including an empty list, with
                    // NoSuchElementException, and only that case falls back to the network.
                    // Exceptions.propagate throws, so the null return is never reached.
                    if (t instanceof NoSuchElementException) {
                        return tripFromServerObservable(recLoc, t);
                    } else {
                        Exceptions.propagate(t);
                        return null;
                    }
                })
                .flatMap(trip -> {
                    // If the full-trip fetch fails, the already matched trip is emitted instead of
                    // an error.
                    return tripsRepo.fullTripByIdNoScheduler(trip.getTripId(), true)
                            .onErrorResumeNext(Single.just(trip));
                });
    }

    private Single<Trip> tripFromServerObservable(final String recLoc, Throwable cause) {
        return tripsRepo.tripsNoScheduler(TripsRepository.Source.NETWORK)
                .map((trips) -> {
                    Collections.sort(trips, TripComparator.INSTANCE);
                    return trips;
                })
                .flatMap((trips) -> {
                    for (Trip trip : trips) {
                        if (isTripContainsRecLoc(trip, recLoc)) {
                            return Observable.just(trip);
                        }
                    }

                    // When no network trip matches either, the original NoSuchElementException is
                    // rethrown, so callers see the same error type.
                    Exceptions.propagate(cause);
                    return null;
                }).firstOrError();
    }

    boolean isTripContainsRecLoc(Trip trip, String recLoc) {
        // Only the trip id comparison ignores case. For example, "abc123" matches trip id
        // "ABC123". Associated records are checked with contains, and a null record list never
        // matches.
        return recLoc.equalsIgnoreCase(trip.getTripId()) ||
                trip.getAssociatedRecords() != null &&
                        trip.getAssociatedRecords().contains(recLoc);
    }
}
