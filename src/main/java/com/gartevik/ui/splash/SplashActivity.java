/*
 * Chooses the first screen after launch from the stored session. Without a valid token it shows
 * the tutorial on first run, or else the welcome screen. With a valid token it opens the deep
 * link, the external URL or the main screen carried by the launch intent. A session that came from
 * a Facebook login is first checked against the Graph API, and a token rejected with the
 * password-change code logs the user out. Injection must run in onCreate before the session or the
 * preferences are read.
 */
package com.gartevik.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.data.local.AppPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.deeplink.DeepLinkActivity;
import com.gartevik.deeplink.TripImportInfo;
import com.gartevik.notifications.MainActivityHelper;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.tutorial.TutorialActivity;
import com.gartevik.ui.welcome.WelcomeActivity;
import com.gartevik.util.FacebookUtils;
import com.gartevik.util.StringUtils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import javax.inject.Inject;

import io.branch.referral.Branch;

import timber.log.Timber;

public class SplashActivity extends AbstractStartupActivity {

    /**
     * Graph API error code that ends the session when the me request returns it. Any other error
     * still lets the user in.
     */
    private static final int ERROR_FACEBOOK_TOKEN_CHANGE_PASSWORD = 190;

    @Inject
    UserSession userSession;

    @Inject
    AppPreferences appPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GarteVikApp.get(this)
                .getAppComponent()
                .inject(this);
        setContentView(R.layout.activity_splash);

        // The tutorial path finishes this activity itself, and only after Branch has answered.
        if (!userSession.isTokenValid()) {
            if (!appPreferences.wasTutorialShown()) {
                displayTutorial();
            } else {
                WelcomeActivity.start(this, true);
            }
        } else if (userSession.isTokenValid()) {
            if (UserSession.LoginChannel.Facebook.equals(userSession.getLoginChannel())) {
                initWithFacebook();
            } else {
                startNextActivityWhenUserSessionIsActive();
            }
        }
    }

    private void displayTutorial() {
        Timber.d("displayTutorial: start");
        // The callback runs once the Branch session is set up. The tutorial is started from it so
        // that a clicked link's trip and sender name can be passed on, and finish() closes the
        // splash only after that start.
        Branch.getInstance().initSession((referringParams, error) -> {
            Timber.d("displayTutorial: onInitFinished");
            if (error == null && referringParams.optBoolean("+clicked_branch_link")) {
                // opened through a Branch link: remember the trip to import
                TripImportInfo tripImportInfo = getBranchTripImportInfo(referringParams);
                // Stored on the application object so the pending trip outlives this activity.
                GarteVikApp.get(this).setPendingTripToImport(tripImportInfo);
                String senderFirstName = referringParams.optString("shareName");
                TutorialActivity.start(this, senderFirstName);
            } else {
                TutorialActivity.start(this);
            }
            finish();
        });
    }

    private void initWithFacebook() {
        // Without a usable Facebook token, the stored session is stopped as an implicit logout and
        // the user is sent to the welcome screen.
        if (FacebookUtils.isValidAccessTokenExist()) {

            verifyTokenValidityWithGraphAndRedirect(FacebookUtils.accessToken());

        } else {
            userSession.stop(UserSession.REASON_IMPLICIT_LOGOUT);
            WelcomeActivity.start(this, true);
        }
    }

    private void verifyTokenValidityWithGraphAndRedirect(AccessToken accessToken) {
        // verify that token is still valid when was changed password
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                (me, response) -> {
                    // Goes on when the request succeeded or failed with any other code. Only the
                    // password-change code stops the session, so a network error still leads into
                    // the app.
                    if (response.getError() == null || response.getError()
                            .getErrorCode() != ERROR_FACEBOOK_TOKEN_CHANGE_PASSWORD) {
                        startNextActivityWhenUserSessionIsActive();
                    } else {
                        userSession.stop(UserSession.REASON_IMPLICIT_LOGOUT);
                        WelcomeActivity.start(this, true);
                    }
                });
        // Requests the email fields defined by FacebookUtils. The callback reads only the error,
        // never the returned data.
        request.setParameters(FacebookUtils.parametersToGetEmail());
        request.executeAsync();
    }

    /**
     * Intent extras are checked in a fixed order: a non-empty "deeplink" wins over "externalUrl",
     * and with neither the main screen opens. The deep link target receives all the extras so it
     * can read them too.
     */
    private void startNextActivityWhenUserSessionIsActive() {
        String externalUrl = getIntent().getStringExtra("externalUrl");
        String intentLinkWithDeeplink = getIntent().getStringExtra("deeplink");

        if (StringUtils.isNotNullOrEmpty(intentLinkWithDeeplink)) {
            DeepLinkActivity.start(this, Uri.parse(intentLinkWithDeeplink),
                    getIntent().getExtras(), true);
        } else if (StringUtils.isNotNullOrEmpty(externalUrl)) {
            Intent intent = MainActivityHelper.getIntentForExternalUrl(this,
                    GarteVikApp.get(this).getAppComponent().environment(),
                    getIntent().getStringExtra("type"), externalUrl);
            startActivity(intent);
        } else {
            MainActivity.start(this, true);
        }
    }
}
