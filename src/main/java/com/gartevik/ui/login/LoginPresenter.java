/*
 * Holds the login logic behind LoginMvpView. On attach it prefills the form from the UserManager's
 * current user. If there is no current user and isFirstAttach() holds, it asks the Google
 * credentials API for a saved password credential, then either auto-submits that credential or
 * hands a resolvable error to the view. doLogin runs UserManager.signIn, observes the result on
 * the main thread and turns it into view callbacks. The validate methods return null for valid
 * input, or else an ErrorMessage built by ErrorFactory.
 */
package com.gartevik.ui.login;

import android.content.Context;

import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.UserManager;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ValidationUtils;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import timber.log.Timber;

public class LoginPresenter extends RetainablePresenter<LoginMvpView> {

    private final UserManager userManager;
    private final ErrorFactory errorFactory;

    LoginPresenter(UserManager userManager, ErrorFactory errorFactory) {
        this.userManager = userManager;
        this.errorFactory = errorFactory;
    }

    void attachView(LoginMvpView view, Context context) {
        super.attachView(view);
        UserCredentials userCredentials = userManager.currentUser();
        // A stored user is only prefilled, never auto-submitted, and the credentials request is
        // skipped.
        if (userCredentials != null) {
            view.setCurrentUser(userCredentials.getUserId(), userCredentials.getPassword(), false);
        } else if (canDoWebToApp()) {
            CredentialsClient credentialsClient = Credentials.getClient(context);
            CredentialRequest.Builder builder = new CredentialRequest.Builder();
            // Only password-based credentials are requested.
            builder.setPasswordLoginSupported(true);
            CredentialRequest request = builder.build();

            credentialsClient.request(request).addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult().getCredential() != null) {
                    Credential credential = task.getResult().getCredential();

                    // A null account type marks a password credential; accounts from identity
                    // providers carry a type and are ignored.
                    if (credential.getAccountType() == null) {
                        view.setCurrentUser(credential.getId(), credential.getPassword(), true);
                    }
                } else {
                    Exception e = task.getException();
                    // ResolvableApiException is a subclass of ApiException, so it has to be tested
                    // first; it means the user must choose an account. Other ApiExceptions are
                    // logged, and any other exception is ignored.
                    if (e instanceof ResolvableApiException) {
                        view.onResolveMultipleStoredCredentials((ResolvableApiException) e);
                    } else if (e instanceof ApiException) {
                        Timber.e(e, "Unsuccessful credential request");
                    }
                }
            });
        }

    }

    private boolean canDoWebToApp() {
        return isFirstAttach();
    }

    void doLogin(String email, String password) {
        // The subscription is registered with addToUnsubscribeOnDestroy, and results are observed
        // on the main thread, where the view callbacks run.
        addToUnsubscribeOnDestroy(userManager.signIn(new UserCredentials(email, password))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // A response that arrives but is not successful carries server error
                            // codes, which ErrorFactory turns into a single message.
                            if (response.isSuccess()) {
                                Timber.d("Sign-in successful");
                                pushToViewOnce(LoginMvpView::onLoginSuccessful);
                            } else {
                                Timber.d("Sign-in failed");
                                ErrorMessage errorMessage = getLoginErrorMessage(response.getErrorCodes());
                                pushToViewOnce(loginMvpView -> loginMvpView.onLoginFailed(errorMessage));
                            }
                        },
                        throwable -> {
                            Timber.e(throwable, "Failed to login with email");
                            // In the error path, progress is switched off explicitly before the
                            // failure built from the throwable is reported.
                            pushToViewOnce(loginMvpView -> {
                                loginMvpView.showLoading(false);
                                loginMvpView.onLoginFailed(errorFactory.fromThrowable(throwable));
                            });
                        }
                )
        );
    }

    private ErrorMessage getLoginErrorMessage(List<String> errorCodes) {
        return errorFactory.fromServerErrorCodes(errorCodes);
    }

    public ErrorMessage validateEmail(String email) {
        ErrorMessage errorMessage = null;

        // Null or empty input gets its own code before the format check, so an empty field never
        // gets the format error.
        if (StringUtils.isNullOrEmpty(email)) {
            errorMessage = errorFactory.fromClientErrorCode("100106");
        } else if (!ValidationUtils.isValidEmail(email)) {
            errorMessage = errorFactory.fromClientErrorCode("100101");
        }

        return errorMessage;
    }

    public ErrorMessage validatePassword(String password) {
        ErrorMessage errorMessage = null;

        // Null or empty input is checked first, so the isValidLegacyPassword rule applies only to
        // non-empty passwords.
        if (StringUtils.isNullOrEmpty(password)) {
            errorMessage = errorFactory.fromClientErrorCode("100107");
        } else if (!ValidationUtils.isValidLegacyPassword(password)) {
            errorMessage = errorFactory.fromClientErrorCode("100118");
        }

        return errorMessage;
    }

}
