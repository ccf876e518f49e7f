/*
 * Callbacks the presenter uses to drive the activation screen: loading state, prefilling stored
 * credentials, the activation result, and per-field or site-code validation errors.
 */
package com.gartevik.ui.pwdactivation;

import com.gartevik.common.ErrorMessage;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.ui.base.MvpView;

public interface PasswordActivationMvpView extends MvpView {

    void showLoading(boolean loading);

    void setCurrentUser(UserCredentials userCredentials);

    void onPasswordActivationSuccessful();
    void onPasswordActivationFailed(ErrorMessage errorMessage);

     void onMailValidationFailed(ErrorMessage errorMessage);
     void onPasswordValidationFailed(ErrorMessage errorMessage);
     void onCheckSiteCodeValidationFailed(ErrorMessage errorMessage);
}
