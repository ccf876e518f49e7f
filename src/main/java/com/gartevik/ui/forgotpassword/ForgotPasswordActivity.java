/*
 * Lets a user ask for a password reset by entering an e-mail address and a new password. The
 * loader started in onCreate delivers the presenter, which is attached in onResume and detached in
 * onPause. A tap on send validates both fields through the presenter and starts the request and
 * the loading state only when both pass. The presenter answers through onForgotPasswordSuccessful,
 * which shows a confirmation dialog, or onForgotPasswordFailed, which shows the error.
 */
package com.gartevik.ui.forgotpassword;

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
 * Password reset: the user gives the e-mail address and a new password, which becomes active
 * through the link mailed to that address (PasswordActivationActivity).
 */
@Screen(name = "Forgot password")
public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordMvpView,
        LoaderManager.LoaderCallbacks<ForgotPasswordPresenter> {

    private static final String FORGOT_PASSWORD_SUCCESS_DIALOG = "FORGOT_PASSWORD_SUCCESS_DIALOG";

    @Inject
    Lazy<ForgotPasswordPresenter> forgotPasswordPresenterFactory;

    /**
     * Set by onLoadFinished; onResume, onPause and the send button all assume it is there.
     */
    private ForgotPasswordPresenter forgotPasswordPresenter;

    private InputField emailView;
    private InputField passwordView;
    private ButtonWithProgress sendButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        emailView = findViewById(R.id.forgot_password_email);
        passwordView = findViewById(R.id.forgot_password_new_password);
        sendButton = findViewById(R.id.forgot_password_button);
        sendButton.setOnClickListener(v -> attemptForgotPassword());

        // The presenter arrives through onLoadFinished before onResume uses it.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onResume() {
        super.onResume();
        forgotPasswordPresenter.attachView(this);
    }

    @Override
    protected void onPause() {
        forgotPasswordPresenter.detachView(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen, but the return value still comes from the base class.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Email is checked before the password, and only the first error is shown.
     */
    private void attemptForgotPassword() {
        // Earlier error marks are cleared before each attempt, so only the current error is
        // highlighted.
        emailView.setValid();
        passwordView.setValid();
        // The email is trimmed but the password is not, so spaces count as part of the password.
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();

        // Both checks always run, but an email error hides any password error: an empty email
        // together with a bad password shows only the email message.
        ErrorMessage emailError = forgotPasswordPresenter.validateEmail(email);
        ErrorMessage passwordError = forgotPasswordPresenter.validatePassword(password);
        if (emailError != null) {
            showErrorPanel(emailError);
            emailView.setError();
        } else if (passwordError != null) {
            showErrorPanel(passwordError);
            passwordView.setError();
        } else {
            // The inputs stay disabled until the presenter reports success or failure; both of
            // those turn loading off.
            showLoading(true);
            forgotPasswordPresenter.doForgotPassword(email, password);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        sendButton.showLoading(isLoading);
        emailView.setEnabled(!isLoading);
        passwordView.setEnabled(!isLoading);
    }

    /**
     * The dialog closes this screen when confirmed.
     */
    @Override
    public void onForgotPasswordSuccessful() {
        showLoading(false);
        // The message reuses the trimmed email from the field, which was disabled while the
        // request ran.
        String message = getString(R.string.forgotPassword_message_emailSent, emailView.getText().toString().trim());
        MessageDialogFragment.newInstance(message, false, true).show(getSupportFragmentManager(), FORGOT_PASSWORD_SUCCESS_DIALOG);
    }

    @Override
    public void onForgotPasswordFailed(ErrorMessage errorMessage) {
        showLoading(false);
        // Server errors and network failures both arrive here, and the inputs are enabled again
        // for another try.
        showErrorPanelLong(errorMessage);
    }

    @NonNull
    @Override
    public Loader<ForgotPasswordPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, forgotPasswordPresenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ForgotPasswordPresenter> loader, ForgotPasswordPresenter data) {
        forgotPasswordPresenter = data;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ForgotPasswordPresenter> loader) {
        // The presenter is destroyed together with the loader, and the field is cleared.
        forgotPasswordPresenter.onDestroy();
        forgotPasswordPresenter = null;
    }
}
