/*
 * Checks the forgot-password form and sends the reset request. The view calls validateEmail and
 * validatePassword first and calls doForgotPassword only when both return null. The single answer
 * from UserManager is pushed to the view as success or failure. The subscription is handed to
 * addToUnsubscribeOnDestroy.
 */
package com.gartevik.ui.forgotpassword;

import androidx.annotation.Nullable;

import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.UserManager;
import com.gartevik.network.model.request.ForgotPasswordRequest;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Asks for a password reset with the new password; kept by a loader across configuration changes.
 */
public class ForgotPasswordPresenter extends RetainablePresenter<ForgotPasswordMvpView> {

    private final UserManager userManager;
    private final ErrorFactory errorFactory;

    ForgotPasswordPresenter(UserManager userManager, ErrorFactory errorFactory) {
        this.userManager = userManager;
        this.errorFactory = errorFactory;
    }

    void doForgotPassword(String email, String newPassword) {
        // Results are observed on the main thread because each one ends in a view call.
        addToUnsubscribeOnDestroy(userManager.forgotPassword(new ForgotPasswordRequest(email, newPassword))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // A response can arrive without success; its server error codes are
                            // then turned into a message for the view.
                            if (response.isSuccess()) {
                                Timber.d("Password reset requested");
                                pushToViewOnce(ForgotPasswordMvpView::onForgotPasswordSuccessful);
                            } else {
                                Timber.d("Password reset request failed");
                                ErrorMessage errorMessage = errorFactory.fromServerErrorCodes(response.getErrorCodes());
                                pushToViewOnce(view -> view.onForgotPasswordFailed(errorMessage));
                            }
                        },
                        throwable -> {
                            // Transport or parsing failures reach this branch instead, and the
                            // message is built from the throwable.
                            Timber.e(throwable, "Failed to request a password reset");
                            pushToViewOnce(view -> view.onForgotPasswordFailed(errorFactory.fromThrowable(throwable)));
                        }
                )
        );
    }

    /**
     * Returns null when the email is valid. Empty input is reported apart from a bad format.
     */
    @Nullable
    ErrorMessage validateEmail(String email) {
        // Empty input is tested first, so "" gets the empty-field code and "abc" gets the format
        // code.
        if (StringUtils.isNullOrEmpty(email)) {
            return errorFactory.fromClientErrorCode("100106");
        } else if (!ValidationUtils.isValidEmail(email)) {
            return errorFactory.fromClientErrorCode("100101");
        }
        return null;
    }

    /**
     * The new password follows the current rule, as on the password activation screen.
     */
    @Nullable
    ErrorMessage validatePassword(String password) {
        // The order matches the email check: an empty password and one failing isValidPassword get
        // different codes.
        if (StringUtils.isNullOrEmpty(password)) {
            return errorFactory.fromClientErrorCode("100107");
        } else if (!ValidationUtils.isValidPassword(password)) {
            return errorFactory.fromClientErrorCode("100102");
        }
        return null;
    }
}
