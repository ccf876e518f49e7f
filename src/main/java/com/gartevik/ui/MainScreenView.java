/*
 * Lists the callbacks a main screen handles: showing the current user, opening an imported trip,
 * and showing trip import progress and errors.
 */
package com.gartevik.ui;

import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.ui.base.MvpView;

public interface MainScreenView extends MvpView {

    void showCurrentUserInformation(UserInfo userInfo);
    void openImportedTrip(Trip trip);
    void showTripImportingDialog(boolean visible);
    void showTripImportError(ErrorMessage error);

}
