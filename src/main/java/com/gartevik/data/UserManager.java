/*
 * Wraps the account service calls for sign-in, registration, passwords, profile and device
 * registration, and keeps the local UserSession in step with their results. Each public call that
 * returns a stream subscribes on the io scheduler, and session updates and analytics run as side
 * effects only when the response reports success. The constructor registers this object as a
 * logout listener on the session, and an explicit logout sends a logout call with the old access
 * token. Profiles come from the session first and are refreshed from the server when older than
 * ten minutes.
 */
package com.gartevik.data;

import android.content.Context;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.StringParameter;
import com.gartevik.analytics.events.LoggedInEvent;
import com.gartevik.analytics.events.SimpleEvent;
import com.gartevik.common.ServerErrorException;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.network.AccountService;
import com.gartevik.network.model.common.Device;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.network.model.common.UserInfoWithTriplist;
import com.gartevik.network.model.request.ActivateAccountRequest;
import com.gartevik.network.model.request.ActivateNewPasswordRequest;
import com.gartevik.network.model.request.ChangePasswordRequest;
import com.gartevik.network.model.request.EmptyRequest;
import com.gartevik.network.model.request.ForgotPasswordRequest;
import com.gartevik.network.model.request.LoginWithEmailRequest;
import com.gartevik.network.model.request.LogoutRequest;
import com.gartevik.network.model.request.RegisterAccountRequest;
import com.gartevik.network.model.request.RegisterDeviceRequest;
import com.gartevik.network.model.request.SocialLoginRequest;
import com.gartevik.network.model.request.TriplistTimeWindow;
import com.gartevik.network.model.request.UpdateProfileRequest;
import com.gartevik.network.model.response.BaseResponse;
import com.gartevik.network.model.response.LoginResponse;
import com.gartevik.usecases.FetchTokenUseCase;
import com.gartevik.util.RxJavaUtils;
import com.gartevik.util.StringUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class UserManager implements UserSession.OnLogoutListener {

    private final Context context;

    private final AccountService accountService;

    private final UserSession userSession;

    private final AnalyticsService analyticsService;

    private final AnalyticsUserProfile analyticsUserProfile;

    public UserManager(
            Context context,
            AccountService accountService,
            UserSession userSession,
            AnalyticsService analyticsService,
            AnalyticsUserProfile analyticsUserProfile) {
        this.context = context;
        this.accountService = accountService;
        this.userSession = userSession;
        this.analyticsService = analyticsService;
        this.analyticsUserProfile = analyticsUserProfile;

        // From here on the session holds this manager and can call onLogoutRequested on it.
        userSession.addOnLogoutListener(this);
    }

    /**
     * Asks for future trips only. On success the session starts with the returned user, access
     * token and the typed password, then the login is tracked; an unsuccessful response is still
     * emitted as a normal value, so callers must check isSuccess themselves.
     */
    public Single<LoginResponse> signIn(UserCredentials userCredentials) {
        LoginWithEmailRequest loginRequest = new LoginWithEmailRequest(userCredentials.getUserId(), userCredentials.getPassword());
        loginRequest.setTriplistTimeWindow(TriplistTimeWindow.Future);

        return accountService.loginWithEmail(loginRequest)
                .doOnSuccess(loginResponse -> {
                    if (loginResponse.isSuccess()) {
                        this.startUserSessionForLoginWithEmail(
                                loginResponse.getUser(),
                                loginResponse.getAccessToken(),
                                userCredentials.getPassword());
                        trackUserLoggedIn(loginResponse.getUser(), UserSession.LoginChannel.Email);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * A successful registration starts no session; it only passes the request's user id and
     * password to prepareForLoginWithEmail.
     */
    public Single<BaseResponse> register(RegisterAccountRequest registerAccountRequest) {
        return accountService.registerAccount(registerAccountRequest)
                .doOnSuccess(response -> {
                    if (response.isSuccess()) {
                        userSession.prepareForLoginWithEmail(
                                registerAccountRequest.getUserId(),
                                registerAccountRequest.getPassword());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same pattern as register, but with the new password from the request.
     */
    public Single<BaseResponse> forgotPassword(ForgotPasswordRequest forgotPasswordRequest) {
        return accountService.forgotPassword(forgotPasswordRequest)
                .doOnSuccess(response -> {
                    if (response.isSuccess()) {
                        userSession.prepareForLoginWithEmail(
                                forgotPasswordRequest.getUserId(),
                                forgotPasswordRequest.getNewPassword());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The FetchTokenUseCase is created at call time, before subscription. On success the new
     * password is stored, the current credentials are read back and the access token is refreshed,
     * and the Completable ends when the refresh does; a failed response becomes an error built
     * from that response.
     */
    public Completable changePassword(String currentPassword, String newPassword) {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(currentPassword, newPassword);
        FetchTokenUseCase fetchTokenUseCase = new FetchTokenUseCase(userSession, accountService);

        return accountService.changePassword(changePasswordRequest)
                .flatMapCompletable(baseResponse -> {
                    if (baseResponse.isSuccess()) {
                        // Runs before getCurrentUser so the credentials read next are read after
                        // the password update.
                        userSession.updatePasswordInStorage(changePasswordRequest.getNewPassword());

                        Timber.d("New password successfully added to User Preferences");
                        UserCredentials userCredentials = userSession.getCurrentUser();

                        return fetchTokenUseCase.refreshAccessToken(context, userCredentials, false);
                    } else {
                        return RxJavaUtils.errorFromServerResponse(baseResponse).ignoreElement();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The first doOnSuccess does not check isSuccess, so "Account activated" is tracked for every
     * response that arrives; only a successful one then starts the session and tracks the login,
     * as in signIn.
     */
    public Single<LoginResponse> activate(ActivateAccountRequest activateAccountRequest) {
        return accountService.activateAccount(activateAccountRequest)
                .doOnSuccess(response -> analyticsService.trackEvent(new SimpleEvent("Account activated")))
                .doOnSuccess(response -> {
                    if (response.isSuccess()) {
                        this.startUserSessionForLoginWithEmail(
                                response.getUser(),
                                response.getAccessToken(),
                                activateAccountRequest.getPassword());
                        trackUserLoggedIn(response.getUser(), UserSession.LoginChannel.Email);
                    }
                })
                .subscribeOn(Schedulers.io());
    }


    /**
     * Handles a successful response like activate, but tracks no activation event.
     */
    public Single<LoginResponse> activateNewPassword(ActivateNewPasswordRequest activateNewPasswordRequest) {
        return accountService.activateNewPassword(activateNewPasswordRequest)
                .doOnSuccess(response -> {
                    if (response.isSuccess()) {
                        this.startUserSessionForLoginWithEmail(
                                response.getUser(),
                                response.getAccessToken(),
                                activateNewPasswordRequest.getPassword());
                        trackUserLoggedIn(response.getUser(), UserSession.LoginChannel.Email);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Single<LoginResponse> loginWithSocial(SocialLoginRequest loginRequest) {
        return accountService.loginWithSocial(loginRequest)
                .doOnSuccess(loginWithSocialHandler(loginRequest))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The consumer sets the analytics UserId property before the switch, so it is set even for an
     * unsupported network. It then starts a Google or Facebook session by the request's network
     * type. Any other type throws inside doOnSuccess, which Rx turns into an error on the Single
     * although the server reported success.
     */
    private Consumer<LoginResponse> loginWithSocialHandler(SocialLoginRequest loginRequest) {
        return loginResponse -> {
            if (loginResponse.isSuccess()) {
                UserInfoWithTriplist user = loginResponse.getUser();
                String accessToken = loginResponse.getAccessToken();

                analyticsService.setUserProperty("UserId", StringParameter.create(loginResponse.getUser().getUserId(), true));

                switch (loginRequest.getNetwork().getType()) {
                    case Google:
                        userSession.startForGoogleLogin(user, accessToken);
                        trackUserLoggedIn(loginResponse.getUser(), UserSession.LoginChannel.Google);
                        break;
                    case Facebook:
                        userSession.startForFacebookLogin(user, accessToken);
                        trackUserLoggedIn(loginResponse.getUser(), UserSession.LoginChannel.Facebook);
                        break;
                    default:
                        throw new IllegalArgumentException("Unsupported social network type: " + loginRequest.getNetwork().getType());
                }
            }
        };
    }

    private void startUserSessionForLoginWithEmail(UserInfoWithTriplist user, String accessToken, String userPassword) {
        userSession.startForLoginWithEmail(user, accessToken, userPassword);
    }

    /**
     * Ten minutes, 600000 ms.
     */
    private static final long CACHE_TTL = TimeUnit.MINUTES.toMillis(10);

    /**
     * Example: a profile updated 12 minutes ago gives cacheAge 720000 > 600000, so the stream
     * emits the local copy and then the server copy; at 5 minutes only the local copy is emitted.
     * bypassCache forces the server step. A server Exception is logged and swallowed, so the
     * stream completes after the local item; onExceptionResumeNext does not catch Errors.
     */
    public Observable<UserInfo> getProfile(boolean bypassCache) {
        long cacheAge = System.currentTimeMillis() - userSession.getProfileUpdatedTimestamp();

        if (bypassCache || CACHE_TTL < cacheAge) {
            return getProfileFromLocal().toObservable()
                    .concatWith(
                            getProfileFromServer().toObservable()
                                    .doOnError(error -> Timber.e(error, "Failed to get profile from server"))
                                    .onExceptionResumeNext(Observable.empty()))
                    .subscribeOn(Schedulers.io());
        } else {
            return getProfileFromLocal()
                    .toObservable()
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * fromCallable defers the session read until subscription; a null result fails the Single,
     * since RxJava 2 does not allow null values.
     */
    private Single<UserInfo> getProfileFromLocal() {
        return Single.fromCallable(userSession::getCurrentUserInfo);
    }

    /**
     * Writes the profile to the session before emitting it. There is no scheduler here; getProfile
     * applies io to the whole chain.
     */
    private Single<UserInfo> getProfileFromServer() {
        return accountService.getProfile()
                .flatMap(profile -> {
                    if (profile.isSuccess()) {
                        UserInfo userInfo = profile.getUser();
                        userSession.updateProfile(userInfo);

                        return Single.just(userInfo);
                    } else {
                        return RxJavaUtils.errorFromServerResponse(profile);
                    }
                });
    }

    /**
     * Same success and failure handling as getProfileFromServer, but with its own io scheduler.
     */
    public Single<UserInfo> updateProfile(UpdateProfileRequest updateProfileRequest) {
        return accountService.updateProfile(updateProfileRequest)
                .flatMap(profile -> {
                    if (profile.isSuccess()) {
                        UserInfo userInfo = profile.getUser();
                        userSession.updateProfile(userInfo);

                        return Single.just(userInfo);
                    } else {
                        return RxJavaUtils.errorFromServerResponse(profile);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Success tracks "Account deleted" and completes, and the session is not touched here; failure
     * wraps the response's error codes and debug messages in a ServerErrorException.
     */
    public Completable deleteProfile() {
        return accountService.deleteProfile(EmptyRequest.INSTANCE)
                .flatMapCompletable(baseResponse -> {
                    if (baseResponse.isSuccess()) {
                        analyticsService.trackEvent(new SimpleEvent("Account deleted"));
                        return Completable.complete();
                    } else {
                        return Completable.error(new ServerErrorException(
                                baseResponse.getErrorCodes(),
                                baseResponse.getDebugErrorMessages()));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onLogoutRequested(UserCredentials currentUser, @UserSession.StopReason int reason) {
        // only an explicit logout notifies the server
        if (reason != UserSession.REASON_EXPLICIT_LOGOUT) {
            return;
        }

        LogoutRequest logoutRequest = new LogoutRequest();
        String notificationToken = userSession.getNotificationToken();
        // The device is attached only when a notification token is stored.
        if (StringUtils.isNotNullOrEmpty(notificationToken)) {
            logoutRequest.setDevice(new Device("Android", notificationToken));
        }

        // The bearer header uses the token from the credentials passed in, not one read from the
        // session.
        accountService.logout(logoutRequest, String.format("Bearer %s", currentUser.getAccessToken()))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        Timber.d("Logout completed successfully");
                    } else {
                        Timber.d("Logout failed: %s",
                                response.getErrorCodes() == null ? "" : response.getErrorCodes().toString());
                    }
                }, RxJavaUtils.logErrorHandler("Logout call failed"));
    }

    /**
     * Nothing is done once logout finishes; only the request step sends anything.
     */
    @Override
    public void onLogoutFinished() {
    }

    /**
     * Maps the channel to an event label, "email", "gmail" or "facebook"; the switch has no
     * default, and user data is submitted after the switch whatever the channel.
     */
    private void trackUserLoggedIn(UserInfoWithTriplist userInfo, UserSession.LoginChannel loginChannel) {
        switch (loginChannel) {
            case Email:
                analyticsService.trackEvent(new LoggedInEvent("email"));
                break;
            case Google:
                analyticsService.trackEvent(new LoggedInEvent("gmail"));
                break;
            case Facebook:
                analyticsService.trackEvent(new LoggedInEvent("facebook"));
                break;
        }

        analyticsUserProfile.submitUserDataAfterLogin(userInfo);
    }

    public UserCredentials currentUser() {
        return userSession.getCurrentUser();
    }

    /**
     * Fire and forget. The token is stored only on a successful response and set to null on a
     * failed one. A thrown error is only logged, so the stored token keeps its previous value.
     */
    public void registerDevice(String registrationToken) {
        RegisterDeviceRequest deviceRegistrationRequest = new RegisterDeviceRequest();
        deviceRegistrationRequest.setDevice(new Device("Android", registrationToken));
        accountService.registerDevice(deviceRegistrationRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        Timber.d("Device registered with MDW successfully");
                        userSession.setNotificationToken(registrationToken);
                    } else {
                        Timber.d("Device registration with MDW failed: %s",
                                response.getErrorCodes() == null ? "" : response.getErrorCodes().toString());
                        userSession.setNotificationToken(null);
                    }
                }, RxJavaUtils.logErrorHandler("Device registration with MDW failed"));
    }
}
