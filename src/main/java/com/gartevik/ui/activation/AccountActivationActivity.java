/*
 * Lets a user activate an account from a link whose query carries the site code, activation key
 * and user id. The activity fills the e-mail field from the link and gets an
 * AccountActivationPresenter through a loader. It attaches the presenter on resume with the link
 * values and detaches it on pause. Field errors mark the failing input and show an error panel, a
 * failed activation shows a dialog, and success opens the main screen with any pending trip
 * import.
 */
package com.gartevik.ui.activation;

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
import com.gartevik.deeplink.TripImportInfo;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.base.BaseActivity;
import com.gartevik.ui.base.MessageDialogFragment;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.InputField;

import javax.inject.Inject;

import dagger.Lazy;

@Screen(name = "Account activation")
public class AccountActivationActivity extends BaseActivity implements AccountActivationMvpView, LoaderManager.LoaderCallbacks<AccountActivationPresenter> {

    private static final String ACCOUNT_ACTIVATION_ERROR_DIALOG = "ACCOUNT_ACTIVATION_ERROR_DIALOG";
    /**
     * Passed to the presenter loader in onCreateLoader; because it is Lazy, nothing is built until
     * that loader asks for it.
     */
    @Inject
    Lazy<AccountActivationPresenter> accountActivationPresenterFactory;

    private ViewHolder activationForm;

    /**
     * Read from the link's query; each stays null when the activity was opened without a link or
     * with a link that has no query parameters.
     */
    private String userId;
    private String siteCode;
    private String activationKey;
    private AccountActivationPresenter accountActivationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter field is assigned in onLoadFinished and is used from onResume onward.
        getSupportLoaderManager().initLoader(0, null, this);

        // Set up the activation form.
        activationForm = new ViewHolder();
        activationForm.emailView = findViewById(R.id.activate_email);
        activationForm.passwordView = findViewById(R.id.activate_password);
        activationForm.buttonWithProgressView = findViewById(R.id.activate_button_with_progress);
        // findViewById returns null when the layout lacks this view, so the listener is attached
        // only when the button exists.
        if (activationForm.buttonWithProgressView != null) activationForm.buttonWithProgressView.setOnClickListener((view) -> attemptActivation());
        // Must run after the form is built, since it writes the link's user id into the e-mail
        // field.
        extractActivationValues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The link values are passed on every attach; while the presenter is in its default state,
        // it re-checks the site code and may start activation again each time.
        accountActivationPresenter.attachView(this, userId, activationKey, siteCode);
    }

    @Override
    protected void onPause() {
        accountActivationPresenter.detachView(this);
        super.onPause();
    }

    /**
     * Marks the inputs of the activation page as valid
     */
    public void setValidInputs() {
        if (!isDestroyed()) {
            activationForm.emailView.setValid();
            activationForm.passwordView.setValid();
        }
    }

    /**
     * Attempts to activate the account specified by the activation form.
     */
    private void attemptActivation() {
        // Clears earlier error marks so that only a field failing this attempt ends up flagged.
        setValidInputs();
        String email = activationForm.emailView.getText().toString();
        String password = activationForm.passwordView.getText().toString();

        ErrorMessage mailError = accountActivationPresenter.validateEmail(email);
        ErrorMessage passwordError = accountActivationPresenter.validatePassword(password);

        // The e-mail is checked first, so when both inputs are wrong only its error shows; the
        // request is sent only when both checks pass.
        if (mailError != null) {
            onMailValidationFailed(mailError);
        } else if (passwordError != null) {
            onPasswordValidationFailed(passwordError);
        } else {
            showLoading(true);
            // The activation key comes from the link, not from the form, and is null when the link
            // had no query.
            accountActivationPresenter.doActivation(email, password, activationKey);
        }
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_activation;
    }

    /**
     * Extract values from url query parameters
     */
    private void extractActivationValues() {
        Uri mdcWebLink = getIntent().getData();

        // getQueryParameter returns null for an absent name, so a link carrying only SITE leaves
        // activationKey and userId null.
        if (mdcWebLink != null && mdcWebLink.getQueryParameterNames() != null && !mdcWebLink.getQueryParameterNames().isEmpty()) {
            siteCode = mdcWebLink.getQueryParameter("SITE");
            activationKey = mdcWebLink.getQueryParameter("ACTIVATION_KEY");
            userId = mdcWebLink.getQueryParameter("USER_ID");
            activationForm.emailView.setText(userId);
        }
    }

    /**
     * Set current user credential to input fields, if current user credential is the same as the activation url user id
     *
     * @param userCredentials current user credential
     */
    @Override
    public void setCurrentUser(UserCredentials userCredentials) {
        if (userId != null && userId.equalsIgnoreCase(userCredentials.getUserId())) {
            activationForm.emailView.setText(userCredentials.getUserId());
            activationForm.passwordView.setText(userCredentials.getPassword());
        }
    }

    @Override
    public void showLoading(boolean visible) {
        activationForm.showLoading(visible);
    }

    @Override
    public void onActivationSuccessful() {
        showLoading(false);
        startMainScreen();
    }

    /**
     * Start main screen
     */
    private void startMainScreen() {
        // The pending trip is cleared before the main screen opens, so it is handed over only
        // once.
        TripImportInfo pendingTrip = GarteVikApp.get(this).getPendingTripToImport();
        if (pendingTrip != null) {
            GarteVikApp.get(this).setPendingTripToImport(null);
            MainActivity.start(this, pendingTrip);
        } else {
            MainActivity.start(this, true);
        }
    }

    @Override
    public void onActivationFailed(ErrorMessage errorMessage) {
        showLoading(false);
        MessageDialogFragment.newInstance(errorMessage).show(getSupportFragmentManager(), ACCOUNT_ACTIVATION_ERROR_DIALOG);
    }

    @Override
    public void onMailValidationFailed(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
        activationForm.emailView.setError();
    }

    @Override
    public void onCheckSiteCodeValidationFailed(ErrorMessage errorMessage) {
        showErrorDialogOKAndFinish(errorMessage);
    }

    @Override
    public void onPasswordValidationFailed(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
        activationForm.passwordView.setError();
    }

    @NonNull
    @Override
    public Loader<AccountActivationPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, accountActivationPresenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<AccountActivationPresenter> loader, AccountActivationPresenter data) {
        accountActivationPresenter = data;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<AccountActivationPresenter> loader) {
        // Releases the presenter's resources before dropping the reference when the loader is
        // reset.
        accountActivationPresenter.onDestroy();
        accountActivationPresenter = null;
    }

    private static class ViewHolder {
        InputField emailView;
        InputField passwordView;
        ButtonWithProgress buttonWithProgressView;

        /**
         * The inputs are disabled while loading so they cannot be edited during the request, and
         * they are enabled again when loading ends.
         */
        void showLoading(boolean visible) {
            buttonWithProgressView.showLoading(visible);
            emailView.setEnabled(!visible);
            passwordView.setEnabled(!visible);
        }
    }
}
