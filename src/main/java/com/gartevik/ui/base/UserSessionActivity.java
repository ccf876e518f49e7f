/*
 * Keeps a screen's logic running only while a user session is active. Before injection it resumes
 * a session whose token is still valid; otherwise it clears user data, opens the welcome screen
 * and finishes. If the session is active, onCreate obtains a presenter through a loader and calls
 * the subclass hook. Each resume re-checks the token when online, listens for logouts and multipax
 * broadcasts, and attaches a view delegate to the presenter, and pause undoes this. Through that
 * delegate the presenter drives the app rating dialog, which can lead to a store invitation dialog
 * or a feedback email.
 */
package com.gartevik.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.RateAppEvent;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.network.model.request.TriplistTimeWindow;
import com.gartevik.ui.MainHost;
import com.gartevik.ui.welcome.WelcomeActivity;
import com.gartevik.util.PlayStoreUtils;
import com.codemybrainsout.ratingdialog.RatingDialog;

import javax.inject.Inject;

import dagger.Lazy;

import timber.log.Timber;

/**
 * A useful extension of {@link BaseActivity} that is designed to contain a {@link UserSession}-specific functionality.
 *
 * @see UserSession
 */
public abstract class UserSessionActivity extends BaseActivity implements UserSession.OnLogoutListener {
    /**
     * Fragment manager tag under which the multipax removal message dialog is shown.
     */
    private static final String REMOVE_MULTIPAX_MSG_DIALOG_TAG = "REMOVE_MULTIPAX_MSG_DIALOG";
    @Inject NetworkStatusProvider networkStatusProvider;
    @Inject AnalyticsUserProfile analyticsUserProfile;
    @Inject Lazy<UserSessionScreenPresenter> userSessionScreenPresenterFactory;

    private UserSession userSession;
    private UserSessionScreenPresenter presenter;
    /**
     * Both delegates live for the activity's lifetime and are set to null in onDestroy.
     */
    private UserPresenterLoaderDelegate presenterLoaderDelegate = new UserPresenterLoaderDelegate();
    private UserSessionViewDelegate userSessionViewDelegate = new UserSessionViewDelegate();
    /**
     * True only once onCreateInSession has run, so onDestroyInSession is called only for
     * activities that were set up inside a session.
     */
    private boolean createdInSession;
    private MessageDialogFragment removeMultipaxMsgDialog;
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts arrive only while the
     * screen is in the foreground. A MainHost always refreshes its trip list, but the dialog
     * appears only for the Future state.
     */
    private final BroadcastReceiver multipaxMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UserSessionActivity.this instanceof MainHost) {
                MainHost mainHost = (MainHost) UserSessionActivity.this;
                mainHost.refreshTriplistAfterMultipaxPNRRemoval();
            }
            // Null when the extra is missing, so a missing extra shows no dialog.
            TriplistTimeWindow state = (TriplistTimeWindow) intent.getSerializableExtra("MULTIPAX_PNR_REMOVAL_TRIP_STATE");
            if (state == TriplistTimeWindow.Future) {
                UserSessionActivity.this.removeMultipaxMsgDialog = MessageDialogFragment.newInstance(intent.getStringExtra("MUlTIPAX_REMOVAL_MSG"), true, false);
                UserSessionActivity.this.removeMultipaxMsgDialog.show(getSupportFragmentManager(), REMOVE_MULTIPAX_MSG_DIALOG_TAG);
            }
        }
    };

    /**
     * Runs before injection and assigns userSession, which onCreate and onResume read later. It
     * returns false when the superclass refuses or when the user has been sent to the welcome
     * screen.
     */
    @Override
    protected boolean onPreResolveDependencies() {
        if (!super.onPreResolveDependencies()) {
            return false;
        }

        ApplicationComponent appComponent = GarteVikApp.get(this).getAppComponent();
        userSession = appComponent.userSession();

        if (userSession.isActive()) {
            return true;
        }

        if (userSession.isTokenValid()) {
            userSession.resume();
            return true;
        }

        // Without an active session or a valid token, user data is cleared before the welcome
        // screen is opened.
        userSession.clearUserStuffOutsideOfSession(appComponent);

        WelcomeActivity.start(this, true);

        finish();
        return false;
    }

    /**
     * Final, so subclasses put their setup in onCreateInSession. When the session is inactive, no
     * loader is started and createdInSession stays false.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (userSession.isActive()) {
            // The loader id is the hash of the class name, so a re-created instance of the same
            // class gets the existing loader and its presenter back.
            getSupportLoaderManager().initLoader(getClass().getCanonicalName().hashCode(), null, presenterLoaderDelegate);

            onCreateInSession(savedInstanceState);
            createdInSession = true;

            // one-time tasks inside session:
            analyticsUserProfile.submitHasPush(getApplicationContext());
        }
    }

    /**
     * This method ensures that only if we're inside the {@link UserSession}, we will be able to perform any Activity-specific initialization.
     * Ensures, that any user-specific logic doesn't get executed if the user is already logged out.
     *
     * @param savedInstanceState if the activity is being re-initialized after previously being shut down then this
     *                           Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
     *                           Note: Otherwise it is null.
     */
    protected void onCreateInSession(Bundle savedInstanceState) {}

    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(multipaxMessageReceiver, new IntentFilter("multipax-pnr-removal-show-msg"));
        // The offline check comes first, so an expired token never logs the user out while the
        // device is DISCONNECTED.
        if (shouldLogoutIfSessionNotValid() && !userSession.isTokenValid()) {
            // session expired:
            userSession.stop(UserSession.REASON_IMPLICIT_LOGOUT);
            WelcomeActivity.start(this, true);
            finish();
        } else {
            // session valid:
            userSession.addOnLogoutListener(this);
            if (userSession.isTimeToRefreshAccessToken()) {
                userSession.sendRefreshAccessTokenRequest();
            }
        }
        // presenter is assigned in onLoadFinished; the delegate is attached on both branches.
        presenter.attachView(userSessionViewDelegate);
    }

    /**
     * A DISCONNECTED status is treated as offline. Subclasses may override this to never log out on an
     * expired token.
     */
    protected boolean shouldLogoutIfSessionNotValid() {
        return networkStatusProvider.networkStatus(this) != NetworkStatusProvider.DISCONNECTED;
    }

    /**
     * The view is detached before super.onPause, the reverse of the attach order in onResume.
     */
    @Override
    protected void onPause() {
        presenter.detachView(userSessionViewDelegate);

        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(multipaxMessageReceiver);
        userSession.removeOnLogoutListener(this);
    }

    @Override
    protected final void onDestroy() {
        presenterLoaderDelegate = null;
        userSessionViewDelegate = null;

        // Pairs with onCreateInSession: the teardown hook runs only if that setup ran.
        if (createdInSession) {
            onDestroyInSession();
        }

        super.onDestroy();
    }

    protected void onDestroyInSession() {}

    @Override
    public void onLogoutRequested(@NonNull UserCredentials previousUserCredentials, @UserSession.StopReason int reason) {
        // Only an implicit logout sends the user to the welcome screen. This may be called off the main
        // thread, hence runOnUiThread.
        if (reason == UserSession.REASON_IMPLICIT_LOGOUT) {
            runOnUiThread(() -> {
                WelcomeActivity.start(this, true);
                finish();
            });
        }
    }

    @Override
    public void onLogoutFinished() {}

    /**
     * The same DISCONNECTED test as shouldLogoutIfSessionNotValid, but it cannot be overridden.
     */
    protected boolean isConnectivityAvailable() {
        return networkStatusProvider.networkStatus(this) != NetworkStatusProvider.DISCONNECTED;
    }

    /**
     * Lets subclasses veto the rating dialog; onShowAppRatingDialog checks it before showing.
     */
    protected boolean canShowAppRatingDialog() {
        return true;
    }

    /**
     * The loader builds the presenter from the Lazy factory. onLoadFinished stores it, and
     * onLoaderReset destroys it and clears the field.
     */
    private final class UserPresenterLoaderDelegate implements LoaderManager.LoaderCallbacks<UserSessionScreenPresenter> {
        @NonNull
        @Override
        public Loader<UserSessionScreenPresenter> onCreateLoader(int id, @Nullable Bundle args) {
            return new PresenterLoaderV4<>(UserSessionActivity.this, userSessionScreenPresenterFactory);
        }

        @Override
        public void onLoadFinished(Loader<UserSessionScreenPresenter> loader, UserSessionScreenPresenter presenter) {
            UserSessionActivity.this.presenter = presenter;
        }

        @Override
        public void onLoaderReset(Loader<UserSessionScreenPresenter> loader) {
            UserSessionActivity.this.presenter.onDestroy();
            UserSessionActivity.this.presenter = null;
        }
    }

    private final class UserSessionViewDelegate implements UserSessionView {
        AppRatingDialogWrapper ratingDialogWrapper;

        @Override
        public void onInitializeAppRatingDialog() {
            // A new wrapper is built on each call; the presenter pushes this call before
            // onShowAppRatingDialog, so the wrapper exists when showMaybe runs.
            ratingDialogWrapper = new AppRatingDialogWrapper();
        }

        @Override
        public void onShowAppRatingDialog(int numberOfBoots) {
            if (!UserSessionActivity.this.canShowAppRatingDialog()) {
                return;
            }
            ratingDialogWrapper.showMaybe(numberOfBoots);
        }
    }

    /**
     * We should show App Rate Dialog only if:
     * - It was not shown yet in this run of the app
     * - The user ran the app 5th time
     */
    private final class AppRatingDialogWrapper {
        /**
         * Recipient used when openEmailClient builds the mailto URI.
         */
        private static final String FEEDBACK_EMAIL_ADDRESS = "feedback@company.example";

        /**
         * Taken from the application component when the wrapper is constructed, and used by all
         * RateAppEvent tracking below.
         */
        private final AnalyticsService analyticsService = GarteVikApp.get(getCurrentActivity()).getAppComponent().analyticsService();

        private RatingDialog ratingDialog;

        public AppRatingDialogWrapper() {
            RatingDialog.Builder builder = new RatingDialog.Builder(getCurrentActivity());

            builder.threshold(4.0f);

            // number of the app run on which the rating dialog should be shown
            builder.session(5);

            builder.title(getString(R.string.appRating_title_main));

            builder.positiveButtonText(getString(R.string.appRating_button_later));

            builder.negativeButtonText(getString(R.string.appRating_button_nothanks));

            builder.formTitle(getString(R.string.appRating_feedback_title));

            builder.formHint(getString(R.string.appRating_feedback_message));

            builder.formSubmitText(getString(R.string.appRating_feedback_button_submit));

            builder.formCancelText(getString(R.string.cancel));

            // The rating dialog is closed before the store invitation dialog opens.
            builder.onThresholdCleared((dialog, rating, fromUser) -> {
                Timber.d("AppRating: onThresholdCleared");
                dialog.dismiss();
                showPlayStoreInvitationDialog();
            });

            // Invoked when the user have finished the feedback form
            builder.onRatingBarFormSumbit(feedback -> {
                Timber.d("AppRating: User feedback submitted");

                ratingDialog.dismiss();

                analyticsService.trackEvent(new RateAppEvent("1-3", true, false));

                openEmailClient(feedback);
            });

            ratingDialog = builder.build();
        }

        /**
         * We should show rating dialog only if it wasn't shown in this run of the app
         * and if the number of application boots hits on me desired threshold
         *
         * @param numberOfBoots number of app execution threshold
         */
        void showMaybe(int numberOfBoots) {
            // The shown flag lives on the application object, so it is shared across activities.
            // Example: with numberOfBoots 5 and the flag false, the dialog is shown and the flag
            // set, and a later activity in the same run skips it.
            if (!GarteVikApp.get(getCurrentActivity()).wasAppRatingDialogShownInThisRun()
                    && ratingDialog.checkIfSessionMatches(numberOfBoots)) {
                ratingDialog.show();
                GarteVikApp.get(getCurrentActivity()).setWasAppRatingDialogShownInThisRun(true);
            }
        }

        private void showPlayStoreInvitationDialog() {
            Context currentActivity = getCurrentActivity();
            PlayStoreUtils playStoreUtils = new PlayStoreUtils(currentActivity);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);

            // The message depends on whether a store app is present. OK opens the store only in
            // that case, and setCancelable(false) forces the user to pick a button.
            int message = playStoreUtils.hasPlayStore() ? R.string.appRating_title_playStore : R.string.appRating_error_playStoreNotFound;
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                if (playStoreUtils.hasPlayStore()) {
                    analyticsService.trackEvent(new RateAppEvent("4-5", false, true));
                    playStoreUtils.openPlayStore();
                }
            });
            alertDialogBuilder.setNegativeButton(R.string.appRating_button_notNow, (dialog, whichButton) -> analyticsService.trackEvent(new RateAppEvent("Not now", false, false)));
            alertDialogBuilder.show();
        }

        private void openEmailClient(String feedback) {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);

            // Only the feedback body is passed through Uri.encode; the subject string goes into
            // the URI as it is.
            String emailUri = "mailto:" + FEEDBACK_EMAIL_ADDRESS +
                    "?subject=" + UserSessionActivity.this.getString(R.string.appRating_feedback_email_title) +
                    "&body=" + Uri.encode(feedback);
            emailIntent.setData(Uri.parse(emailUri));

            startActivity(emailIntent);
        }

        /**
         * Always returns the enclosing activity, used as the context for the dialogs and the app
         * lookup.
         */
        private Context getCurrentActivity() {
            return UserSessionActivity.this;
        }
    }
}
