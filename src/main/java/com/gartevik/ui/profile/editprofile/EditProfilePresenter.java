/*
 * Keeps the edit-profile screen's state in a ProfileModel and pushes it to whichever view is
 * attached. On attach it either loads the profile from UserManager or, if both original names are
 * already known, re-renders the stored model. Field edits update the current names and recompute
 * whether saving is allowed. Saving validates both names, sends an update request and, on success,
 * makes the server's answer the new originals. Deleting the account deletes the profile and then
 * stops the session. Results are observed on the main thread and delivered as one-time commands
 * through pushToView.
 */
package com.gartevik.ui.profile.editprofile;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.network.model.request.UpdateProfileRequest;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.usecases.StopSessionUseCase;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditProfilePresenter extends RetainablePresenter<EditProfileMvpView> {

    private final ErrorFactory errorFactory;
    private final UserManager userManager;
    private final StopSessionUseCase stopSessionUseCase;

    /**
     * Not reset in attachView, so a view that detaches and reattaches is re-rendered from the
     * typed names and the in-progress flag kept here.
     */
    private final ProfileModel profileModel = new ProfileModel();

    EditProfilePresenter(ErrorFactory errorFactory,
                         UserManager userManager,
                         StopSessionUseCase stopSessionUseCase) {
        this.errorFactory = errorFactory;
        this.userManager = userManager;
        this.stopSessionUseCase = stopSessionUseCase;
    }

    @Override
    public void attachView(EditProfileMvpView view) {
        super.attachView(view);
        // The originals start as empty strings, so the first attach fetches the profile; a later
        // attach with both originals filled re-shows the model instead, keeping any unsaved edits.
        if (StringUtils.isNullOrEmpty(profileModel.originalFirstName)
                || StringUtils.isNullOrEmpty(profileModel.originalLastName)) {
            getProfileAndPushToView();
        } else {
            renderModel();
        }
    }

    private void getProfileAndPushToView() {
        // The subscription is registered with addToUnsubscribeOnDestroy, tying it to the
        // presenter's destroy.
        addToUnsubscribeOnDestroy(userManager.getProfile(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> pushToView(new BaseCommand(CommandStrategy.PUSH_ONCE) {
                    @Override
                    public void execute(EditProfileMvpView view) {
                        // If either name was edited before the profile arrived, the loaded data is
                        // dropped so typed text is not overwritten.
                        if (!profileModel.hasChanges()) {
                            setProfileInformation(info);
                        }
                    }
                }), throwable -> {
                    // On failure the model is left as it was, so after a failed first load the
                    // originals are still empty and the next attach tries again.
                    Timber.e(throwable, "Failed to refresh profile");
                    pushToView(new BaseCommand(CommandStrategy.PUSH_ONCE) {
                        @Override
                        public void execute(EditProfileMvpView view) {
                            view.showError(errorFactory.fromThrowable(throwable));
                        }
                    });
                })
        );
    }

    /**
     * Originals and currents get the same values, so hasChanges() turns false and renderModel
     * disables saving; the email shown is the user id from UserInfo.
     */
    private void setProfileInformation(UserInfo info) {
        profileModel.email = info.getUserId();
        profileModel.originalFirstName = info.getFirstName();
        profileModel.originalLastName = info.getLastName();
        profileModel.currentFirstName = info.getFirstName();
        profileModel.currentLastName = info.getLastName();
        renderModel();
    }

    /**
     * Method that should be called in case of 'update profile information' action
     */
    public void updateProfile(String firstName, String lastName) {
        // Typed names are stored before validation so a rejected attempt still keeps them for
        // re-rendering.
        profileModel.currentFirstName = firstName;
        profileModel.currentLastName = lastName;

        String firstNameErrorCode = ValidationUtils.isValidFirstName(firstName,
                ValidationUtils.NameTarget.ACCOUNT);
        String lastNameErrorCode = ValidationUtils.isValidLastName(profileModel.currentLastName,
                ValidationUtils.NameTarget.ACCOUNT);
        // Only one error is reported per attempt, and the first name wins: with both names
        // invalid, only onFirstNameInvalid is called. viewOrThrow requires an attached view here.
        if (firstNameErrorCode != null) {
            viewOrThrow().onFirstNameInvalid(errorFactory.fromClientErrorCode(firstNameErrorCode));
        } else if (lastNameErrorCode != null) {
            viewOrThrow().onLastNameInvalid(errorFactory.fromClientErrorCode(lastNameErrorCode));
        } else {
            final UpdateProfileRequest profileRequest = new UpdateProfileRequest();
            profileRequest.setFirstName(profileModel.currentFirstName);
            profileRequest.setLastName(profileModel.currentLastName);
            // Set before the request so that renderModel on a reattached view restores the waiting
            // state.
            profileModel.isUpdating = true;
            viewOrThrow().showSaveWaiting(true);
            addToUnsubscribeOnDestroy(userManager.updateProfile(profileRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> pushToViewOnce(view -> {
                                // isUpdating is cleared before setProfileInformation, so its
                                // renderModel call passes false to showSaveWaiting and ends the
                                // waiting state.
                                view.showProfileUpdatedMessage();
                                profileModel.isUpdating = false;
                                setProfileInformation(info);
                            }),
                            e -> pushToViewOnce(view -> {
                                // The typed names stay as currents, so saving stays allowed while
                                // they differ from the originals and the user can retry.
                                profileModel.isUpdating = false;
                                view.showSaveWaiting(false);
                                updateSaveAllowanceState();
                                view.showError(errorFactory.fromThrowable(e));
                            })
                    ));

        }
    }

    /**
     * Skips drawing when no view is attached; the model keeps the state for the next attach.
     */
    private void renderModel() {
        final EditProfileMvpView view = view();
        if (view != null) {
            view.showSaveWaiting(profileModel.isUpdating);
            view.showProfileInformation(profileModel.email,
                    profileModel.currentFirstName,
                    profileModel.currentLastName);
            updateSaveAllowanceState();
        }
    }

    private void updateSaveAllowanceState() {
        final EditProfileMvpView view = view();
        if (view != null) {
            view.showSaveAllowed(profileModel.hasChanges());
        }
    }

    /**
     * No validation on typing; only the save button state is recomputed, and validation waits for
     * updateProfile.
     */
    void onFirstNameChanged(String text) {
        profileModel.currentFirstName = text;
        updateSaveAllowanceState();
    }

    void onLastNameChanged(String text) {
        profileModel.currentLastName = text;
        updateSaveAllowanceState();
    }

    /**
     * Deletion must complete before the session is stopped; an error in either step skips the
     * rest. doOnTerminate runs before the subscriber's callbacks, so the delete spinner is hidden
     * first on both success and failure.
     */
    void deleteProfile() {
        viewOrThrow().showDeleteAccountWaiting(true);
        userManager.deleteProfile()
                .andThen(stopSessionUseCase.execute(UserSession.REASON_DELETE_ACCOUNT))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> pushToView(new BaseCommand(CommandStrategy.PUSH_ONCE) {
                    @Override
                    public void execute(EditProfileMvpView view) {
                        view.showDeleteAccountWaiting(false);
                    }
                }))
                .subscribe(() -> pushToView(new BaseCommand(CommandStrategy.PUSH_ONCE) {
                            @Override
                            public void execute(EditProfileMvpView view) {
                                view.onAccountDeleted();
                            }
                        }),
                        e -> {
                            Timber.e(e, "Error happened on user account deletion");
                            pushToView(new BaseCommand(CommandStrategy.PUSH_ONCE) {
                                @Override
                                public void execute(EditProfileMvpView view) {
                                    // Any failure from either step is shown as this one fixed
                                    // client error, not as the throwable's own message.
                                    view.showError(errorFactory.fromClientErrorCode(
                                            "100421"));
                                }
                            });
                        });
    }

    private static class ProfileModel {

        String email = "";
        String originalFirstName = "";
        String originalLastName = "";
        String currentLastName = "";
        String currentFirstName = "";
        boolean isUpdating;

        /**
         * Case-sensitive comparison on both names: originals "Ann"/"Lee" with currents
         * "Ann"/"Lees" give true, and "ann" versus "Ann" also counts as a change. All fields start
         * as empty strings, so equals has a non-null receiver before the first load.
         */
        boolean hasChanges() {
            return !originalFirstName.equals(currentFirstName)
                    || !originalLastName.equals(currentLastName);
        }
    }
}
