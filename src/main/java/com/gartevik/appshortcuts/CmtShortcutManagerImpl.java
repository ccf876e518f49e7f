/*
 * Publishes Android launcher shortcuts for adding a trip, booking a taxi, booking an activity and
 * opening a trip, and reports their use to the system ShortcutManager. createShortcuts installs
 * the three fixed shortcuts, then starts an asynchronous lookup that picks one ongoing or future
 * trip and adds, updates or removes the open-trip shortcut from the result. The same lookup reruns
 * whenever the trip repository reports a changed trip list. Lookups are kept in a
 * CompositeDisposable that removeAllShortcuts clears after removing and disabling every shortcut
 * ID. Each system call first checks that the ShortcutManager service is available and only logs
 * when it is not.
 */
package com.gartevik.appshortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.gartevik.R;
import com.gartevik.common.TripComparator;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.Triplist;
import com.gartevik.notifications.MainActivityHelper;
import com.gartevik.ui.MainActivity;

import io.reactivex.Maybe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class CmtShortcutManagerImpl implements CmtShortcutManager {

    /**
     * Shortcut IDs; each one names the same shortcut across set, update, report, remove and
     * disable calls, so they must stay stable.
     */
    static final String SHORTCUT_ID_BOOK_TAXI = "shortcut_book_taxi";
    static final String SHORTCUT_ID_BOOK_ACTIVITY = "shortcut_book_activity";
    static final String SHORTCUT_ID_ADD_TRIP = "shortcut_add_trip";
    static final String SHORTCUT_ID_OPEN_TRIP = "shortcut_open_trip";

    /**
     * Holds every subscription started by createFirstTripShortcut until removeAllShortcuts clears
     * them.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Context appContext;
    private TripsRepository tripsRepository;

    public CmtShortcutManagerImpl(Context appContext, TripsRepository tripsRepository) {
        this.appContext = appContext;
        this.tripsRepository = tripsRepository;
    }

    /**
     * Each of the three intents starts MainActivity with ACTION_VIEW, and they differ only in the
     * boolean extra telling it where to navigate; NEW_TASK allows a start from outside an activity
     * and CLEAR_TASK drops the app's existing task so MainActivity starts over and reads the
     * extra.
     */
    @Override
    public void createShortcuts() {
        // Add Trip shortcut
        final Intent addTripIntent = new Intent(appContext, MainActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("navigate_to_add_trip", true);

        // The ID passed to the builder is what later report, update and disable calls match
        // against; label and icon come from app resources.
        final ShortcutInfo addTripShortcut =
                new ShortcutInfo.Builder(appContext, SHORTCUT_ID_ADD_TRIP)
                        .setShortLabel(appContext.getString(R.string.addtrip_title))
                        .setIcon(Icon.createWithResource(appContext, R.drawable.ic_app_shortcut_add_trip))
                        .setIntent(addTripIntent)
                        .build();

        // Taxi shortcut
        final Intent addTaxiIntent = new Intent(appContext, MainActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("navigate_to_taxi", true);

        final ShortcutInfo addTaxiShortcut =
                new ShortcutInfo.Builder(appContext, SHORTCUT_ID_BOOK_TAXI)
                        .setShortLabel(appContext.getString(R.string.taxi_title))
                        .setIcon(Icon.createWithResource(appContext, R.drawable.ic_app_shortcut_transfer))
                        .setIntent(addTaxiIntent)
                        .build();

        // Activity shortcut
        final Intent addActivityIntent = new Intent(appContext, MainActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("navigate_to_activities", true);

        final ShortcutInfo addActivityShortcut =
                new ShortcutInfo.Builder(appContext, SHORTCUT_ID_BOOK_ACTIVITY)
                        .setShortLabel(appContext.getString(R.string.segmentType_activity))
                        .setIcon(Icon.createWithResource(appContext, R.drawable.ic_app_shortcut_activity))
                        .setIntent(addActivityIntent)
                        .build();

        final ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            // setDynamicShortcuts replaces the whole dynamic set, so any open-trip shortcut is
            // dropped here and must be restored by the lookup below.
            shortcutManager.setDynamicShortcuts(Arrays.asList(addTaxiShortcut,
                    addActivityShortcut,
                    addTripShortcut));
        } else {
            Timber.e("Couldn't get the ShortcutManager, impossible to create shortcuts");
        }

        // Runs even when the service was missing; the lookup then ends in a log from
        // buildOpenTripShortcut or removeOpenTripShortcut.
        createFirstTripShortcut();
    }

    /**
     * Takes only the first emission of trips(true); firstOrError turns a stream that ends without
     * emitting into an error, so the result either errors, emits one trip, or completes empty when
     * the list or its ongoing-or-future subset is empty. Example: if futureOrOngoingTrips returns
     * trips A and B and TripComparator orders B first, B is emitted.
     */
    Maybe<Trip> getOngoingOrFirstFutureTrip() {
        return tripsRepository.trips(true)
                .firstOrError()
                .toMaybe()
                .flatMap(tripList -> {
                    if (!tripList.isEmpty()) {
                        List<Trip> futureOrOngoingTrips = Triplist.futureOrOngoingTrips(tripList);
                        if (!futureOrOngoingTrips.isEmpty()) {
                            // Sorts the list returned by futureOrOngoingTrips in place before the
                            // first element is taken.
                            Collections.sort(futureOrOngoingTrips, TripComparator.INSTANCE);
                            return Maybe.just(futureOrOngoingTrips.get(0));
                        }
                    }
                    return Maybe.empty();
                });
    }

    @Override
    public void createFirstTripShortcut() {
        // Each call adds a new subscription. A trip adds or updates the open-trip shortcut, an
        // empty result removes and disables it, and an error only logs, leaving any existing
        // open-trip shortcut as it was.
        compositeDisposable.add(getOngoingOrFirstFutureTrip()
                .subscribe(
                        (Trip trip) -> buildOpenTripShortcut(trip),
                        e -> Timber.e(e, "Impossible to add OpenTrip shortcut"),
                        () -> {
                            Timber.d("Couldn't get the first trip in the trip list, impossible to add OpenTrip shortcut");
                            removeOpenTripShortcut();
                        })
        );

    }

    /**
     * Starts from the trip-details intent built for this trip and adds a navigate_to_open_trip
     * flag, so the shortcut always points at the trip found by the latest lookup.
     */
    private void buildOpenTripShortcut(Trip firstTrip) {
        final Intent intent = MainActivityHelper.createShowTripDetailsIntentForShortcut(appContext, firstTrip);
        intent.putExtra("navigate_to_open_trip", true);
        final ShortcutInfo openTripShortcut = new ShortcutInfo.Builder(appContext, SHORTCUT_ID_OPEN_TRIP)
                .setShortLabel(appContext.getString(R.string.appShortcut_open_trip))
                .setIcon(Icon.createWithResource(appContext, R.drawable.ic_app_shortcut_open_trip))
                .setIntent(intent)
                .build();

        final ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            Timber.e("Couldn't get the ShortcutManager, impossible to add OpenTrip shortcut");
            return;
        }

        // A count of four is taken as the three fixed shortcuts plus an open-trip shortcut already
        // present, so it is updated in place; updateShortcuts only changes shortcuts that exist,
        // which is why any other count adds it instead.
        int numExistingDynamicShortcuts = shortcutManager.getDynamicShortcuts().size();
        if (numExistingDynamicShortcuts == 4) {
            shortcutManager.updateShortcuts(Collections.singletonList(openTripShortcut));
        } else {
            shortcutManager.addDynamicShortcuts(Collections.singletonList(openTripShortcut));
        }
    }

    /**
     * Both steps are needed: removal drops it from the dynamic list, while disabling also stops
     * any copy the user pinned from launching.
     */
    private void removeOpenTripShortcut() {
        final ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            Timber.e("Couldn't get the ShortcutManager, impossible to remove OpenTrip shortcut");
            return;
        }

        shortcutManager.removeDynamicShortcuts(Collections.singletonList(SHORTCUT_ID_OPEN_TRIP));
        shortcutManager.disableShortcuts(Collections.singletonList(SHORTCUT_ID_OPEN_TRIP));
    }

    /**
     * Removes every dynamic shortcut, disables all four IDs so pinned copies stop working, and
     * then clears pending lookups.
     */
    @Override
    public void removeAllShortcuts() {
        final ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            shortcutManager.removeAllDynamicShortcuts();
            Timber.d("All app shortcuts have been removed");
            shortcutManager.disableShortcuts(Arrays.asList(SHORTCUT_ID_ADD_TRIP, SHORTCUT_ID_OPEN_TRIP, SHORTCUT_ID_BOOK_ACTIVITY, SHORTCUT_ID_BOOK_TAXI));
        } else {
            Timber.e("Couldn't get the ShortcutManager, impossible to remove shortcuts");
        }

        // Clearing disposes lookups still running, so one that finishes late cannot re-add the
        // open-trip shortcut after removal; the container stays usable for later calls.
        compositeDisposable.clear();
    }

    @Override
    public void reportTaxiShortcutUsed() {
        reportShortcutUsed(SHORTCUT_ID_BOOK_TAXI, "Taxi");
    }

    @Override
    public void reportActivityShortcutUsed() {
        reportShortcutUsed(SHORTCUT_ID_BOOK_ACTIVITY, "Activity");
    }

    @Override
    public void reportAddTripShortcutUsed() {
        reportShortcutUsed(SHORTCUT_ID_ADD_TRIP, "Add trip");
    }

    @Override
    public void reportOpenTripShortcutUsed() {
        reportShortcutUsed(SHORTCUT_ID_OPEN_TRIP, "Open trip");
    }

    /**
     * Shared by the four report methods; shortcutName appears only in the failure log.
     */
    private void reportShortcutUsed(String shortcutId, String shortcutName) {
        final ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            // Lets the system record a use of this shortcut ID.
            shortcutManager.reportShortcutUsed(shortcutId);
        } else {
            Timber.e("Couldn't get the ShortcutManager, impossible to report %s shortcut used", shortcutName);
        }
    }

    /**
     * Only list changes affect the shortcut; fetch events leave it as it is.
     */
    @Override
    public void onTriplistFetched(List<Trip> triplist) {
        // no-op
    }

    @Override
    public void onTripDetailsFetched(Trip trip, Trip otherTrip) {
        // no-op
    }

    @Override
    public void onTriplistChanged(List<Trip> addedTrips, List<Trip> changedTrips, List<Trip> removedTrips) {
        // Any added, changed or removed trip can change which trip the lookup picks, so the
        // open-trip shortcut is recomputed on every change.
        createFirstTripShortcut();
    }
}
