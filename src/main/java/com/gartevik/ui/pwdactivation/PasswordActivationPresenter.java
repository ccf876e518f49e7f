/*
 * Validates the activation form and sends the new-password request through UserManager, pushing
 * each outcome to the view. attachView acts on the link values only in the DEFAULT state: it
 * checks the site code against the environment and, when stored credentials match the link's user
 * id and every input is present, prefills the form and activates without a tap. A successful
 * response moves to SUCCESS, which replays success on later attaches; a thrown error moves to
 * ERROR, after which attaching does nothing. The activity keeps this presenter in a loader, so the
 * state persists across recreation.
 */
package com.gartevik.ui.pwdactivation;

import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.UserManager;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.network.model.request.ActivateNewPasswordRequest;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PasswordActivationPresenter extends RetainablePresenter<PasswordActivationMvpView> {

    private final UserManager userManager;
    private final ErrorFactory errorFactory;
    private final Environment environment;
    private ViewState viewState = ViewState.DEFAULT;

    PasswordActivationPresenter(UserManager userManager,
                                ErrorFactory errorFactory,
                                Environment environment) {
        this.userManager = userManager;
        this.errorFactory = errorFactory;
        this.environment = environment;
    }

    public void attachView(PasswordActivationMvpView view, String userId, String activationKey, String siteCode) {
        super.attachView(view);

        switch (viewState) {
            case DEFAULT:

                // The site check does not stop auto-activation below; both results can be pushed
                // on the same attach.
                checkSiteCode(siteCode);

                UserCredentials userCredentials = userManager.currentUser();
                // Example: link user id "ID1" and stored id "id1" match ignoring case, but a
                // stored empty password fails hasMandatoryInputs, so nothing is prefilled or sent.
                if (userCredentials != null && userId != null && userId.equalsIgnoreCase(userCredentials.getUserId())
                        && hasMandatoryInputs(userId, userCredentials.getPassword(), activationKey)) {
                    pushToViewOnce(passwordActivateMvpView -> passwordActivateMvpView.setCurrentUser(userCredentials));
                    doActivateNewPassword(userId, userCredentials.getPassword(), activationKey);
                }
                break;
            case SUCCESS:
                switchToSuccessViewState();
                break;
            default:
                break;
        }
    }

    boolean hasMandatoryInputs(String userId, String password, String activationKey) {
        return StringUtils.isNotNullOrEmpty(userId) && StringUtils.isNotNullOrEmpty(password)
                && StringUtils.isNotNullOrEmpty(activationKey);
    }

    private void checkSiteCode(String siteCode) {
        // Fails on a null or empty code, or on any code that differs from environment.site() other
        // than by letter case.
        if (StringUtils.isNullOrEmpty(siteCode) || !environment.site().equalsIgnoreCase(siteCode)) {
            pushToViewOnce(passwordActivateMvpView -> {
                ErrorMessage errorMessage = errorFactory.fromClientErrorCode("100113");
                passwordActivateMvpView.onCheckSiteCodeValidationFailed(errorMessage);
            });
        }
    }

    void doActivateNewPassword(String userId, String password, String activationKey) {
        // The subscription is registered for disposal when the presenter is destroyed. A
        // non-success response reports the server's error codes but leaves viewState at DEFAULT,
        // so the next attach repeats the site check and auto-activation.
        addToUnsubscribeOnDestroy(
                userManager.activateNewPassword(new ActivateNewPasswordRequest(userId, password, activationKey))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(activateNewPasswordResponse -> {
                            if (activateNewPasswordResponse.isSuccess()) {
                                Timber.d("Activate new password successful");
                                switchToSuccessViewState();
                            } else {
                                Timber.d("Activate new password failed");

                                ErrorMessage errorMessage = errorFactory.fromServerErrorCodes(activateNewPasswordResponse.getErrorCodes());
                                pushToViewOnce(passwordActivateMvpView -> passwordActivateMvpView.onPasswordActivationFailed(errorMessage));
                            }
                        }, throwable -> {
                            Timber.e(throwable, "Failed to activate new password");
                            // After ERROR, attachView matches only the default branch, so later
                            // attaches neither retry nor recheck the site.
                            viewState = ViewState.ERROR;
                            pushToViewOnce(passwordActivateMvpView ->
                                    passwordActivateMvpView.onPasswordActivationFailed(errorFactory.fromThrowable(throwable)));
                        })
        );
        // Pushed after the subscription is set up, on the calling thread; responses arrive on the
        // main thread through observeOn.
        pushToViewOnce(passwordActivateMvpView -> passwordActivateMvpView.showLoading(true));
    }

    /**
     * Returns null when the email passes. The emptiness check comes first, so an empty string gets
     * the empty-field error rather than the format error; validatePassword follows the same order.
     */
    public ErrorMessage validateEmail(String email) {
        if (StringUtils.isNullOrEmpty(email)) {
            return errorFactory.fromClientErrorCode("100106");
        } else if (!ValidationUtils.isValidEmail(email)) {
            return errorFactory.fromClientErrorCode("100101");
        }
        return null;
    }

    public ErrorMessage validatePassword(String password) {
        if (StringUtils.isNullOrEmpty(password)) {
            return errorFactory.fromClientErrorCode("100107");
        } else if (!ValidationUtils.isValidPassword(password)) {
            return errorFactory.fromClientErrorCode("100102");
        }
        return null;
    }

    /**
     * Used both for a fresh successful response and for an attach in SUCCESS, so each later attach
     * delivers onPasswordActivationSuccessful again.
     */
    private void switchToSuccessViewState() {
        viewState = ViewState.SUCCESS;
        pushToViewOnce(PasswordActivationMvpView::onPasswordActivationSuccessful);
    }

    private enum ViewState {
        DEFAULT,
        SUCCESS,
        ERROR
    }

}
