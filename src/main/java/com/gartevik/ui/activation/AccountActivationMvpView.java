/*
 * Lists the callbacks an account activation screen handles: pre-filling stored credentials,
 * toggling loading, and reporting activation success or failure and failed e-mail, password or
 * site code checks.
 */
package com.gartevik.ui.activation;

import androidx.annotation.NonNull;

import com.gartevik.common.ErrorMessage;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.ui.base.MvpView;

public interface AccountActivationMvpView extends MvpView {

    void setCurrentUser(@NonNull UserCredentials userCredentials);

    void showLoading(boolean visible);

    void onActivationSuccessful();

    void onActivationFailed(@NonNull ErrorMessage error);

    void onMailValidationFailed(@NonNull ErrorMessage error);

    void onPasswordValidationFailed(@NonNull ErrorMessage error);

    void onCheckSiteCodeValidationFailed(@NonNull ErrorMessage error);

}
