/*
 * Collects the current, new and confirmation passwords, checks them through the presenter and,
 * once all pass, asks the presenter to change the password. A loader keeps the presenter across
 * configuration changes; it is attached in onResume, detached in onPause, and answers through
 * onPasswordChanged or onChangePasswordFailed. While a request runs, the fields are disabled and
 * the button shows progress, and either answer restores them.
 */
package com.gartevik.ui.profile.changepassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.BaseActivity;
import com.gartevik.ui.base.MessageDialogFragment;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.InputField;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Password change for users who signed in with e-mail (reached from the profile screen).
 */
@Screen(name = "Change password")
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordMvpView,
        LoaderManager.LoaderCallbacks<ChangePasswordPresenter> {

    /**
     * Fragment manager tag of the success dialog.
     */
    private static final String PASSWORD_CHANGED_DIALOG = "PASSWORD_CHANGED_DIALOG";

    @Inject
    Lazy<ChangePasswordPresenter> changePasswordPresenterFactory;

    /**
     * Null until the loader delivers it in onLoadFinished, and null again after onLoaderReset.
     */
    private ChangePasswordPresenter changePasswordPresenter;

    private InputField currentPasswordView;
    private InputField newPasswordView;
    private InputField confirmPasswordView;
    private ButtonWithProgress saveButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        currentPasswordView = findViewById(R.id.change_password_current);
        newPasswordView = findViewById(R.id.change_password_new);
        confirmPasswordView = findViewById(R.id.change_password_confirm);
        saveButton = findViewById(R.id.change_password_button);
        // The click reads the presenter at click time, so the loader must have delivered it by
        // then.
        saveButton.setOnClickListener(v -> attemptChangePassword());

        // Called last, after the views are bound; the delivered presenter is stored in
        // onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void resolveDependencies() {
        // Takes its dependencies from the app component, not the user component.
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onResume() {
        super.onResume();
        changePasswordPresenter.attachView(this);
    }

    @Override
    protected void onPause() {
        changePasswordPresenter.detachView(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the screen, and the item is still passed on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports only the first failure in form order.
     */
    private void attemptChangePassword() {
        // Clears the error marks of the previous attempt so only the field failing now is marked.
        currentPasswordView.setValid();
        newPasswordView.setValid();
        confirmPasswordView.setValid();
        String currentPassword = currentPasswordView.getText().toString();
        String newPassword = newPasswordView.getText().toString();
        String confirmPassword = confirmPasswordView.getText().toString();

        ErrorMessage error;
        // Each check runs only if the ones before it passed. Example: when the current password
        // fails, the new and confirmation values are not checked and only the first field is
        // marked.
        if ((error = changePasswordPresenter.validateCurrentPassword(currentPassword)) != null) {
            onValidationFailed(currentPasswordView, error);
        } else if ((error = changePasswordPresenter.validateNewPassword(newPassword)) != null) {
            onValidationFailed(newPasswordView, error);
        } else if ((error = changePasswordPresenter.validateConfirmPassword(newPassword, confirmPassword)) != null) {
            onValidationFailed(confirmPasswordView, error);
        } else {
            // Disables the fields before the request so they cannot be edited while it runs.
            showLoading(true);
            changePasswordPresenter.doChangePassword(currentPassword, newPassword);
        }
    }

    private void onValidationFailed(InputField field, ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
        field.setError();
    }

    @Override
    public void showLoading(boolean isLoading) {
        saveButton.showLoading(isLoading);
        // The fields are enabled exactly when not loading.
        currentPasswordView.setEnabled(!isLoading);
        newPasswordView.setEnabled(!isLoading);
        confirmPasswordView.setEnabled(!isLoading);
    }

    /**
     * The dialog closes this screen when confirmed.
     */
    @Override
    public void onPasswordChanged() {
        // Re-enables the form before showing the dialog.
        showLoading(false);
        MessageDialogFragment.newInstance(getString(R.string.changePassword_message_passwordChanged), false, true)
                .show(getSupportFragmentManager(), PASSWORD_CHANGED_DIALOG);
    }

    @Override
    public void onChangePasswordFailed(ErrorMessage errorMessage) {
        showLoading(false);
        // Server failures use the longer error panel, while validation failures use
        // showErrorPanel.
        showErrorPanelLong(errorMessage);
    }

    @NonNull
    @Override
    public Loader<ChangePasswordPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, changePasswordPresenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ChangePasswordPresenter> loader, ChangePasswordPresenter data) {
        changePasswordPresenter = data;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ChangePasswordPresenter> loader) {
        // Destroys the loader-retained presenter and drops the reference; the field stays null
        // afterwards.
        changePasswordPresenter.onDestroy();
        changePasswordPresenter = null;
    }
}
