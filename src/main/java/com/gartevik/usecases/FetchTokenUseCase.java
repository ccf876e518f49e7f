/*
 * Renews the stored access token by logging in again through the channel the user originally used:
 * email and password, a silent Google sign-in, or the current Facebook access token. The social
 * paths first obtain a network token as a Single<String>, then exchange it through
 * socialLoginHandler for a LoginResponse from AccountService. refreshAccessToken() can wrap the
 * chain in backoff retries, saves a successful token into UserSession, and ends the session when
 * access appears revoked. A non-success response becomes a Completable error.
 */
package com.gartevik.usecases;

import android.content.Context;

import com.gartevik.data.local.UserSession;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.network.AccountService;
import com.gartevik.network.NoNetworkException;
import com.gartevik.network.model.common.SocialNetwork;
import com.gartevik.network.model.request.LoginWithEmailRequest;
import com.gartevik.network.model.request.SocialLoginRequest;
import com.gartevik.network.model.request.TriplistTimeWindow;
import com.gartevik.network.model.response.LoginResponse;
import com.gartevik.util.FacebookUtils;
import com.gartevik.util.GoogleApiUtils;
import com.gartevik.util.RxJavaUtils;
import com.gartevik.util.StringUtils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FetchTokenUseCase {

  private final UserSession userSession;
  private final AccountService accountService;

  /**
   * Three retries with a 10-second starting delay are passed to RxJavaUtils.exponentialBackoff.
   * The field is package-private and not final, so it can be replaced.
   */
  RetryPolicy retryPolicy = new RetryPolicy(3, 10, TimeUnit.SECONDS);

  public FetchTokenUseCase(UserSession userSession, AccountService accountService) {
    this.userSession = userSession;
    this.accountService = accountService;
  }

  public Completable refreshAccessToken(
    Context context, UserCredentials userCredentials, boolean withRetry) {

    UserSession.LoginChannel channel = userCredentials.getLoginChannel();

    Single<LoginResponse> tokenResolutionSingle;
    // A null channel makes this enum switch throw NullPointerException. An unknown channel throws
    // right here, at assembly time, rather than as an error inside the returned Completable.
    switch (channel) {
      case Email:
        LoginWithEmailRequest request = new LoginWithEmailRequest(
          userCredentials.getUserId(),
          userCredentials.getPassword()
        );
        request.setTriplistTimeWindow(TriplistTimeWindow.Future);
        tokenResolutionSingle = accountService.loginWithEmail(request);
        break;
      case Google:
        // scheduleGoogleSilentSignIn() starts the sign-in immediately, before anyone subscribes.
        // Its ReplaySubject holds the outcome, so later or repeated subscriptions receive that
        // same stored result.
        tokenResolutionSingle =
            scheduleGoogleSilentSignIn(context).flatMap(
                socialLoginHandler(userCredentials.getUserId(), SocialNetwork.Type.Google));
        break;
      case Facebook:
        tokenResolutionSingle = scheduleFacebookRefreshToken()
            .flatMap(socialLoginHandler(
              userCredentials.getUserId(), SocialNetwork.Type.Facebook));
        break;
      default:
        throw new RuntimeException("Unsupported login channel: " + channel);
    }

    // The subscription moves to the io scheduler, so the Facebook blocking Graph call and the
    // login request run off the caller's thread.
    Single<LoginResponse> singleToExecute =
        tokenResolutionSingle.subscribeOn(Schedulers.io());

    // Every error except SocialNetworkRevokedAccessException is retried, including the generic
    // token exception and network failures. A revoked-access error fails at once.
    if (withRetry) {
      singleToExecute = singleToExecute
        .retryWhen(RxJavaUtils.exponentialBackoff(retryPolicy.numberOfRetries,
          retryPolicy.initialDelay, retryPolicy.timeUnit,
          throwable -> !(throwable instanceof SocialNetworkRevokedAccessException)));
    }

    return singleToExecute
        .doOnEvent((loginResponse, throwable) -> {
          if (loginResponse != null) {
            if (loginResponse.isSuccess()) {
              Timber.d("Access token updated successfully");
              userSession.updateAccessToken(loginResponse.getAccessToken());
            }
          } else if (throwable != null) {
            if (throwable instanceof NoNetworkException) {
              Timber.d("Failed to refresh access token because of connectivity");
            } else if (throwable instanceof SocialNetworkRevokedAccessException) {
              Timber.d(
                  "Failed to refresh access token because probably social network revoked "
                      + "access.");
              // A revoked social login ends the session with the implicit-logout reason. The error
              // still reaches the subscriber.
              userSession.stop(UserSession.REASON_IMPLICIT_LOGOUT);
            } else if (throwable instanceof NoSuchElementException) {
              Timber.d(
                  "Failed to refresh access token, because all retry attempts are used");
            } else {
              Timber.e(throwable, "Failed to refresh the token");
            }
          }
        })
        .flatMapCompletable(loginResponse -> {
          if (loginResponse.isSuccess()) {
            return Completable.complete();
          } else {
            return RxJavaUtils.errorFromServerResponse(loginResponse)
                .ignoreElement();
          }
        });
  }

  /**
   * Builds the token-to-login step shared by Google and Facebook. A null or empty token fails with
   * GenericSocialNetworkTokenException, which is retryable, instead of sending a request.
   */
  private Function<String, Single<LoginResponse>> socialLoginHandler(
      final String userId, final SocialNetwork.Type type) {
    return new Function<String, Single<LoginResponse>>() {
      @Override
      public Single<LoginResponse> apply(String token) {
        if (StringUtils.isNullOrEmpty(token)) {
          return Single.error(new GenericSocialNetworkTokenException());
        }
        SocialNetwork socialNetwork = new SocialNetwork();
        socialNetwork.setToken(token);
        socialNetwork.setType(type);
        SocialLoginRequest request = new SocialLoginRequest(userId, socialNetwork);
        request.setTriplistTimeWindow(TriplistTimeWindow.Future);
        return accountService.loginWithSocial(request);
      }
    };
  }

  /**
   * The callback pushes exactly one outcome into the subject. A token followed by completion makes
   * singleOrError() emit that token. An error is replayed to every subscriber.
   */
  Single<String> scheduleGoogleSilentSignIn(final Context context) {
    final ReplaySubject<String> idTokenSubject = ReplaySubject.create();
    GoogleApiUtils.silentSignIn(GoogleApiUtils.apiClientForSignIn(context),
        (GoogleSignInResult result) -> {
          if (result.getStatus().isSuccess() && result.getSignInAccount() != null) {
            idTokenSubject.onNext(result.getSignInAccount().getIdToken());
            idTokenSubject.onComplete();
          } else if (result.getStatus().getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
            idTokenSubject.onError(new SocialNetworkRevokedAccessException());
          } else {
            idTokenSubject.onError(new GenericSocialNetworkTokenException());
          }
        });
    return idTokenSubject.singleOrError();
  }

  /**
   * The callable runs on every subscription, so each retry checks the Facebook token again. A
   * missing token, a Graph "me" request error, or a null token after that request all count as
   * revoked access, which stops retries.
   */
  Single<String> scheduleFacebookRefreshToken() {
    Callable<String> tokenCallable = new Callable<String>() {
      @Override public String call() {
        if (!FacebookUtils.isValidAccessTokenExist()) {
          Timber.d("Refreshing MDW access token failed, because there is no valid FB access "
                  + "token in the system");
          throw new SocialNetworkRevokedAccessException();
        }
        GraphRequest request = GraphRequest.newMeRequest(FacebookUtils.accessToken(), null);
        request.setParameters(FacebookUtils.parametersToGetEmail());
        GraphResponse response = request.executeAndWait();
        AccessToken token = FacebookUtils.accessToken();
        if (response.getError() != null || token == null) {
          throw new SocialNetworkRevokedAccessException();
        }
        return token.getToken();
      }
    };
    return Single.fromCallable(tokenCallable);
  }

  /**
   * The outer class reads these private fields directly, which Java allows for nested classes.
   */
  static final class RetryPolicy {

    private final int numberOfRetries;
    private final int initialDelay;
    private final TimeUnit timeUnit;

    RetryPolicy(final int numberOfRetries, final int initialDelay, final TimeUnit timeUnit) {
      this.numberOfRetries = numberOfRetries;
      this.initialDelay = initialDelay;
      this.timeUnit = timeUnit;
    }
  }

  /**
   * This exception is private, so callers cannot catch it by type. It is retried under withRetry
   * and logged by the final Timber.e branch.
   */
  private static final class GenericSocialNetworkTokenException extends RuntimeException {
  }

  /**
   * This exception is public so callers can recognise revoked access. It is excluded from retries
   * and ends the session.
   */
  public static final class SocialNetworkRevokedAccessException extends RuntimeException {
  }
}
