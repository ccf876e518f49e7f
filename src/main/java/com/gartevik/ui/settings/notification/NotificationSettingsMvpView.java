/*
 * Lists the calls the notification settings presenter makes to render the toggles, the busy state,
 * whether saving is allowed, success and errors.
 */
package com.gartevik.ui.settings.notification;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

public interface NotificationSettingsMvpView extends MvpView {
  void showError(ErrorMessage errorMessage);

  void showNotificationSettingsToggles(NotificationSettingsPresenter.NotificationSettingsModel model);

  void showProfileUpdatedMessage();

  void showSaveAllowed(boolean allowed);

  void showWaiting(boolean show);
}
