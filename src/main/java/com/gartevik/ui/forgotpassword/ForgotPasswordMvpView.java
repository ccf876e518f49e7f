package com.gartevik.ui.forgotpassword;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

/**
 * Callbacks the forgot-password presenter drives.
 */
public interface ForgotPasswordMvpView extends MvpView {

    /**
     * The activity passes true just before a request and false in both result callbacks.
     */
    void showLoading(boolean isLoading);

    /**
     * The reset was requested; the new password becomes active through the mailed link.
     */
    void onForgotPasswordSuccessful();

    void onForgotPasswordFailed(ErrorMessage errorMessage);
}
