/*
 * Runs the email login screen. onCreate wires the form and starts a loader with id 0, which builds
 * a LoginPresenter through the injected Lazy and stores it via onLoadFinished. The presenter is
 * attached in onResume and detached in onPause, and it calls back into this activity to prefill or
 * auto-submit credentials, report validation failures and deliver login results. A login attempt
 * validates email, then password, shows progress and calls doLogin; on success the main screen
 * opens and receives any pending trip import. The saved-account picker that the presenter requests
 * reports back through onActivityResult.
 */
package com.gartevik.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.deeplink.TripImportInfo;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.base.BaseActivity;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.forgotpassword.ForgotPasswordActivity;
import com.gartevik.ui.register.RegisterActivity;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.InputField;
import com.gartevik.util.VersionUtils;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.ResolvableApiException;

import javax.inject.Inject;

import dagger.Lazy;

import timber.log.Timber;

@Screen(name = "Login with email")
public class LoginActivity extends BaseActivity implements LoginMvpView, LoaderManager.LoaderCallbacks<LoginPresenter> {

    /**
     * Request code that ties the saved-account picker launched in
     * onResolveMultipleStoredCredentials to its result branch in onActivityResult.
     */
    private static final int READ_CREDENTIALS_REQUEST_CODE = 10123;

    /**
     * Extra keys written by the start overload that carries a user id and password.
     */
    private static final String USER_ID = "USER_ID";
    private static final String USER_PASSWORD = "USER_PASSWORD";

    private ViewHolder loginForm;

    /**
     * Set in onLoadFinished and cleared in onLoaderReset; each presenter call in this class
     * dereferences it without a null check, so the loader must have delivered it before onResume.
     */
    private LoginPresenter loginPresenter;

    /**
     * Handed to the loader as a factory, so the presenter is built only when the loader asks for
     * it, not at injection time.
     */
    @Inject
    Lazy<LoginPresenter> loginPresenterFactory;

    public static void start(Context context, boolean clearTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Clearing the task removes earlier activities, so pressing back from here leaves the app
        // instead of returning to the screen that opened login.
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String userId, String userPassword) {
        Intent intent = new Intent(context, LoginActivity.class);
        // This overload always starts a fresh, cleared task and stores the id and password as
        // extras under USER_ID and USER_PASSWORD.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(USER_PASSWORD, userPassword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Form views are looked up under login_root; the three clickable views are null-checked
        // before listeners are set, so a layout without one still opens.
        View rootView = findViewById(R.id.login_root);

        loginForm = new ViewHolder();
        loginForm.email = rootView.findViewById(R.id.login_email);
        loginForm.password = rootView.findViewById(R.id.login_password);
        loginForm.buttonWithProgressView = rootView.findViewById(R.id.login_button);
        if (loginForm.buttonWithProgressView != null) {
            // The field texts are read when the button is tapped, not when the listener is set.
            loginForm.buttonWithProgressView.setOnClickListener(v ->
                    attemptLogin(loginForm.email.getText().toString(), loginForm.password.getText().toString())
            );
        }

        loginForm.forgotPasswordTextView = rootView.findViewById(R.id.login_label_forgot_password);
        if (loginForm.forgotPasswordTextView != null) {
            loginForm.forgotPasswordTextView.setOnClickListener(v -> ForgotPasswordActivity.start(this));
        }

        loginForm.createAccountTextView = rootView.findViewById(R.id.login_label_create_account);
        if (loginForm.createAccountTextView != null) {
            loginForm.createAccountTextView.setOnClickListener(v -> RegisterActivity.start(this));
        }

        // Loaders outlive configuration changes, so after rotation initLoader with the same id
        // reconnects to the existing loader instead of building another presenter.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is also passed as the Context the presenter needs to create the credentials
        // client.
        loginPresenter.attachView(this, this);

    }

    @Override
    public void onPause() {
        // Detaching before super.onPause mirrors attaching after super.onResume.
        loginPresenter.detachView(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen, and the event is still passed to
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    void attemptLogin(String email, String password) {
        // Error marks from an earlier attempt are cleared first, so only the fields failing this
        // attempt are flagged.
        setValidInputs();
        ErrorMessage mailError = loginPresenter.validateEmail(email);
        ErrorMessage passwordError = loginPresenter.validatePassword(password);


        // At most one error is shown per attempt, and email comes first: with an empty email and
        // an empty password, only the email field is marked and the password result is discarded.
        if (mailError != null) {
            onMailValidationFailed(mailError);
        } else if (passwordError != null) {
            onPasswordValidationFailed(passwordError);
        } else {
            // Progress is shown before doLogin, and onLoginSuccessful or onLoginFailed turns it
            // off again.
            showLoading(true);
            loginPresenter.doLogin(email, password);
        }
    }

    public void showValidationError(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
    }

    public void showLoginError(ErrorMessage errorMessage) {
        showErrorPanelLong(errorMessage);
    }

    /**
     * Prefills both fields; with shouldAutoLogin it takes the same validation and login path as a
     * button tap, so stored values that fail validation show up as field errors.
     */
    @Override
    public void setCurrentUser(String userId, String password, boolean shouldAutoLogin) {
        loginForm.email.setText(userId);
        loginForm.password.setText(password);

        if (shouldAutoLogin) {
            attemptLogin(userId, password);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        loginForm.showLoading(isLoading);
    }

    @Override
    public void onLoginSuccessful() {
        showLoading(false);
        startMainScreen();
    }

    private void startMainScreen() {
        // A pending trip import is cleared on the app object before the main screen opens, so it
        // is handed over once; without one, the main screen is started with true.
        TripImportInfo pendingTripToImport = GarteVikApp.get(this).getPendingTripToImport();
        if (pendingTripToImport != null) {
            GarteVikApp.get(this).setPendingTripToImport(null);
            MainActivity.start(this, pendingTripToImport);
        } else {
            MainActivity.start(this, true);
        }
    }


    @Override
    public void onLoginFailed(ErrorMessage errorMessage) {
        showLoading(false);
        showLoginError(errorMessage);
    }

    public void setValidInputs() {
        loginForm.email.setValid();
        loginForm.password.setValid();
    }

    @Override
    public void onMailValidationFailed(ErrorMessage errorMessage) {
        showValidationError(errorMessage);
        loginForm.email.setError();
    }

    @Override
    public void onPasswordValidationFailed(ErrorMessage errorMessage) {
        showValidationError(errorMessage);
        loginForm.password.setError();
    }

    /**
     * Shows the system picker when several stored accounts match; the choice comes back to
     * onActivityResult under READ_CREDENTIALS_REQUEST_CODE, and a failure to launch is only
     * logged.
     */
    @Override
    public void onResolveMultipleStoredCredentials(ResolvableApiException exception) {
        try {
            exception.startResolutionForResult(this, READ_CREDENTIALS_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            Timber.e(e, "Failed to send credentials resolution");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == READ_CREDENTIALS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

                // A credential with no account type is a password credential, the only kind this
                // screen can use; it is filled in and submitted straight away.
                if (credential.getAccountType() == null) {
                    setCurrentUser(credential.getId(), credential.getPassword(), true);
                }
            } else {
                // Any result other than OK lands here, including the user dismissing the picker.
                Timber.d("User selected \"None of the above\" for the saved accounts");

                // On Android 8.0 and later both fields are marked not important for autofill, so
                // the autofill framework stops offering suggestions for them.
                if (VersionUtils.isAtLeastOreo()) {
                    loginForm.email.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
                    loginForm.password.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
                }
            }
        }
    }

    @Override
    public Loader<LoginPresenter> onCreateLoader(int i, Bundle bundle) {
        // The loader gets the Lazy factory rather than a presenter and delivers its result to
        // onLoadFinished.
        return new PresenterLoaderV4<>(this, loginPresenterFactory);
    }

    @Override
    public void onLoadFinished(Loader<LoginPresenter> loader, LoginPresenter presenter) {
        loginPresenter = presenter;

    }

    @Override
    public void onLoaderReset(Loader<LoginPresenter> loader) {
        // Runs when the loader is gone for good: the presenter is destroyed and the reference is
        // dropped.
        loginPresenter.onDestroy();
        loginPresenter = null;
    }

    /**
     * Holds the form views found in onCreate.
     */
    private static class ViewHolder {

        InputField email;
        InputField password;

        ButtonWithProgress buttonWithProgressView;
        TextView forgotPasswordTextView;
        TextView createAccountTextView;

        /**
         * Switches progress on the button and disables the other four form views while loading,
         * which blocks edits and navigation during sign-in; all five views are dereferenced here.
         */
        public void showLoading(boolean isLoading) {
            buttonWithProgressView.showLoading(isLoading);
            email.setEnabled(!isLoading);
            password.setEnabled(!isLoading);
            forgotPasswordTextView.setEnabled(!isLoading);
            createAccountTextView.setEnabled(!isLoading);
        }
    }
}
