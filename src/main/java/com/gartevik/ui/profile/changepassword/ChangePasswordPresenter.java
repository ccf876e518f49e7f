package com.gartevik.ui.profile.changepassword;

import androidx.annotation.Nullable;

import com.gartevik.common.ErrorFactory;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.UserManager;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.StringUtils;
import com.gartevik.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Changes the password of the e-mail account; kept by a loader across configuration changes.
 */
public class ChangePasswordPresenter extends RetainablePresenter<ChangePasswordMvpView> {

    /**
     * Client code for a repeated password that differs from the new password.
     */
    static final String CONFIRM_PASSWORD_ERROR_CODE = "100103";

    private final UserManager userManager;
    private final ErrorFactory errorFactory;

    ChangePasswordPresenter(UserManager userManager, ErrorFactory errorFactory) {
        this.userManager = userManager;
        this.errorFactory = errorFactory;
    }

    /**
     * On success the stored password is replaced and the access token refreshed with it
     * (UserManager.changePassword).
     */
    void doChangePassword(String currentPassword, String newPassword) {
        // The subscription is bound to the presenter, not the activity, so a rotation does not
        // cancel a change already sent.
        addToUnsubscribeOnDestroy(userManager.changePassword(currentPassword, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> pushToViewOnce(ChangePasswordMvpView::onPasswordChanged),
                        throwable -> {
                            // The failure is logged here because the view only gets the mapped
                            // message.
                            Timber.e(throwable, "Failed to change password");
                            pushToViewOnce(view -> view.onChangePasswordFailed(errorFactory.fromThrowable(throwable)));
                        }
                )
        );
    }

    /**
     * The current password is only checked for presence: it may predate the current rule.
     */
    @Nullable
    ErrorMessage validateCurrentPassword(String password) {
        if (StringUtils.isNullOrEmpty(password)) {
            // This is the same client code as an empty new password.
            return errorFactory.fromClientErrorCode("100107");
        }
        return null;
    }

    @Nullable
    ErrorMessage validateNewPassword(String password) {
        // Emptiness is checked first, so an empty field reports the missing-value code rather than
        // the rule failure.
        if (StringUtils.isNullOrEmpty(password)) {
            return errorFactory.fromClientErrorCode("100107");
        } else if (!ValidationUtils.isValidPassword(password)) {
            return errorFactory.fromClientErrorCode("100102");
        }
        return null;
    }

    @Nullable
    ErrorMessage validateConfirmPassword(String password, String confirmPassword) {
        // The result depends only on ValidationUtils.isValidConfirmPassword; this method has no
        // emptiness check of its own.
        if (!ValidationUtils.isValidConfirmPassword(password, confirmPassword)) {
            return errorFactory.fromClientErrorCode(CONFIRM_PASSWORD_ERROR_CODE);
        }
        return null;
    }
}
