/*
 * Shows four notification toggles and a save button, and forwards every user action to a
 * NotificationSettingsPresenter that comes from a loader. onCreateView wires the views and
 * listeners, but the presenter arrives later through onLoadFinished. Because of that, each
 * listener ignores input while the presenter is null. The presenter is attached in onResume and
 * detached in onPause. While attached, it drives the screen through the view methods, which set
 * the switches, a busy state, the save button's enabled state, a success snackbar and an error
 * dialog.
 */
package com.gartevik.ui.settings.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.BaseFragment;
import com.gartevik.ui.base.MessageDialogFragment;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import dagger.Lazy;

@Screen(name = "Notification settings")
public class NotificationSettingsFragment extends BaseFragment implements NotificationSettingsMvpView,
    LoaderManager.LoaderCallbacks<NotificationSettingsPresenter> {
  /**
   * This is the fragment-manager tag for the error dialog. Each call to showError adds a dialog
   * under this tag.
   */
  private static final String NOTIFICATION_SETTINGS_ERROR_DIALOG = "NOTIFICATION_SETTINGS_ERROR_DIALOG";
  /**
   * The loader id is derived from the class's simple name, so it stays the same each time this
   * fragment is created.
   */
  private static final int LOADER_ID = StringUtils.hashCode(NotificationSettingsFragment.class.getSimpleName());

  /**
   * Filled by the user component in onActivityCreated. It is handed to the loader, which decides
   * when the presenter is built.
   */
  @Inject Lazy<NotificationSettingsPresenter> presenterFactory;

  private SwitchCompat pushFlightAlertsSwitch;
  private SwitchCompat pushNewTripAddedSwitch;
  private SwitchCompat pushCheckInSwitch;

  private SwitchCompat emailFlightAlertsSwitch;

  private ButtonWithProgress saveButton;

  private NotificationSettingsPresenter settingsPresenter;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    GarteVikApp.get(requireActivity()).getUserComponent().inject(this);
    // Injection must happen first, since onCreateLoader reads presenterFactory. initLoader either
    // starts a new loader or reconnects to an existing one with the same id.
    getLoaderManager().initLoader(LOADER_ID, null, this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
    pushFlightAlertsSwitch = view.findViewById(R.id.settings_notifications_push_flightAlerts);
    pushFlightAlertsSwitch.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          // A toggle flipped before onLoadFinished has no presenter to receive it, so the change
          // is dropped.
          if (settingsPresenter != null) settingsPresenter.onPushFlightAlertsChanged(isChecked);
        });
    pushNewTripAddedSwitch = view.findViewById(R.id.settings_notifications_push_newTripAdded);
    pushNewTripAddedSwitch.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          if (settingsPresenter != null) settingsPresenter.onPushNewTripAddedChanged(isChecked);
        });
    pushCheckInSwitch = view.findViewById(R.id.settings_notifications_push_checkIn);
    pushCheckInSwitch.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          if (settingsPresenter != null) settingsPresenter.onPushCheckInChanged(isChecked);
        });

    emailFlightAlertsSwitch = view.findViewById(R.id.settings_notifications_email_flightAlerts);
    emailFlightAlertsSwitch.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          if (settingsPresenter != null) settingsPresenter.onEmailFlightAlertsChanged(isChecked);
        });

    saveButton = view.findViewById(R.id.settings_notifications_button_save);
    // The save request is built from the presenter's current model, not read from the switches.
    saveButton.setOnClickListener(v -> {
      if (settingsPresenter != null) settingsPresenter.updateProfile();
    });
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume calls attachView on settingsPresenter without a null guard, so the loader has to
    // have delivered the presenter by this point.
    settingsPresenter.attachView(this);
  }

  @Override
  public void onPause() {
    // The view is detached before super.onPause, so the presenter stops addressing the fragment as
    // it leaves the foreground.
    settingsPresenter.detachView(this);
    super.onPause();
  }

  @Override
  public void showNotificationSettingsToggles(NotificationSettingsPresenter.NotificationSettingsModel model) {
    emailFlightAlertsSwitch.setChecked(model.emailFlightAlertsEnabled);
    // jumpDrawablesToCurrentState snaps each switch to its new position without animating.
    // setChecked also fires the change listeners, and they write the same values back into the
    // presenter's model.
    emailFlightAlertsSwitch.jumpDrawablesToCurrentState();
    pushCheckInSwitch.setChecked(model.pushCheckInEnabled);
    pushCheckInSwitch.jumpDrawablesToCurrentState();
    pushNewTripAddedSwitch.setChecked(model.pushNewTripAddedEnabled);
    pushNewTripAddedSwitch.jumpDrawablesToCurrentState();
    pushFlightAlertsSwitch.setChecked(model.pushFlightAlertsEnabled);
    pushFlightAlertsSwitch.jumpDrawablesToCurrentState();
  }

  @Override
  public void showWaiting(boolean show) {
    // While a save is running, all four switches are disabled and the save button shows its
    // progress state. Passing false reverses both.
    emailFlightAlertsSwitch.setEnabled(!show);
    pushCheckInSwitch.setEnabled(!show);
    pushNewTripAddedSwitch.setEnabled(!show);
    pushFlightAlertsSwitch.setEnabled(!show);
    saveButton.showLoading(show);
  }

  @Override
  public void showSaveAllowed(boolean allowed) {
    saveButton.setEnabled(allowed);
  }

  @Override
  public void showProfileUpdatedMessage() {
    // The snackbar is anchored on a view inside this layout, so it attaches to this screen's
    // hierarchy.
    Snackbar.make(emailFlightAlertsSwitch, R.string.settings_notifications_message_settingsUpdated, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void showError(ErrorMessage errorMessage) {
    MessageDialogFragment.newInstance(errorMessage).show(requireFragmentManager(), NOTIFICATION_SETTINGS_ERROR_DIALOG);
  }

  @Override
  public Loader<NotificationSettingsPresenter> onCreateLoader(int id, Bundle args) {
    // The loader receives the Lazy presenter factory rather than a presenter, so the presenter is
    // created on the loader's side.
    return new PresenterLoaderV4<>(requireActivity(), presenterFactory);
  }

  @Override
  public void onLoadFinished(
      Loader<NotificationSettingsPresenter> loader, NotificationSettingsPresenter data) {
    // This only stores the presenter. Attaching it to the view happens in onResume.
    settingsPresenter = data;
  }

  @Override
  public void onLoaderReset(Loader<NotificationSettingsPresenter> loader) {
    // When the loader is reset, the presenter is destroyed and the field is cleared, so the
    // listeners' null checks make later input a no-op.
    settingsPresenter.onDestroy();
    settingsPresenter = null;
  }
}
