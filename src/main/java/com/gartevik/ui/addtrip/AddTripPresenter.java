package com.gartevik.ui.addtrip;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.ui.base.RetainablePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import timber.log.Timber;

/**
 * Retained presenter that imports a booking into the trip list by its reservation number and the
 * traveller's name.
 */
public class AddTripPresenter extends RetainablePresenter<AddTripMvpView> {

    private final TripsRepository tripsRepo;
    private final ErrorFactory errorFactory;
    private final UserSession userSession;
    /**
     * The presenter is retained, so this flag survives rotation. The prefill therefore runs once
     * per presenter, not once per screen instance.
     */
    private boolean wasNamePrefilled;
    /**
     * Blocks a second request, for example from a double tap, and is replayed to each newly
     * attached view.
     */
    private boolean isImportOngoing;

    AddTripPresenter(TripsRepository tripsRepo, ErrorFactory errorFactory, UserSession userSession) {
        this.tripsRepo = tripsRepo;
        this.errorFactory = errorFactory;
        this.userSession = userSession;
    }

    @Override
    public void attachView(AddTripMvpView view) {
        super.attachView(view);
        // The name fields are filled from the signed-in user only once, so later edits stay.
        if (!wasNamePrefilled) {
            wasNamePrefilled = true;
            UserInfo userInfo = userSession.getCurrentUserInfo();
            if (userInfo != null) {
                view.prefillTravellerName(userInfo.getFirstName(), userInfo.getLastName());
            }
        }
        // The showImportInProgress(true) command was pushed only once and the earlier view already
        // consumed it. This line restores the busy state on a new view.
        view.showImportInProgress(isImportOngoing);
    }

    /**
     * The reservation number is sent in upper case and every value trimmed; no context trip is
     * given, so the booking becomes a trip of its own or joins the one the server picks.
     */
    void importTrip(String reservationNumber, String lastName, String firstName) {
        // A second call during an import is ignored, not queued.
        if (isImportOngoing) {
            return;
        }
        isImportOngoing = true;
        pushToViewOnce(view -> view.showImportInProgress(true));

        // The subscription lasts until onDestroy, not view detach, so an import survives rotation.
        // Locale.US gives a fixed upper case, e.g. "ab12c" becomes "AB12C" whatever the device
        // language.
        addToUnsubscribeOnDestroy(tripsRepo.addOrReplaceTripWithContext(
                reservationNumber.trim().toUpperCase(Locale.US),
                lastName.trim(),
                firstName == null ? null : firstName.trim(),
                null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trip -> {
                    // The flag is cleared before pushing, so a view attached later is not shown as
                    // busy.
                    isImportOngoing = false;
                    pushToViewOnce(view -> {
                        view.showImportInProgress(false);
                        view.onTripImported(trip);
                    });
                }, throwable -> {
                    // Logs the number as typed, before trimming and upper-casing.
                    Timber.e(throwable, "Failed to import trip %s", reservationNumber);
                    isImportOngoing = false;
                    pushToViewOnce(view -> {
                        view.showImportInProgress(false);
                        view.onImportFailed(errorFactory.fromThrowable(throwable));
                    });
                }));
    }
}
