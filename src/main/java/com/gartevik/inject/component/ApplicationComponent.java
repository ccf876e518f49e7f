/*
 * Declares the root Dagger graph, built only from ApplicationModule. Each void inject method fills
 * the @Inject members of one target type: the listed activities, two services and a view holder.
 * The no-argument methods expose bindings to code that holds the component but is not injected
 * itself. The component carries no scope annotation, and ApplicationModule's providers carry none
 * either, so a call such as httpClient() runs its provider again and builds a fresh object each
 * time. It also hands out the UserComponent builder, which is how the user-scoped child graph is
 * created on top of these bindings.
 */
package com.gartevik.inject.component;

import com.gartevik.ScheduledJobsService;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.data.local.AppPreferences;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.deeplink.DeepLinkActivity;
import com.gartevik.network.DistilProtection;
import com.gartevik.notifications.PushRegistrationIntentService;
import com.gartevik.ui.activation.AccountActivationActivity;
import com.gartevik.ui.faq.FaqActivity;
import com.gartevik.ui.forgotpassword.ForgotPasswordActivity;
import com.gartevik.ui.login.LoginActivity;
import com.gartevik.ui.privacypolicy.PrivacyPolicyActivity;
import com.gartevik.ui.profile.changepassword.ChangePasswordActivity;
import com.gartevik.ui.pwdactivation.PasswordActivationActivity;
import com.gartevik.ui.register.RegisterActivity;
import com.gartevik.ui.splash.SplashActivity;
import com.gartevik.ui.termsconditions.TermsConditionsActivity;
import com.gartevik.ui.tripdetails.cards.BaseViewHolder;
import com.gartevik.ui.tutorial.TutorialActivity;
import com.gartevik.ui.welcome.WelcomeActivity;
import com.gartevik.usecases.OneTrustConsentManager;
import com.gartevik.util.DevCenter;

import dagger.Component;
import okhttp3.OkHttpClient;

/**
 * ApplicationModule has only a constructor taking Application, so whatever builds this component
 * must be given a module instance.
 */
@Component(modules = {
        com.gartevik.inject.module.ApplicationModule.class
})
public interface ApplicationComponent {

    	void inject(SplashActivity target);

	    void inject(WelcomeActivity target);

	    void inject(TutorialActivity target);

		void inject(PasswordActivationActivity target);

	    void inject(LoginActivity target);

	    void inject(RegisterActivity target);

	    void inject(ForgotPasswordActivity target);

	    void inject(FaqActivity target);

		void inject(TermsConditionsActivity target);

	    void inject(PrivacyPolicyActivity target);

	    void inject(AccountActivationActivity target);

	    void inject(BaseViewHolder target);

	    void inject(PushRegistrationIntentService target);

		void inject(ScheduledJobsService target);

		void inject(ChangePasswordActivity target);

		void inject(DeepLinkActivity target);

    	Environment environment();

	    AppPreferences appPreferences();

	    UserSession userSession();

	    UserPreferences userPreferences();

	    DevCenter devCenter();

	    OkHttpClient httpClient();

	    AnalyticsService analyticsService();

	    DatabaseHelper database();

	    DistilProtection distilProtection();

    	// Builder for the user-scoped child graph; ApplicationModule also passes it into
    	// UserSession.
    	UserComponent.Builder userComponentBuilder();

	    OneTrustConsentManager oneTrustConsentManager();
}
