/*
 * Declares the callbacks LoginPresenter uses to drive the login screen: progress, login outcome,
 * prefilled or auto-submitted credentials, per-field validation failures, and a resolvable
 * credentials error that needs the user to pick an account.
 */
package com.gartevik.ui.login;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;
import com.google.android.gms.common.api.ResolvableApiException;

public interface LoginMvpView extends MvpView {
    void showLoading(boolean isLoading);

    void onLoginSuccessful();

    void onLoginFailed(ErrorMessage errorMessage);

    void setCurrentUser(String userId, String password, boolean shouldAutoLogin);

    void onMailValidationFailed(ErrorMessage errorMessage);

    void onPasswordValidationFailed(ErrorMessage errorMessage);

    void onResolveMultipleStoredCredentials(ResolvableApiException exception);
}
