/*
 * Collects first and last name, e-mail, password and its confirmation, checks them with a
 * loader-retained presenter, and submits only once the terms screen has returned acceptance.
 * attemptRegister is the single entry point: the button calls it, and onActivityResult calls it
 * again after acceptance, so the user does not have to press the button twice. Acceptance lives in
 * a field that onSaveInstanceState stores and onCreate restores, while the presenter survives
 * recreation through the loader. The presenter is attached between onResume and onPause and
 * answers through showLoading, onRegisterSuccessful and onRegisterFailed.
 */
package com.gartevik.ui.register;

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
import com.gartevik.ui.termsconditions.TermsConditionsActivity;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.InputField;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Account creation form. The terms and conditions must be accepted (request RC_REGISTER) before
 * the account is created; the account is then activated through the link mailed to the user.
 */
@Screen(name = "Create account")
public class RegisterActivity extends BaseActivity implements RegisterMvpView,
        LoaderManager.LoaderCallbacks<RegisterPresenter> {

    /**
     * Bundle key for isTermsConditionsAccepted; without it, a rotation would send the user through
     * the terms screen again.
     */
    private static final String TERMS_ACCEPTED_KEY = "termsConditionsAccepted";
    /**
     * Fragment manager tag for the success dialog.
     */
    private static final String REGISTER_SUCCESS_DIALOG = "REGISTER_SUCCESS_DIALOG";

    @Inject
    Lazy<RegisterPresenter> registerPresenterFactory;

    private RegisterPresenter registerPresenter;

    private InputField firstNameView;
    private InputField lastNameView;
    private InputField emailView;
    private InputField passwordView;
    private InputField confirmPasswordView;
    private ButtonWithProgress registerButton;

    /**
     * Set to true only by an OK terms result or restored from saved state; it gates the last
     * branch of attemptRegister.
     */
    private boolean isTermsConditionsAccepted;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState != null) {
            // Only the flag is restored from the bundle; the presenter comes back through the
            // loader.
            isTermsConditionsAccepted = savedInstanceState.getBoolean(TERMS_ACCEPTED_KEY);
        }

        firstNameView = findViewById(R.id.register_first_name);
        lastNameView = findViewById(R.id.register_last_name);
        emailView = findViewById(R.id.register_email);
        passwordView = findViewById(R.id.register_password);
        confirmPasswordView = findViewById(R.id.register_confirm_password);
        registerButton = findViewById(R.id.register_button);
        registerButton.setOnClickListener(v -> attemptRegister());

        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void resolveDependencies() {
        // Injects from the app component, since this screen extends BaseActivity rather than the
        // session-bound base that EditProfileActivity uses.
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on onLoadFinished having set registerPresenter by this point.
        registerPresenter.attachView(this);
    }

    @Override
    protected void onPause() {
        registerPresenter.detachView(this);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written to the same bundle that onCreate reads back.
        outState.putBoolean(TERMS_ACCEPTED_KEY, isTermsConditionsAccepted);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code counts; a cancelled terms screen leaves the flag
        // and the form as they were.
        if (requestCode == TermsConditionsActivity.RC_REGISTER && resultCode == RESULT_OK) {
            isTermsConditionsAccepted = true;
            // Re-runs the whole check from the current field text; with the flag now set, a valid
            // form goes straight to doRegister.
            attemptRegister();
        }
    }

    /**
     * Clears old error marks, then reports only the first failure in form order. With a valid
     * form the terms screen comes first, unless the terms were already accepted.
     */
    private void attemptRegister() {
        setValidInputs();
        String firstName = firstNameView.getText().toString();
        String lastName = lastNameView.getText().toString();
        // Only the e-mail is trimmed here; doRegister trims the names, and the passwords are
        // compared and sent exactly as typed.
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();
        String confirmPassword = confirmPasswordView.getText().toString();

        ErrorMessage error;
        // Example: with an empty first name and a bad e-mail, only the first-name error shows; the
        // e-mail error appears after the name is fixed and the button is pressed again.
        if ((error = registerPresenter.validateFirstName(firstName)) != null) {
            onValidationFailed(firstNameView, error);
        } else if ((error = registerPresenter.validateLastName(lastName)) != null) {
            onValidationFailed(lastNameView, error);
        } else if ((error = registerPresenter.validateEmail(email)) != null) {
            onValidationFailed(emailView, error);
        } else if ((error = registerPresenter.validatePassword(password)) != null) {
            onValidationFailed(passwordView, error);
        } else if ((error = registerPresenter.validateConfirmPassword(password, confirmPassword)) != null) {
            onValidationFailed(confirmPasswordView, error);
        } else if (!isTermsConditionsAccepted) {
            // The form is valid but acceptance is missing, so the terms screen opens and
            // onActivityResult takes over from there.
            startActivityForResult(new Intent(this, TermsConditionsActivity.class), TermsConditionsActivity.RC_REGISTER);
        } else {
            // Loading is turned on before the request; both outcome callbacks turn it off again.
            showLoading(true);
            registerPresenter.doRegister(email, password, firstName, lastName);
        }
    }

    private void setValidInputs() {
        firstNameView.setValid();
        lastNameView.setValid();
        emailView.setValid();
        passwordView.setValid();
        confirmPasswordView.setValid();
    }

    private void onValidationFailed(InputField field, ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
        field.setError();
    }

    @Override
    public void showLoading(boolean isLoading) {
        registerButton.showLoading(isLoading);
        // Every input is locked during the request, so the submitted values cannot be edited under
        // it.
        firstNameView.setEnabled(!isLoading);
        lastNameView.setEnabled(!isLoading);
        emailView.setEnabled(!isLoading);
        passwordView.setEnabled(!isLoading);
        confirmPasswordView.setEnabled(!isLoading);
    }

    /**
     * The dialog closes this screen when confirmed.
     */
    @Override
    public void onRegisterSuccessful() {
        showLoading(false);
        // Re-reads and trims the e-mail field the same way attemptRegister did, so the message
        // names the address the request used.
        String message = getString(R.string.register_message_activationSent, emailView.getText().toString().trim());
        MessageDialogFragment.newInstance(message, false, true).show(getSupportFragmentManager(), REGISTER_SUCCESS_DIALOG);
    }

    @Override
    public void onRegisterFailed(ErrorMessage errorMessage) {
        showLoading(false);
        // Uses the long panel, unlike the validation errors, and showLoading(false) has already
        // unlocked the form for a retry.
        showErrorPanelLong(errorMessage);
    }

    @NonNull
    @Override
    public Loader<RegisterPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // Called only when no loader with id 0 exists, so a retained presenter is never rebuilt.
        return new PresenterLoaderV4<>(this, registerPresenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<RegisterPresenter> loader, RegisterPresenter data) {
        registerPresenter = data;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<RegisterPresenter> loader) {
        // Ends the presenter's lifetime with the loader rather than with any single activity
        // instance.
        registerPresenter.onDestroy();
        registerPresenter = null;
    }
}
