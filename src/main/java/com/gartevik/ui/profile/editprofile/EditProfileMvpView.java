/*
 * Callbacks the edit-profile presenter uses to drive its screen: show the loaded names, report
 * validation and request errors, toggle the save button and the save and delete progress states,
 * and signal that the account is gone.
 */
package com.gartevik.ui.profile.editprofile;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

public interface EditProfileMvpView extends MvpView {
    void showProfileInformation(String email, String firstName, String lastName);

    void showProfileUpdatedMessage();

    void showError(ErrorMessage errorMessage);

    void onFirstNameInvalid(ErrorMessage errorMessage);

    void onLastNameInvalid(ErrorMessage errorMessage);

    void showSaveAllowed(boolean saveAllowed);

    void showSaveWaiting(boolean waiting);

    void showDeleteAccountWaiting(boolean waiting);

    void onAccountDeleted();
}
