/*
 * Runs account activation for its view and keeps the outcome across reattachments. In the DEFAULT
 * state, each attach checks the link's site code and pre-fills stored credentials. When the stored
 * user matches the link and all inputs are present, it also starts activation on its own. After
 * success, every reattach just repeats the success callback. Results reach the view through
 * pushToViewOnce, and the request subscription is tied to the presenter's destroy.
 */
package com.gartevik.ui.activation;

import androidx.annotation.Nullable;

import com.gartevik.common.Environment;
import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.UserManager;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.network.model.request.ActivateAccountRequest;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AccountActivationPresenter extends RetainablePresenter<AccountActivationMvpView> {

    private final UserManager userManager;
    private final ErrorFactory errorFactory;
    private final Environment environment;
    /**
     * DEFAULT until an activation succeeds (SUCCESS) or the request throws (ERROR); in ERROR an
     * attach adds nothing beyond super.attachView.
     */
    private ViewState viewState = ViewState.DEFAULT;

    AccountActivationPresenter(UserManager userManager, ErrorFactory errorFactory, Environment environment) {
        this.userManager = userManager;
        this.errorFactory = errorFactory;
        this.environment = environment;
    }

    public void attachView(AccountActivationMvpView view, String userId, String activationKey, String siteCode) {
        super.attachView(view);

        switch (viewState) {
            case SUCCESS: {
                switchToSuccessViewState();
                break;
            }
            case DEFAULT: {
                checkSiteCode(siteCode);
                UserCredentials currentUser = userManager.currentUser();
                AccountActivationMvpView attachedView = view();
                // The stored user goes straight to the attached view, not through pushToViewOnce,
                // and only when both the user and the view exist.
                if (currentUser != null && attachedView != null) {
                    attachedView.setCurrentUser(currentUser);
                }
                // Automatic activation needs a stored user whose id matches the link's user id,
                // ignoring case, plus a non-empty password and activation key.
                if (currentUser != null && userId != null && userId.equalsIgnoreCase(currentUser.getUserId())
                        && hasMandatoryInputs(userId, currentUser.getPassword(), activationKey) && attachedView != null) {
                    doActivation(userId, currentUser.getPassword(), activationKey);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    void checkSiteCode(@Nullable String siteCode) {
        // Fails when the site code is null, empty or different from the environment's site,
        // ignoring case.
        if (StringUtils.isNullOrEmpty(siteCode) || !environment.site().equalsIgnoreCase(siteCode)) {
            pushToViewOnce(view -> view.onCheckSiteCodeValidationFailed(errorFactory.fromClientErrorCode("100113")));
        }
    }

    void doActivation(String userId, String password, String activationKey) {
        // The result is handled on the main thread, and the subscription is registered so it is
        // disposed when the presenter is destroyed.
        addToUnsubscribeOnDestroy(userManager.activate(new ActivateAccountRequest(userId, password, activationKey))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        Timber.d("Account Activation successful");
                        switchToSuccessViewState();
                    } else {
                        Timber.d("Account Activation failed");
                        ErrorMessage errorMessage = errorFactory.fromServerErrorCodes(response.getErrorCodes());
                        pushToViewOnce(v -> v.onActivationFailed(errorMessage));
                    }
                }, throwable -> {
                    Timber.e(throwable, "Account activation failed");
                    viewState = ViewState.ERROR;
                    pushToViewOnce(view -> view.onActivationFailed(errorFactory.fromThrowable(throwable)));
                })
        );
        // Requested after subscribing; on the button path, the activity has already shown loading
        // itself.
        pushToViewOnce(v -> v.showLoading(true));
    }

    private void switchToSuccessViewState() {
        viewState = ViewState.SUCCESS;
        pushToViewOnce(AccountActivationMvpView::onActivationSuccessful);
    }

    boolean hasMandatoryInputs(String userId, String password, String activationKey) {
        return StringUtils.isNotNullOrEmpty(userId) && StringUtils.isNotNullOrEmpty(password) && StringUtils.isNotNullOrEmpty(activationKey);
    }

    @Nullable
    ErrorMessage validateEmail(String email) {
        // Returns null when the e-mail is acceptable; emptiness is checked before format, so an
        // empty value gets its own error code.
        if (StringUtils.isNullOrEmpty(email)) {
            return errorFactory.fromClientErrorCode("100106");
        } else if (!ValidationUtils.isValidEmail(email)) {
            return errorFactory.fromClientErrorCode("100101");
        }
        return null;
    }

    @Nullable
    ErrorMessage validatePassword(String password) {
        if (StringUtils.isNullOrEmpty(password)) {
            return errorFactory.fromClientErrorCode("100107");
        } else if (!ValidationUtils.isValidPassword(password)) {
            return errorFactory.fromClientErrorCode("100102");
        }
        return null;
    }

    private enum ViewState {
        DEFAULT, SUCCESS, ERROR
    }
}
