/*
 * Callbacks ProfilePresenter uses to report the result of a logout request.
 */
package com.gartevik.ui.profile;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

public interface ProfileMvpView extends MvpView {

    void onLogoutSuccessful();

    void onLogoutFailed(ErrorMessage errorMessage);
}
