/*
 * Declares a loading toggle, a success signal with no payload, and a failure that carries an
 * ErrorMessage for display.
 */
package com.gartevik.ui.profile.changepassword;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

/**
 * Callbacks the change-password presenter drives.
 */
public interface ChangePasswordMvpView extends MvpView {

    void showLoading(boolean isLoading);

    void onPasswordChanged();

    void onChangePasswordFailed(ErrorMessage errorMessage);
}
