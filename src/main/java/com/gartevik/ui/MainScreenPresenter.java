/*
 * Presenter for the main screen that feeds its view two things: the user profile from UserManager
 * and the outcome of importing a shared trip. Both are RxJava subscriptions observed on the
 * Android main thread. Their results reach the view as commands pushed through RetainablePresenter
 * rather than direct view calls, and their disposables are registered for release on destroy.
 */
package com.gartevik.ui;

import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.common.ServerErrorException;
import com.gartevik.data.UserManager;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.deeplink.TripImportInfo;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.ui.base.RetainablePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class MainScreenPresenter extends RetainablePresenter<MainScreenView>
{
    private final UserManager userManager;
    private final TripsRepository tripsRepo;
    private final ErrorFactory errorFactory;

    MainScreenPresenter(UserManager userManager, TripsRepository tripsRepo, ErrorFactory errorFactory) {
        this.userManager = userManager;
        this.tripsRepo = tripsRepo;
        this.errorFactory = errorFactory;
    }

    @Override
    public void attachView(MainScreenView mainScreenView) {
        super.attachView(mainScreenView);

        // Subscribes again each time a view is attached. Profile errors are only logged, so the
        // view keeps whatever it showed before, and completion does nothing.
        addToUnsubscribeOnDestroy(
                userManager.getProfile(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        (UserInfo userInfo) -> pushToView(new BaseCommand(CommandStrategy.PUSH_ONCE) {
                            @Override
                            public void execute(MainScreenView view) {
                                view.showCurrentUserInformation(userInfo);
                            }
                        }),
                        (err) -> Timber.e(err, "Failed to show user information on the main screen"),
                        () -> {
                        }));
    }

    /**
     * Imports a shared trip and opens it in the view once imported
     * @param info Info needed for importing the trip
     */
    public void importTrip(TripImportInfo info) {
        // Both success and failure hide the importing dialog before showing the trip or the error.
        final Disposable disposable = tripsRepo
                .importSharedTrip(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Trip trip) ->
                                pushToViewOnce(
                                        (view) -> {
                                            view.showTripImportingDialog(false);
                                            view.openImportedTrip(trip);
                                        }
                                ),
                        (e) -> {
                                Timber.e(e, "Failed to import shared trip");

                                final ErrorMessage message;
                                // One specific server error code maps to its own client error
                                // message. Every other failure, from the server or not, gets the
                                // general import error.
                                if (e instanceof ServerErrorException
                                &&  ((ServerErrorException) e).hasCode("777955"))
                                    message = errorFactory.fromClientErrorCode("100433");
                                else
                                    message = errorFactory.fromClientErrorCode("100432");

                                pushToViewOnce(
                                    (view) -> {
                                        view.showTripImportingDialog(false);
                                        view.showTripImportError(message);
                                    }
                                );
                             }
                );

        // Pushed after subscribing. Results come through the main-thread scheduler, so when this
        // runs on the main thread the show command is queued ahead of the hide that follows a
        // result.
        pushToViewOnce((view) -> view.showTripImportingDialog(true));

        // Registered for disposal on destroy, so the import callbacks stop once the presenter is
        // destroyed.
        addToUnsubscribeOnDestroy(disposable);
    }
}
