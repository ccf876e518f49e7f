/*
 * Presents the signed-in user's profile settings: a link to edit personal info, a password-change
 * entry shown only for e-mail logins, and a logout button guarded by a confirmation dialog. The
 * presenter is attached in onResume and detached in onPause, so logout results reach the screen
 * only while it is resumed. Whether the dialog is open is saved in the instance state, and the
 * dialog is rebuilt on recreation. A successful logout opens the welcome screen; a failed one
 * shows an error panel.
 */
package com.gartevik.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.local.UserSession;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.ui.profile.changepassword.ChangePasswordActivity;
import com.gartevik.ui.profile.editprofile.EditProfileActivity;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.welcome.WelcomeActivity;

import javax.inject.Inject;

@Screen(name = "Profile")
public class ProfileActivity extends UserSessionActivity implements ProfileMvpView {
  /**
   * Bundle key whose boolean tells onCreateInSession to reopen the logout dialog.
   */
  private static final String LOGOUT_DIALOG_SHOWN_KEY = "LOGOUT_DIALOG_SHOWN";

  @Inject
  ProfilePresenter profilePresenter;
  @Inject
  UserSession userSession;

  @Nullable
  private AlertDialog logoutDialog;

  @Override
  protected void resolveDependencies() {
    GarteVikApp.get(this).getUserComponent().inject(this);
  }

  @Override
  protected void onCreateInSession(@Nullable Bundle savedInstanceState) {
    super.onCreateInSession(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    ButtonWithProgress logoutButton = findViewById(R.id.logout_button);
    logoutButton.setOnClickListener(v -> showLogoutDialog());

    View editPersonalInfo = findViewById(R.id.settings_personal_info);
    editPersonalInfo.setOnClickListener(v -> EditProfileActivity.start(this));

    TextView changePassword = findViewById(R.id.settings_change_password);
    View changePassBefore = findViewById(R.id.change_password_divider_before);
    View changePassAfter = findViewById(R.id.change_password_divider_after);
    // Password change is only offered to users who signed in with e-mail.
    if (userSession.getLoginChannel() == UserSession.LoginChannel.Email) {
      changePassword.setVisibility(View.VISIBLE);
      changePassBefore.setVisibility(View.VISIBLE);
      changePassAfter.setVisibility(View.VISIBLE);

      changePassword.setOnClickListener(view -> ChangePasswordActivity.start(this));
    }

    // Rebuilds the dialog after recreation: for example, after a rotation while it was open the
    // saved value is true, so a new dialog is shown.
    if (savedInstanceState != null && savedInstanceState.getBoolean(LOGOUT_DIALOG_SHOWN_KEY)) {
      showLogoutDialog();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Because the presenter attaches here, a logout that finishes while the screen is paused meets
    // a null view and is dropped by ProfilePresenter.
    profilePresenter.attachView(this);
  }

  @Override
  public void onPause() {
    profilePresenter.detachView(this);
    super.onPause();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // True exactly when the dialog field is set, that is, shown and not yet dismissed.
    outState.putBoolean(LOGOUT_DIALOG_SHOWN_KEY, logoutDialog != null);
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_profile;
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, ProfileActivity.class);
    context.startActivity(starter);
  }

  @Override
  public void onLogoutSuccessful() {
    WelcomeActivity.start(this, true);
  }

  @Override
  public void onLogoutFailed(ErrorMessage errorMessage) {
    showErrorPanel(errorMessage);
  }

  private void showLogoutDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle
        (R.string.settings_button_logout);
    builder.setMessage(R.string.settings_dialog_logoutConfirmation);

    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
      // The presenter runs the logout; tapping the button also dismisses the dialog, which clears
      // logoutDialog through the dismiss listener.
      if (profilePresenter != null) {
        profilePresenter.doLogout();
      }
    });
    builder.setNegativeButton(R.string.cancel, null);
    builder.setOnDismissListener(dialog -> logoutDialog = null);
    // Back presses and outside taps do not close it, so only OK or Cancel ends the dialog.
    builder.setCancelable(false);
    logoutDialog = builder.create();
    logoutDialog.show();
  }
}
