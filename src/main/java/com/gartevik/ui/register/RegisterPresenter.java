/*
 * Checks registration input field by field and sends the account request through UserManager. Each
 * validate method returns null or an ErrorMessage built from a client code, and RegisterActivity
 * calls them in form order before calling doRegister. doRegister builds the request, subscribes at
 * once, moves results to the main thread and registers the subscription with the base class. A
 * failed response and a thrown error both end in onRegisterFailed.
 */
package com.gartevik.ui.register;

import androidx.annotation.Nullable;

import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.UserManager;
import com.gartevik.network.model.request.RegisterAccountRequest;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Creates an account. Kept by a loader across configuration changes, so a request in flight
 * reports to the recreated screen.
 */
public class RegisterPresenter extends RetainablePresenter<RegisterMvpView> {

    /**
     * Client code for a repeated password that differs from the password.
     */
    static final String CONFIRM_PASSWORD_ERROR_CODE = "100103";

    private final UserManager userManager;
    private final ErrorFactory errorFactory;

    RegisterPresenter(UserManager userManager, ErrorFactory errorFactory) {
        this.userManager = userManager;
        this.errorFactory = errorFactory;
    }

    void doRegister(String email, String password, String firstName, String lastName) {
        // E-mail and password go in as given, since the activity has already trimmed the e-mail;
        // names are trimmed here, so "  Lee " is sent as "Lee".
        RegisterAccountRequest request = new RegisterAccountRequest(email, password);
        request.setFirstName(firstName.trim());
        request.setLastName(lastName.trim());
        // observeOn moves both callbacks to the main thread before they touch the view.
        addToUnsubscribeOnDestroy(userManager.register(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // A response can arrive without an error and still report failure; its
                            // server error codes are then mapped into one ErrorMessage.
                            if (response.isSuccess()) {
                                Timber.d("Registration successful");
                                // Each branch of the subscription ends in exactly one view
                                // callback.
                                pushToViewOnce(RegisterMvpView::onRegisterSuccessful);
                            } else {
                                Timber.d("Registration failed");
                                ErrorMessage errorMessage = errorFactory.fromServerErrorCodes(response.getErrorCodes());
                                pushToViewOnce(view -> view.onRegisterFailed(errorMessage));
                            }
                        },
                        throwable -> {
                            Timber.e(throwable, "Failed to register");
                            // Thrown errors are logged at error level and mapped with
                            // fromThrowable, while a failed response only gets a debug log.
                            pushToViewOnce(view -> view.onRegisterFailed(errorFactory.fromThrowable(throwable)));
                        }
                )
        );
    }

    /**
     * Returns null when the email is valid. Empty input is reported apart from a bad format.
     */
    @Nullable
    ErrorMessage validateEmail(String email) {
        if (StringUtils.isNullOrEmpty(email)) {
            return errorFactory.fromClientErrorCode("100106");
        } else if (!ValidationUtils.isValidEmail(email)) {
            return errorFactory.fromClientErrorCode("100101");
        }
        return null;
    }

    /**
     * New accounts get the current password rule, not the legacy one.
     */
    @Nullable
    ErrorMessage validatePassword(String password) {
        if (StringUtils.isNullOrEmpty(password)) {
            return errorFactory.fromClientErrorCode("100107");
        } else if (!ValidationUtils.isValidPassword(password)) {
            return errorFactory.fromClientErrorCode("100102");
        }
        return null;
    }

    @Nullable
    ErrorMessage validateConfirmPassword(String password, String confirmPassword) {
        // Only isValidConfirmPassword decides; there is no separate empty check, unlike the other
        // validators.
        if (!ValidationUtils.isValidConfirmPassword(password, confirmPassword)) {
            return errorFactory.fromClientErrorCode(CONFIRM_PASSWORD_ERROR_CODE);
        }
        return null;
    }

    @Nullable
    ErrorMessage validateFirstName(String firstName) {
        // The check returns the client error code itself, or null when the name passes, so the
        // codes for names come from ValidationUtils rather than from this class.
        String errorCode = ValidationUtils.isValidFirstName(firstName, ValidationUtils.NameTarget.ACCOUNT);
        return errorCode != null ? errorFactory.fromClientErrorCode(errorCode) : null;
    }

    @Nullable
    ErrorMessage validateLastName(String lastName) {
        // Same mapping as validateFirstName, applied to the last name.
        String errorCode = ValidationUtils.isValidLastName(lastName, ValidationUtils.NameTarget.ACCOUNT);
        return errorCode != null ? errorFactory.fromClientErrorCode(errorCode) : null;
    }
}
