/*
 * On the view's first attach, and only when DevCenter enables the rating dialog, it pushes two
 * one-time view calls. The first builds the rating dialog and the second asks the view to show it
 * with the stored app boot count.
 */
package com.gartevik.ui.base;

import com.gartevik.data.local.AppPreferences;
import com.gartevik.util.DevCenter;

public class UserSessionScreenPresenter extends RetainablePresenter<UserSessionView> {
    private final AppPreferences appPreferences;
    private final DevCenter devCenter;

    public UserSessionScreenPresenter(AppPreferences appPreferences, DevCenter devCenter) {
        this.appPreferences = appPreferences;
        this.devCenter = devCenter;
    }

    @Override
    public void attachView(UserSessionView view) {
        super.attachView(view);
        // Later attaches, such as after each onResume, push nothing because isFirstAttach fails.
        if (devCenter.isRatingDialogEnabled() && isFirstAttach()) {
            initAppRate();
            showAppRateMaybe();
        }
    }

    private void initAppRate() {
        pushToViewOnce(UserSessionView::onInitializeAppRatingDialog);
    }

    private void showAppRateMaybe() {
        pushToViewOnce(v -> v.onShowAppRatingDialog(appPreferences.getNumberOfApplicationBoots()));
    }
}
