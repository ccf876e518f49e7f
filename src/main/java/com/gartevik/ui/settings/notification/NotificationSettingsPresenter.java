/*
 * Holds the notification toggle state for the settings screen. It keeps two copies of the four
 * flags: original is what the server last returned, and current is what the user has set. Save is
 * allowed only while they differ. On the first attach it loads the profile, and on later attaches
 * it redraws from memory. updateProfile sends current to the server, and on success both copies
 * are reset from the response. Server results are delivered on the Android main thread and handed
 * to pushToViewOnce. Subscriptions are registered through addToUnsubscribeOnDestroy.
 */
package com.gartevik.ui.settings.notification;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;
import com.gartevik.network.model.common.NotificationSettings;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.network.model.request.UpdateProfileRequest;
import com.gartevik.ui.base.RetainablePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class NotificationSettingsPresenter extends RetainablePresenter<NotificationSettingsMvpView> {
  private final ErrorFactory errorFactory;
  private final UserManager userManager;

  /**
   * This model is owned by the presenter rather than the view, so edits and the busy flag are kept
   * across detach and re-attach.
   */
  private final NotificationSettingsModelWrapper notificationsModel = new NotificationSettingsModelWrapper();

  @Inject
  NotificationSettingsPresenter(ErrorFactory errorFactory, UserManager userManager) {
    this.userManager = userManager;
    this.errorFactory = errorFactory;
  }

  @Override
  public void attachView(NotificationSettingsMvpView view) {
    super.attachView(view);
    // isInitialized becomes true only after a profile has been applied. An attach that happens
    // before the first load finishes therefore starts another load.
    if (!notificationsModel.isInitialized) {
      getProfileAndPushToView();
    } else {
      renderModel();
    }
  }

  private void getProfileAndPushToView() {
    // getProfile is called with true on each load. Both success and failure are observed on the
    // main thread before they touch the model or the view.
    addToUnsubscribeOnDestroy(userManager.getProfile(true)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            info -> {
              // If the profile fails to load, isInitialized stays false, so the next attach tries
              // again.
              pushToViewOnce(
                  view -> {
                    // If the user has already edited some toggles, those edits are kept on top of
                    // the loaded profile so they are not overwritten.
                    setProfileKeepingEdits(info);
                  });
            },
            error -> {
              Timber.e(error, "Failed to get profile");
              pushToViewOnce(
                  view -> {
                    view.showError(errorFactory.fromThrowable(error));
                  });
            }));
  }

  private void renderModel() {
    NotificationSettingsMvpView view = view();
    if (view != null) {
      // The model is redrawn in a fixed order: busy state, then the toggles, then whether save is
      // allowed. If a save is still running, the screen comes back disabled.
      view.showWaiting(notificationsModel.isUpdating);
      view.showNotificationSettingsToggles(notificationsModel.current);
      updateSaveAllowanceState();
    }
  }

  private void updateSaveAllowanceState() {
    NotificationSettingsMvpView view = view();
    if (view != null) {
      // The save button's state is recalculated from the model on each call, so flipping a toggle
      // back to its loaded value disables save again.
      view.showSaveAllowed(notificationsModel.hasChanges());
    }
  }

  private void setProfileInformation(UserInfo info) {
    NotificationSettings notificationSettings = info.getNotificationSettings();
    // Each chained assignment gives current and original the same server value, which clears any
    // pending difference. The email toggle is read from the flight-alert type's email channel,
    // while the other three are read from push channels.
    notificationsModel.current.pushFlightAlertsEnabled = notificationsModel.original.pushFlightAlertsEnabled =
        notificationSettings.getFlightAlertType().isPushChannelEnabled();
    notificationsModel.current.pushNewTripAddedEnabled = notificationsModel.original.pushNewTripAddedEnabled =
        notificationSettings.getTripAddedType().isPushChannelEnabled();
    notificationsModel.current.emailFlightAlertsEnabled = notificationsModel.original.emailFlightAlertsEnabled =
        notificationSettings.getFlightAlertType().isEmailChannelEnabled();
    notificationsModel.current.pushCheckInEnabled = notificationsModel.original.pushCheckInEnabled =
        notificationSettings.getCheckinReminderType().isPushChannelEnabled();
    // The model is marked initialized before it is rendered, so attaches after this point redraw
    // from memory instead of reloading.
    notificationsModel.isInitialized = true;
    renderModel();
  }

  private void setProfileKeepingEdits(UserInfo info) {
    NotificationSettingsModel current = notificationsModel.current;
    NotificationSettingsModel original = notificationsModel.original;
    // Only flags the user has changed are captured. A null means that flag matches original and
    // will take the server value. For example, with original false and current true, pushFlight
    // becomes true.
    Boolean pushFlight = current.pushFlightAlertsEnabled != original.pushFlightAlertsEnabled ? current.pushFlightAlertsEnabled : null;
    Boolean pushTrip = current.pushNewTripAddedEnabled != original.pushNewTripAddedEnabled ? current.pushNewTripAddedEnabled : null;
    Boolean pushCheckIn = current.pushCheckInEnabled != original.pushCheckInEnabled ? current.pushCheckInEnabled : null;
    Boolean emailFlight = current.emailFlightAlertsEnabled != original.emailFlightAlertsEnabled ? current.emailFlightAlertsEnabled : null;
    // This overwrites both copies with server data and renders once. The captured edits are then
    // put back into current only.
    setProfileInformation(info);
    // Continuing the example: if the server reports false, current stays true and save stays
    // enabled. If the server reports true, the two copies match and that flag no longer counts as
    // a change.
    if (pushFlight != null) current.pushFlightAlertsEnabled = pushFlight;
    if (pushTrip != null) current.pushNewTripAddedEnabled = pushTrip;
    if (pushCheckIn != null) current.pushCheckInEnabled = pushCheckIn;
    if (emailFlight != null) current.emailFlightAlertsEnabled = emailFlight;
    renderModel();
  }

  void onPushFlightAlertsChanged(boolean pushFlightAlertsEnabled) {
    notificationsModel.current.pushFlightAlertsEnabled = pushFlightAlertsEnabled;
    // A toggle only changes current. Nothing is sent until updateProfile runs.
    updateSaveAllowanceState();
  }

  void onPushNewTripAddedChanged(boolean pushNewTripAddedEnabled) {
    notificationsModel.current.pushNewTripAddedEnabled = pushNewTripAddedEnabled;
    updateSaveAllowanceState();
  }

  void onPushCheckInChanged(boolean pushCheckInEnabled) {
    notificationsModel.current.pushCheckInEnabled = pushCheckInEnabled;
    updateSaveAllowanceState();
  }

  void onEmailFlightAlertsChanged(boolean emailFlightAlertsEnabled) {
    notificationsModel.current.emailFlightAlertsEnabled = emailFlightAlertsEnabled;
    updateSaveAllowanceState();
  }

  public void updateProfile() {
    UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
    updateProfileRequest.setFlightAlertEmailNotification(notificationsModel.current.emailFlightAlertsEnabled);
    updateProfileRequest.setFlightAlertPushNotification(notificationsModel.current.pushFlightAlertsEnabled);
    updateProfileRequest.setTripAddedPushNotification(notificationsModel.current.pushNewTripAddedEnabled);
    updateProfileRequest.setCheckinReminderPushNotification(notificationsModel.current.pushCheckInEnabled);

    // isUpdating is set before the request starts, so an attach that happens mid-save renders the
    // waiting state through renderModel.
    notificationsModel.isUpdating = true;
    // viewOrThrow requires a view to be attached at the moment save is pressed.
    viewOrThrow().showWaiting(true);
    addToUnsubscribeOnDestroy(userManager.updateProfile(updateProfileRequest)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            info -> {
              pushToViewOnce(
                  view -> {
                    view.showProfileUpdatedMessage();
                    notificationsModel.isUpdating = false;
                    // On success, both copies are reset from the returned profile, so there are no
                    // pending changes. renderModel inside that call also clears the waiting state.
                    setProfileInformation(info);
                  });
            }, error -> {
              pushToViewOnce(
                  view -> {
                    // On failure, current keeps the user's edits and original is left unchanged,
                    // so save stays enabled for a retry.
                    notificationsModel.isUpdating = false;
                    view.showWaiting(false);
                    updateSaveAllowanceState();
                    view.showError(errorFactory.fromThrowable(error));
                  });
            }));
  }

  public static class NotificationSettingsModel {
    boolean pushFlightAlertsEnabled;
    boolean pushNewTripAddedEnabled;
    boolean pushCheckInEnabled;
    boolean emailFlightAlertsEnabled;
  }

  private static class NotificationSettingsModelWrapper {
    private final NotificationSettingsModel current = new NotificationSettingsModel();
    private final NotificationSettingsModel original = new NotificationSettingsModel();
    boolean isUpdating = false;
    boolean isInitialized = false;

    /**
     * Returns true if any of the four flags in current differs from original. With equal copies,
     * for example right after a load or a successful save, it returns false.
     */
    boolean hasChanges() {
      return current.emailFlightAlertsEnabled != original.emailFlightAlertsEnabled
          || current.pushCheckInEnabled != original.pushCheckInEnabled
          || current.pushNewTripAddedEnabled != original.pushNewTripAddedEnabled
          || current.pushFlightAlertsEnabled != original.pushFlightAlertsEnabled;
    }
  }
}
