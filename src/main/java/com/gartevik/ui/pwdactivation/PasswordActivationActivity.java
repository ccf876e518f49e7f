/*
 * Shows a form where the user sets a new password after opening a link whose query carries SITE,
 * ACTIVATION_KEY and USER_ID. onCreate starts a loader that delivers the presenter, binds the
 * email, password and button views, then copies the link's values into fields. onResume attaches
 * the view to the presenter with those values and onPause detaches it. A button tap validates both
 * inputs through the presenter and, if both pass, asks it to activate. The presenter answers
 * through the view callbacks, which toggle loading, mark errors, close the screen on a bad site
 * code, or open the main screen.
 */
package com.gartevik.ui.pwdactivation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.base.BaseActivity;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.InputField;
import com.gartevik.util.StringUtils;

import javax.inject.Inject;

import dagger.Lazy;

@Screen(name = "Forgot password activation")
public class PasswordActivationActivity extends BaseActivity
        implements
        PasswordActivationMvpView,
        LoaderManager.LoaderCallbacks<PasswordActivationPresenter> {

    /**
     * Not read here: the Lazy is handed to the loader in onCreateLoader, which decides when the
     * presenter is actually built.
     */
    @Inject
    Lazy<PasswordActivationPresenter> passwordActivationPresenterFactory;

    private ViewHolder passwordActivationForm;
    /**
     * Set only in onLoadFinished and cleared in onLoaderReset; onResume, onPause and the click
     * handler dereference it, so they rely on the loader having delivered it first.
     */
    private PasswordActivationPresenter passwordActivationPresenter;

    /**
     * These three stay null unless the opening link has query parameters; each one is null on its
     * own if its parameter name is absent.
     */
    private String userId;
    private String siteCode;
    private String activationKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaders held by the LoaderManager survive configuration changes, so a recreated activity
        // receives the same presenter, and with it the same view state, through onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);

        passwordActivationForm = new ViewHolder();
        passwordActivationForm.emailView = findViewById(R.id.activate_new_password_email);
        passwordActivationForm.passwordView = findViewById(R.id.activate_new_password_password);
        passwordActivationForm.buttonWithProgressView = findViewById(R.id.activate_new_password_button_with_progress);
        // Without this button in the layout, no tap can start activation.
        if (passwordActivationForm.buttonWithProgressView != null) {
            passwordActivationForm.buttonWithProgressView.setOnClickListener(view -> attemptActivateNewPassword());
        }

        // Must run after the views are bound, because it writes the link's user id into the email
        // field.
        extractActivationValues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The link values are passed on every resume; the presenter uses its own state to decide
        // whether to act on them or replay an earlier success.
        passwordActivationPresenter.attachView(this, userId, activationKey, siteCode);
    }

    @Override
    protected void onPause() {
        passwordActivationPresenter.detachView(this);
        super.onPause();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_password_activation;
    }

    private void extractActivationValues() {
        Uri dataUri = getIntent().getData();
        // Example: a link with only SITE in its query sets siteCode and leaves activationKey and
        // userId null, while a link with no query at all leaves all three untouched.
        if (dataUri != null && dataUri.getQueryParameterNames() != null &&
                !dataUri.getQueryParameterNames().isEmpty()) {
            siteCode = dataUri.getQueryParameter("SITE");
            activationKey = dataUri.getQueryParameter("ACTIVATION_KEY");
            userId = dataUri.getQueryParameter("USER_ID");

            passwordActivationForm.emailView.setText(userId);
        }
    }

    private void attemptActivateNewPassword() {

        // Clears earlier error marks first, so a field corrected since the last tap no longer
        // shows as failed.
        setValidInputs();

        String email = passwordActivationForm.emailView.getText().toString();
        String password = passwordActivationForm.passwordView.getText().toString();

        ErrorMessage emailError = passwordActivationPresenter.validateEmail(email);
        ErrorMessage passwordError = passwordActivationPresenter.validatePassword(password);

        // Only the first failure is reported: an invalid email hides any password error until the
        // email passes.
        if (emailError != null) {
            onMailValidationFailed(emailError);
        } else if (passwordError != null) {
            onPasswordValidationFailed(passwordError);
        } else {
            showLoading(true);
            // The email is taken from the field, not from the link's user id, while the activation
            // key always comes from the link; the presenter shows loading again after subscribing.
            passwordActivationPresenter.doActivateNewPassword(email, password, activationKey);
        }
    }

    public void setValidInputs() {
        passwordActivationForm.emailView.setValid();
        passwordActivationForm.passwordView.setValid();
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    public void showLoading(boolean loading) {
        passwordActivationForm.showLoading(loading);
    }

    @Override
    public void setCurrentUser(UserCredentials userCredentials) {
        // The presenter calls this only after matching the link's user id, so this check repeats
        // that match before filling both fields.
        if (StringUtils.isNotNullOrEmpty(userCredentials.getUserId())) {

            if (userId.equalsIgnoreCase(userCredentials.getUserId())) {
                passwordActivationForm.emailView.setText(userCredentials.getUserId());
                passwordActivationForm.passwordView.setText(userCredentials.getPassword());
            }
        }
    }

    @Override
    public void onPasswordActivationSuccessful() {
        // Loading is cleared after starting the main screen; this activity is not finished here.
        MainActivity.start(this, true);
        showLoading(false);
    }

    @Override
    public void onPasswordActivationFailed(ErrorMessage errorMessage) {
        showLoading(false);
        showErrorPanel(errorMessage);
    }

    @Override
    public void onMailValidationFailed(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
        passwordActivationForm.emailView.setError();
    }

    @Override
    public void onPasswordValidationFailed(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
        passwordActivationForm.passwordView.setError();
    }

    @Override
    public void onCheckSiteCodeValidationFailed(ErrorMessage errorMessage) {
        // A site code mismatch is not recoverable on this screen: the dialog closes the activity
        // once acknowledged.
        showErrorDialogOKAndFinish(errorMessage);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PasswordActivationActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public Loader<PasswordActivationPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, passwordActivationPresenterFactory);
    }

    @Override
    public void onLoadFinished(Loader<PasswordActivationPresenter> loader, PasswordActivationPresenter passwordActivationPresenter) {
        this.passwordActivationPresenter = passwordActivationPresenter;
    }

    @Override
    public void onLoaderReset(Loader<PasswordActivationPresenter> loader) {
        // Ends the retained presenter through onDestroy before dropping the reference, so nothing
        // outlives the loader.
        passwordActivationPresenter.onDestroy();
        passwordActivationPresenter = null;
    }

    /**
     * Groups the form views; showLoading disables both inputs while a request runs so their values
     * cannot change until it finishes.
     */
    private static class ViewHolder {

        InputField emailView;
        InputField passwordView;
        ButtonWithProgress buttonWithProgressView;

        public void showLoading(boolean isLoading) {
            emailView.setEnabled(!isLoading);
            passwordView.setEnabled(!isLoading);
            buttonWithProgressView.showLoading(isLoading);
        }
    }

}
