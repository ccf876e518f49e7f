package com.gartevik.ui.register;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

/**
 * Callbacks the register presenter drives; every failure arrives as an ErrorMessage.
 */
public interface RegisterMvpView extends MvpView {

    /**
     * The activity switches this on itself before doRegister and off in both result callbacks.
     */
    void showLoading(boolean isLoading);

    /**
     * The account was created; it becomes usable through the activation link mailed to the user.
     */
    void onRegisterSuccessful();

    /**
     * Receives both server rejections and thrown errors.
     */
    void onRegisterFailed(ErrorMessage errorMessage);
}
