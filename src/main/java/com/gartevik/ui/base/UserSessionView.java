/*
 * Callbacks the presenter uses to build, and then maybe show, the app rating dialog.
 */
package com.gartevik.ui.base;

public interface UserSessionView extends MvpView {

    void onInitializeAppRatingDialog();

    void onShowAppRatingDialog(int numberOfApplicationBoots);

}
