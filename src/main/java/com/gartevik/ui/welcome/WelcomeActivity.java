/*
 * Landing screen that offers email login, registration and Google or Facebook sign-in, handing the
 * social flows to a WelcomePresenter that a loader keeps across recreation. The Google and
 * Facebook buttons go through the terms screen first unless terms are already accepted;
 * onActivityResult then resumes the matching flow or clears the loading state. The presenter calls
 * back through WelcomeMvpView to show loading, open the provider's own UI or report success, after
 * which startMainScreen opens the main screen, passing on any pending trip import. The presenter
 * is attached in onResume and detached in onPause, so it holds this view only while the screen is
 * in front.
 */
package com.gartevik.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.local.AppPreferences;
import com.gartevik.debug.DeveloperScreen;
import com.gartevik.deeplink.TripImportInfo;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.base.BaseActivity;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.login.LoginActivity;
import com.gartevik.ui.register.RegisterActivity;
import com.gartevik.ui.termsconditions.TermsConditionsActivity;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.RoundRectButton;
import com.gartevik.util.GoogleApiUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Lazy;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@Screen(name = "Landing page")
public class WelcomeActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, WelcomeMvpView,
        LoaderManager.LoaderCallbacks<WelcomePresenter> {

    /**
     * Request codes RC_GOOGLE and RC_FACEBOOK return from the terms screen for Google and
     * Facebook; this one returns from the Google account picker.
     */
    private static final int RC_GOOGLE_SIGN_IN_WITH_DIALOG = 9001;

    /**
     * Intent extra keys set by startAfterAccountDeleted and startForDeeplink; onResume shows the
     * matching dialog and then removes the extra.
     */
    private static final String SHOW_ACCOUNT_DELETED_DIALOG = "SHOW_ACCOUNT_DELETED_DIALOG";
    private static final String SHOW_DEEPLINK_LOGIN_NEEDED_DIALOG = "SHOW_DEEPLINK_LOGIN_NEEDED_DIALOG";

    /**
     * Saved and restored across recreation; set true when the terms screen returns OK and reset
     * whenever a sub-activity is cancelled.
     */
    private boolean isTermsConditionsAccepted = false;

    /**
     * Assigned in onLoadFinished; button clicks and activity results read it without a null check.
     */
    private WelcomePresenter welcomePresenter;

    private CallbackManager callbackManager;

    private static final List<String> FACEBOOK_PERMISSIONS = Collections.singletonList("email");

    private GoogleApiClient googleApiClient;

    private RoundRectButton loginButton;
    private TextView createAccountLink;
    private ButtonWithProgress googleButton;
    private ButtonWithProgress facebookButton;

    /**
     * Counts taps on the logo; reset to zero on the fifth tap.
     */
    private int cmtLogoClickedTimes;

    @Inject
    Lazy<WelcomePresenter> welcomePresenterFactory;

    @Inject
    AppPreferences appPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loader id 0 creates the presenter through onCreateLoader the first time; after a
        // configuration change the surviving loader hands the same presenter back through
        // onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);

        // Restoring acceptance means a rotation does not send the user through the terms screen
        // again.
        if (savedInstanceState != null) {
            isTermsConditionsAccepted = savedInstanceState.getBoolean("termsConditionsAccepted");
        }

        facebookButton = findViewById(R.id.button_facebook_login);
        if (facebookButton != null) {
            facebookButton.setOnClickListener(v -> {
                if (isTermsConditionsAccepted) {
                    // The presenter launches the Facebook login UI itself when no valid token
                    // exists.
                    doFacebookSignIn();
                } else {
                    // Without accepted terms the terms screen is shown first; the result arrives
                    // as RC_FACEBOOK and continues the Facebook flow.
                    startActivityForResult(new Intent(this, TermsConditionsActivity.class), TermsConditionsActivity.RC_FACEBOOK);
                }
            });
        }

        googleButton = findViewById(R.id.button_google_login);
        if (googleButton != null) {
            googleButton.setOnClickListener(v -> {
                if (isTermsConditionsAccepted) {
                    // With terms accepted, the presenter starts the silent Google sign-in attempt.
                    welcomePresenter.doGoogleSilentSignIn();
                } else {
                    // Result RC_GOOGLE continues the Google flow once the terms screen returns OK.
                    startActivityForResult(new Intent(v.getContext(), TermsConditionsActivity.class), TermsConditionsActivity.RC_GOOGLE);
                }
            });
        }

        loginButton = (RoundRectButton) findViewById(R.id.button_login);
        if (loginButton != null) {
            loginButton.setOnClickListener(v -> startActivity(new Intent(WelcomeActivity.this, LoginActivity.class)));
        }

        createAccountLink = findViewById(R.id.text_register);
        if (createAccountLink != null) {
            createAccountLink.setOnClickListener(v -> {
                startActivity(new Intent(WelcomeActivity.this, RegisterActivity.class));
            });
        }

        // Tapping the logo five times opens the developer API setup.
        findViewById(R.id.cmt_logo).setOnClickListener(v -> {
            cmtLogoClickedTimes++;
            // Taps one to four only count; the fifth opens the setup screen and starts the count
            // again from zero.
            if (cmtLogoClickedTimes == 5) {
                cmtLogoClickedTimes = 0;
                DeveloperScreen.openApiSetup(WelcomeActivity.this);
            }
        });

        // Registers the Facebook callback before any Facebook login result can come back.
        initFacebook();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    public static void start(Context context, boolean clearTask) {
        Intent intent = getStartIntent(context, clearTask);
        context.startActivity(intent);
    }

    private static Intent getStartIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        if (clearTask) {
            // NEW_TASK with CLEAR_TASK replaces the current task, so Back from this screen leaves
            // the app instead of returning to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    /**
     * Clears the task and flags onResume to show the account-deleted confirmation once.
     */
    public static void startAfterAccountDeleted(Context context) {
        Intent intent = getStartIntent(context, true);
        intent.putExtra(SHOW_ACCOUNT_DELETED_DIALOG, true);
        context.startActivity(intent);
    }

    public static void startForDeeplink(Context context) {
        Intent intent = getStartIntent(context, true);
        intent.putExtra(SHOW_DEEPLINK_LOGIN_NEEDED_DIALOG, true);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("termsConditionsAccepted", isTermsConditionsAccepted);
        super.onSaveInstanceState(outState);
    }

    /**
     * Dispatches by request code. For a terms result, OK marks terms accepted and tells the
     * presenter to continue that provider's flow, CANCELED resets the loading state, and any other
     * code is a generic error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TermsConditionsActivity.RC_GOOGLE) {
            if (resultCode == RESULT_OK) {
                isTermsConditionsAccepted = true;
                welcomePresenter.activityResultGoogleTCaccepted();
            } else if (resultCode == RESULT_CANCELED) {
                onSubActivityCancelled();
            } else {
                welcomePresenter.activityResultGenericError();
            }
        } else if (requestCode == TermsConditionsActivity.RC_FACEBOOK) {
            if (resultCode == RESULT_OK) {
                isTermsConditionsAccepted = true;
                welcomePresenter.activityResultFacebookTCaccepted();
            } else if (resultCode == RESULT_CANCELED) {
                onSubActivityCancelled();
            } else {
                welcomePresenter.activityResultGenericError();
            }
        } else if (requestCode == RC_GOOGLE_SIGN_IN_WITH_DIALOG) {
            // Account picker result: success goes to the presenter, a user cancel resets the
            // loading state, and any other failure is a generic error.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                welcomePresenter.handleGoogleSignInResult(result);
            } else {
                if (result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    onSubActivityCancelled();
                } else {
                    welcomePresenter.activityResultGenericError();
                }
            }
        } else if (requestCode == FacebookSdk.getCallbackRequestCodeOffset()) {
            if (resultCode == RESULT_OK) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } else if (resultCode == RESULT_CANCELED) {
                onSubActivityCancelled();
            } else {
                welcomePresenter.activityResultGenericError();
            }
        }
    }

    private void onSubActivityCancelled() {
        // Clearing acceptance makes the next social button press show the terms screen again; both
        // loading states are turned off because either flow may have been running.
        isTermsConditionsAccepted = false;
        showFacebookLoading(false);
        showGoogleLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter gets this view back on every resume, matching the detach in onPause.
        welcomePresenter.attachView(this);

        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(SHOW_ACCOUNT_DELETED_DIALOG, false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.profile_deleteaccount_success_message);
            builder.setPositiveButton(android.R.string.yes, null);
            builder.show();
            // Removing the extra stops the dialog from appearing again on later resumes with the
            // same intent.
            intent.removeExtra(SHOW_ACCOUNT_DELETED_DIALOG);
        }
        if (intent != null && intent.getBooleanExtra(SHOW_DEEPLINK_LOGIN_NEEDED_DIALOG, false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.deeplink_login_needed);
            builder.setPositiveButton(android.R.string.yes, null);
            builder.show();
            intent.removeExtra(SHOW_DEEPLINK_LOGIN_NEEDED_DIALOG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        welcomePresenter.detachView(this);
    }

    @Override
    public Loader<WelcomePresenter> onCreateLoader(int id, Bundle args) {
        // The loader receives the Lazy factory, so the presenter is built only when the loader
        // first asks for it.
        return new PresenterLoaderV4<>(this, welcomePresenterFactory);
    }

    @Override
    public void onLoadFinished(Loader<WelcomePresenter> loader, WelcomePresenter data) {
        welcomePresenter = data;
    }

    @Override
    public void onLoaderReset(Loader<WelcomePresenter> loader) {
        // Lets the presenter release its resources before the reference is dropped.
        welcomePresenter.onDestroy();
        welcomePresenter = null;
    }

    /**
     * Locks every entry point while a sign-in runs so a second flow cannot start alongside it.
     */
    private void enableDisableForm(boolean enable) {
        loginButton.setEnabled(enable);
        facebookButton.setEnabled(enable);
        googleButton.setEnabled(enable);
        createAccountLink.setEnabled(enable);
    }

    @Override
    public void showGoogleLoading(boolean show) {
        // The form is enabled exactly when the loading state is hidden.
        enableDisableForm(!show);
        googleButton.showLoading(show);
    }

    @Override
    public void onGoogleSignInSuccessful() {
        showGoogleLoading(false);
        startMainScreen();
    }

    private void startMainScreen() {
        Timber.d("Starting main screen");
        // A pending trip import held by the app object is used once: it is cleared before
        // MainActivity opens with it; otherwise the main screen opens through its boolean
        // overload.
        TripImportInfo tripToImport = GarteVikApp.get(this).getPendingTripToImport();
        if (tripToImport != null) {
            GarteVikApp.get(this).setPendingTripToImport(null);
            MainActivity.start(this, tripToImport);
        } else {
            MainActivity.start(this, true);
        }
    }

    @Override
    public void onSocialSignInFailed(ErrorMessage error) {
        showGoogleLoading(false);
        showFacebookLoading(false);
        enableDisableForm(true);
        showErrorPanelLong(error);
    }

    @Override
    public void performGoogleSignInWithDialog() {
        // The picker intent needs the API client, which is built on first use and then reused.
        initGoogleApiClient();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN_WITH_DIALOG);
    }

    @Override
    public void onGoogleSilentSignIn() {
        // Loading is shown before the client is built, so the form is locked while the presenter
        // tries the silent sign-in.
        showGoogleLoading(true);
        initGoogleApiClient();
        welcomePresenter.performGoogleSilentSignIn(googleApiClient);
    }

    private void initGoogleApiClient() {
        if (googleApiClient == null) {
            // Built once per activity instance; the activity passes itself for every argument.
            googleApiClient = GoogleApiUtils.apiClientForSignInWithUi(this, this, this);
        }
    }

    private void doFacebookSignIn() {
        welcomePresenter.doFacebookSignIn();
    }

    @Override
    public void showFacebookLoading(boolean show) {
        enableDisableForm(!show);
        facebookButton.showLoading(show);
    }

    @Override
    public void onFacebookSignInSuccessful() {
        showFacebookLoading(false);
        startMainScreen();
    }

    @Override
    public void performFacebookLoginWithUI() {
        // Opens the Facebook login UI asking only for the email permission; the result comes back
        // through onActivityResult and then callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, FACEBOOK_PERMISSIONS);
    }

    private void initFacebook() {
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        // callbackManager links activity results to the callback below, so it must exist before
        // onActivityResult forwards any Facebook result.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // On success the presenter receives the Facebook access token and carries
                        // on with the sign-in.
                        welcomePresenter.retrieveFbMailAndPerformSocialLoginCMT(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        // Both cancel and error end in the presenter's generic social sign-in
                        // failure.
                        welcomePresenter.showGenericSocialSignInFailure();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Timber.e(exception, "Facebook Login error:");
                        welcomePresenter.showGenericSocialSignInFailure();
                    }
                });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // A cancelled or user-resolvable connection failure is reported as recoverable; any other
        // failure is non-recoverable and also disables the Google button on this screen.
        if (connectionResult.getErrorCode() == ConnectionResult.CANCELED ||
                (googleApiAvailability.isUserResolvableError(connectionResult.getErrorCode()))) {
            welcomePresenter.showGoogleSignInErrorRecoverable();
        } else {
            welcomePresenter.showGoogleSignInErrorNonRecoverable();
            googleButton.setEnabled(false);
        }
    }
}
