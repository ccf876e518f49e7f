/*
 * Runs social sign-in on the welcome screen for Google and Facebook and reports each outcome to
 * the view. Both flows end in createSocialLoginRequest, whose request goes to
 * UserManager.loginWithSocial. The reply or error comes back through pushToViewOnce to
 * WelcomeMvpView's success, failure or no-network callbacks. Google starts with a silent sign-in
 * and falls back to a dialog. Facebook reuses a stored valid access token to fetch the email with
 * a Graph request, or else asks the view for its login UI. SDK calls go through two small wrapper
 * classes that the package-private constructor lets a caller replace.
 */
package com.gartevik.ui.welcome;

import android.os.Bundle;

import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;
import com.gartevik.network.NoNetworkException;
import com.gartevik.network.model.common.SocialNetwork;
import com.gartevik.network.model.common.SocialNetwork.Type;
import com.gartevik.network.model.request.SocialLoginRequest;
import com.gartevik.network.model.request.TriplistTimeWindow;
import com.gartevik.network.model.response.LoginResponse;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.FacebookUtils;
import com.gartevik.util.GoogleApiUtils;
import com.gartevik.util.StringUtils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class WelcomePresenter extends RetainablePresenter<WelcomeMvpView> {

    /**
     * Instance wrapper over the static Google silent sign-in helper, so the presenter reaches it
     * through a replaceable field.
     */
    static class GoogleClient {
        private static final GoogleClient INSTANCE = new GoogleClient();

        void silentSignIn(GoogleApiClient client, ResultCallback<GoogleSignInResult> callback) {
            GoogleApiUtils.silentSignIn(client, callback);
        }
    }

    /**
     * Does the same for the Facebook SDK and FacebookUtils calls; INSTANCE is what the injected
     * constructor passes.
     */
    static class FacebookClient {
        private static final FacebookClient INSTANCE = new FacebookClient();

        boolean isValidAccessTokenExist() {
            return FacebookUtils.isValidAccessTokenExist();
        }

        String tryGetEmail(JSONObject jsonObject) {
            return FacebookUtils.tryGetEmail(jsonObject);
        }

        /**
         * Takes the token from the request that produced this response, so the login request
         * carries the same token the Graph call used.
         */
        String getToken(GraphResponse response) {
            return response.getRequest().getAccessToken().getToken();
        }

        AccessToken getCurrentAccessToken() {
            return AccessToken.getCurrentAccessToken();
        }

        Bundle parametersToGetEmail() {
            return FacebookUtils.parametersToGetEmail();
        }

        GraphRequest getGraphRequest(AccessToken accessToken,
                                     GraphRequest.GraphJSONObjectCallback callback) {
            return GraphRequest.newMeRequest(accessToken, callback);
        }

        /**
         * Builds a /me Graph request for the token, asks for the email through its parameters and
         * runs it asynchronously; the callback gets the JSON user object and the response.
         */
        void executeGraphRequest(AccessToken accessToken,
                                 GraphRequest.GraphJSONObjectCallback callback) {
            final GraphRequest request = getGraphRequest(accessToken, callback);
            request.setParameters(parametersToGetEmail());
            request.executeAsync();
        }

        boolean responseHasNoError(GraphResponse response) {
            return response.getError() == null;
        }
    }

    private final Environment environment;

    private final UserManager userManager;

    private final ErrorFactory errorFactory;

    private final GoogleClient googleClient;

    private final FacebookClient facebookClient;

    @Inject
    WelcomePresenter(final UserManager userManager,
                     final ErrorFactory errorFactory,
                     final Environment environment) {
        // The injected constructor falls back to the shared wrapper instances.
        this(userManager, errorFactory, environment, FacebookClient.INSTANCE, GoogleClient.INSTANCE);
    }

    WelcomePresenter(final UserManager userManager,
                     final ErrorFactory errorFactory,
                     final Environment environment,
                     final FacebookClient facebookClient,
                     final GoogleClient googleClient) {
        this.userManager = userManager;
        this.errorFactory = errorFactory;
        this.environment = environment;
        this.facebookClient = facebookClient;
        this.googleClient = googleClient;
    }

    void doGoogleSilentSignIn() {
        pushToViewOnce(WelcomeMvpView::onGoogleSilentSignIn);
    }

    /**
     * Shows the Facebook loading state first. With a valid stored token the login UI is skipped
     * and the email lookup starts at once; otherwise the view runs the Facebook login.
     */
    void doFacebookSignIn() {
        pushToViewOnce(view -> {
            view.showFacebookLoading(true);
            if (facebookClient.isValidAccessTokenExist()) {
                retrieveFbMailAndPerformSocialLoginCMT(facebookClient.getCurrentAccessToken());
            } else {
                view.performFacebookLoginWithUI();
            }
        });
    }

    void loginWithSocial(final SocialLoginRequest request) {
        // The subscription goes to addToUnsubscribeOnDestroy and results are observed on the
        // Android main thread. The request's network type later picks which success callback the
        // view gets.
        addToUnsubscribeOnDestroy(userManager
                .loginWithSocial(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> pushToViewOnce(
                                view -> handleSocialLoginCMTResult(
                                        view,
                                        request.getNetwork().getType(),
                                        response
                                )
                        ),
                        error -> pushToViewOnce(
                                view -> {
                                    // Only a NoNetworkException gets its own message; any other
                                    // error is logged and shown as the generic failure.
                                    if (error instanceof NoNetworkException) {
                                        view.onSocialSignInFailed(errorFactory.noNetworkErrorMessage());
                                    } else {
                                        Timber.e(error, "Unexpected Social Login error");
                                        showGenericSocialSignInFailure();
                                    }
                                }
                        )
                )
        );
    }

    private void handleSocialLoginCMTResult(WelcomeMvpView view,
                                            Type channel,
                                            LoginResponse response) {
        // Only Google and Facebook are handled, and any other type throws inside the view action.
        // An unsuccessful response shows a message built from the server's error codes.
        switch (channel) {
            case Google:
                if (response.isSuccess()) {
                    view.onGoogleSignInSuccessful();
                } else {
                    showSocialLoginFailure(view, response);
                }
                break;
            case Facebook:
                if (response.isSuccess()) {
                    view.onFacebookSignInSuccessful();
                } else {
                    showSocialLoginFailure(view, response);
                }
                break;
            default:
                throw new RuntimeException("Unsupported channel: " + channel);
        }
    }

    private void showSocialLoginFailure(WelcomeMvpView view, LoginResponse response) {
        view.onSocialSignInFailed(errorFactory.fromServerErrorCodes(response.getErrorCodes()));
    }

    void handleGoogleSignInResult(GoogleSignInResult result) {
        // Invalid results show the generic failure; valid ones become a Google login request from
        // the account's email and ID token.
        if (isValidResult(result)) {
            loginWithSocial(
                    createSocialLoginRequest(
                            result.getSignInAccount().getEmail(),
                            result.getSignInAccount().getIdToken(),
                            Type.Google
                    )
            );
        } else {
            pushToViewOnce(view -> showGenericSocialSignInFailure());
        }
    }

    /**
     * A result is valid only when it is non-null, successful and carries an account, which guards
     * the getSignInAccount() calls made afterwards.
     */
    private boolean isValidResult(GoogleSignInResult result) {
        return result != null
                && result.isSuccess()
                && result.getSignInAccount() != null;
    }

    /**
     * This method and the two after it each build their failure message from their own fixed
     * client error code.
     */
    void showGenericSocialSignInFailure() {
        pushToViewOnce(
                view -> view.onSocialSignInFailed(
                        errorFactory.fromClientErrorCode("100022")
                )
        );
    }

    void showGoogleSignInErrorRecoverable() {
        pushToViewOnce(
                view -> {
                    view.onSocialSignInFailed(
                            errorFactory.fromClientErrorCode("100023")
                    );
                }
        );
    }

    void showGoogleSignInErrorNonRecoverable() {
        pushToViewOnce(
                view -> view.onSocialSignInFailed(
                        errorFactory.fromClientErrorCode("100024")
                )
        );
    }

    void retrieveFbMailAndPerformSocialLoginCMT(final AccessToken currentAccessToken) {
        // The Graph callback pulls the email out of the JSON object before handleFacebookResponse
        // checks it together with the response.
        facebookClient.executeGraphRequest(
                currentAccessToken,
                (object, response) -> handleFacebookResponse(
                        response,
                        facebookClient.tryGetEmail(object)
                )
        );
    }

    private void handleFacebookResponse(final GraphResponse response, final String email) {
        // Login needs both a non-empty email and an error-free Graph response; otherwise the
        // generic failure is shown and no request is sent.
        if (StringUtils.isNotNullOrEmpty(email) && facebookClient.responseHasNoError(response)) {
            loginWithSocial(
                    createSocialLoginRequest(
                            email,
                            facebookClient.getToken(response),
                            Type.Facebook
                    )
            );
        } else {
            pushToViewOnce(view -> showGenericSocialSignInFailure());
        }
    }

    private SocialLoginRequest createSocialLoginRequest(String email, String token, Type type) {
        final SocialNetwork network = new SocialNetwork();
        network.setToken(token);
        network.setType(type);

        final SocialLoginRequest socialLoginRequest = new SocialLoginRequest(email, network);
        // Every social login request asks for future trips and carries the environment's language
        // code next to the email and provider token.
        socialLoginRequest.setTriplistTimeWindow(TriplistTimeWindow.Future);
        socialLoginRequest.setPreferredLanguage(environment.amadeusLanguageCode());

        return socialLoginRequest;
    }

    void performGoogleSilentSignIn(GoogleApiClient googleApiClient) {
        // An invalid silent result is not reported as a failure; the view is asked to run the
        // interactive Google dialog instead.
        googleClient.silentSignIn(googleApiClient, result -> {
            if (isValidResult(result)) {
                handleGoogleSignInResult(result);
            } else {
                pushToViewOnce(WelcomeMvpView::performGoogleSignInWithDialog);
            }
        });
    }

    /**
     * Both accepted-result handlers restart the matching sign-in flow from its first step.
     */
    void activityResultGoogleTCaccepted() {
        doGoogleSilentSignIn();
    }

    void activityResultFacebookTCaccepted() {
        doFacebookSignIn();
    }

    void activityResultGenericError() {
        pushToViewOnce(view -> showGenericSocialSignInFailure());
    }
}
