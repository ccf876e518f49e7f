/*
 * Operations a welcome screen exposes to its presenter: toggle Google or Facebook loading, open
 * each provider's sign-in UI, and report success or failure.
 */
package com.gartevik.ui.welcome;

import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.MvpView;

public interface WelcomeMvpView extends MvpView {

    void showGoogleLoading(boolean show);

    void onGoogleSilentSignIn();

    void showFacebookLoading(boolean show);

    void onGoogleSignInSuccessful();

    void onSocialSignInFailed(ErrorMessage error);

    void performGoogleSignInWithDialog();

    void onFacebookSignInSuccessful();

    void performFacebookLoginWithUI();
}
