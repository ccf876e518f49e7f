/*
 * Drives the sign-in, registration, password, profile, settings and about screens through a Host
 * under Robolectric. Each test gets a fresh BackendServer whose URL is set as a system property
 * first. Helpers turn user actions into view calls; all of them except type let the host settle
 * afterwards, so the next screen or dialog is in place before anything is checked. shows, invalid
 * and assertOn read the outcome. Most tests reach a starting screen through atWelcomeWithAccount,
 * atMainLoggedIn or StartupRoutingTest.launch, then try one wrong input before the right one; some
 * confirm the result by signing in directly with serverAccepts.
 */
package com.gartevik.ui;

import static com.gartevik.data.UserManagerTest.EMAIL;
import static com.gartevik.data.UserManagerTest.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookActivity;
import com.gartevik.R;
import com.gartevik.common.Environment;
import com.gartevik.data.UserManagerTest;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.standin.device.Host;
import com.gartevik.standin.server.BackendServer;
import com.gartevik.ui.about.AboutActivity;
import com.gartevik.ui.activation.AccountActivationActivity;
import com.gartevik.ui.forgotpassword.ForgotPasswordActivity;
import com.gartevik.ui.login.LoginActivity;
import com.gartevik.ui.profile.ProfileActivity;
import com.gartevik.ui.profile.changepassword.ChangePasswordActivity;
import com.gartevik.ui.profile.editprofile.EditProfileActivity;
import com.gartevik.ui.pwdactivation.PasswordActivationActivity;
import com.gartevik.ui.register.RegisterActivity;
import com.gartevik.ui.settings.SettingsActivity;
import com.gartevik.ui.termsconditions.TermsConditionsActivity;
import com.gartevik.ui.view.InputField;
import com.gartevik.ui.welcome.WelcomeActivity;
import com.google.android.gms.auth.api.credentials.CredentialPickerActivity;
import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account screens driven as a user would, through the app's wiring and the stand-in backend:
 * each job once, with one mistake that the screen or the server catches.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The replacement password in the forgot and change flows; afterwards the account's original
     * PASSWORD must no longer sign in.
     */
    private static final String NEW_PASSWORD = "Newpass-456";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private Host host;

    @Before
    public void setUp() {
        server = BackendServer.start();
        System.setProperty(Environment.SERVER_PROPERTY, server.baseUrl());
        host = new Host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The application component as UserManagerTest.app returns it; tests read and set its session
     * and preferences directly.
     */
    private ApplicationComponent component() {
        return UserManagerTest.app();
    }

    /**
     * Clicks the view in the current activity, then lets the host settle, so any screen the click
     * starts is current before the next step.
     */
    private void tap(int id) {
        host.current().findViewById(id).performClick();
        host.settle();
    }

    /**
     * Sets text only, with no click or settle; the form is read when the next tap submits it.
     */
    private void type(int id, String text) {
        ((TextView) host.current().findViewById(id)).setText(text);
    }

    /** Touches the view showing this text (the sign-in screens name no view ids): it or its clickable parent. */
    private void tapText(String text) {
        // Depth-first search from the decor view; the first TextView whose text matches exactly is
        // taken.
        View view = withText(host.current().getWindow().getDecorView(), text);
        // Climbs to the nearest clickable ancestor, for a label whose surrounding row takes the
        // touch.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    /**
     * Returns the view on an exact text match, otherwise the first match among its children in
     * order, otherwise null; for a view that is not a ViewGroup the loop does not run.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void menu(int id) {
        // Robolectric's activity shadow dispatches the options item as if it had been chosen from
        // the menu.
        shadowOf(host.current()).clickMenuItem(id);
        host.settle();
    }

    private void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        host.settle();
    }

    private boolean shows(int resId, Object... args) {
        // Formats the string resource with args, such as register_message_activationSent with the
        // e-mail, and asks StartupRoutingTest.shows whether the host displays that text.
        return StartupRoutingTest.shows(host, app.getString(resId, args));
    }

    private void assertOn(Class<? extends Activity> screen) {
        // An exact class match, so a subclass of the expected activity fails.
        assertEquals(screen, host.current().getClass());
    }

    /** In its error state, which its background shows (the state list's first item). */
    private boolean invalid(int id) {
        InputField field = host.current().findViewById(id);
        // Both conditions must hold: the field reports itself invalid, and its background is
        // currently showing the identical drawable at state list index 0; a background that is not
        // a StateListDrawable makes the cast throw.
        return !field.isValid() && field.getBackground().getCurrent()
                == ((StateListDrawable) field.getBackground()).getStateDrawable(0);
    }

    private boolean serverAccepts(String password) throws Exception {
        // Signs in outside the UI through UserManagerTest's manager and blocks for the result, so
        // it reports what the server accepts for EMAIL.
        return UserManagerTest.userManager().signIn(new UserCredentials(EMAIL, password)).blockingGet().isSuccess();
    }

    /** The welcome screen of a later start, with an account (and a Paris trip) on the server but no session. */
    private void atWelcomeWithAccount() throws Exception {
        // The server account comes first, then the stored trip; stopping the session with 0 and
        // marking the tutorial shown make launch land on welcome rather than main.
        UserManagerTest.activatedUser(server);
        com.gartevik.GarteVikApp.get(app).getUserComponent().dataStore()
                .addOrReplaceTripWithContext("QX7K2M", "Berg", null, null).blockingGet();
        component().userSession().stop(0);
        component().appPreferences().setTutorialShown();
        StartupRoutingTest.launch(host);
        assertOn(WelcomeActivity.class);
    }

    private void acceptTerms() {
        assertOn(TermsConditionsActivity.class);
        // Robolectric's WebView loads nothing, so onPageFinished is invoked by hand with the last
        // loaded URL before the accept menu item is chosen.
        WebView terms = host.current().findViewById(R.id.web_integration_webview);
        shadowOf(terms).getWebViewClient().onPageFinished(terms, shadowOf(terms).getLastLoadedUrl());
        menu(R.id.terms_conditions_accept);
    }

    private void atMainLoggedIn() throws Exception {
        // No session is stopped here, so launch goes straight to the main screen.
        UserManagerTest.activatedUser(server);
        StartupRoutingTest.launch(host);
        assertOn(MainActivity.class);
    }

    @Test
    public void emailLoginChecksTheFormAndTheServerThenOpensTheTripList() throws Exception {
        atWelcomeWithAccount();
        tap(R.id.button_login);
        assertOn(LoginActivity.class);

        // Each submission corrects the previous mistake: an empty form, a malformed e-mail and a
        // too-short password are caught on the screen, and a wrong password only by the server.
        type(R.id.login_email, "");
        type(R.id.login_password, "");
        tap(R.id.login_button);
        assertTrue(shows(R.string.error_client_100106) && invalid(R.id.login_email));

        type(R.id.login_email, "ada.example.com");
        tap(R.id.login_button);
        assertTrue(shows(R.string.error_client_100101));

        type(R.id.login_email, EMAIL);
        type(R.id.login_password, "abc1");
        tap(R.id.login_button);
        assertTrue(shows(R.string.error_client_100118) && invalid(R.id.login_password));

        // This password passes the form checks, so the refusal comes from the server as the
        // generic server error, and the screen stays.
        type(R.id.login_password, "Wrong-999");
        tap(R.id.login_button);
        assertTrue(shows(R.string.error_server_generic));
        assertOn(LoginActivity.class);

        type(R.id.login_password, PASSWORD);
        tap(R.id.login_button);
        assertOn(MainActivity.class);
        // The trip stored in atWelcomeWithAccount must appear in the list after sign-in.
        assertTrue(StartupRoutingTest.shows(host, "Weekend in Paris"));
    }

    @Test
    public void loginWithSeveralSavedPasswordsAsksWhichOneAndSubmitsIt() throws Exception {
        atWelcomeWithAccount();
        // The phone's saved passwords, as a browser keeps them.
        for (String[] saved : new String[][] {{EMAIL, PASSWORD}, {"ola@example.net", "Fjord2024"}}) {
            // Two saved accounts, so the picker asks which one to use instead of filling one in.
            AccountManager.get(app).addAccountExplicitly(
                    new Account(saved[0], "com.google.android.gms.auth.api.credentials.password"), saved[1], null);
        }
        tap(R.id.button_login);
        assertOn(CredentialPickerActivity.class);
        tapText("None of the above");
        // The form stays empty, and autofill won't offer the dismissed accounts again.
        assertOn(LoginActivity.class);
        assertEquals("", ((TextView) host.current().findViewById(R.id.login_email)).getText().toString());
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_NO, host.current().findViewById(R.id.login_email).getImportantForAutofill());
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_NO, host.current().findViewById(R.id.login_password).getImportantForAutofill());

        // Back to welcome and into login again, so the picker opens once more; choosing the row
        // with EMAIL signs in with its saved password.
        host.back();
        tap(R.id.button_login);
        tapText(EMAIL);
        assertOn(MainActivity.class);
        assertEquals(EMAIL, component().userSession().currentUserId());
    }

    @Test
    public void registrationNeedsTheTermsAndIsActivatedByTheMailedLink() throws Exception {
        // Tutorial marked shown and no session, so launch lands on welcome, where text_register
        // opens registration.
        component().appPreferences().setTutorialShown();
        StartupRoutingTest.launch(host);
        tap(R.id.text_register);
        assertOn(RegisterActivity.class);
        type(R.id.register_first_name, "Ada");
        type(R.id.register_last_name, "Berg");
        type(R.id.register_email, EMAIL);
        // Matching but too short, so only the password field is flagged; the confirm mismatch
        // shows up on the next submission.
        type(R.id.register_password, "short1");
        type(R.id.register_confirm_password, "short1");
        tap(R.id.register_button);
        assertTrue(shows(R.string.error_client_100102) && invalid(R.id.register_password));
        assertOn(RegisterActivity.class);

        type(R.id.register_password, PASSWORD);
        tap(R.id.register_button);
        assertTrue(shows(R.string.error_client_100103) && invalid(R.id.register_confirm_password));

        type(R.id.register_confirm_password, PASSWORD);
        // A valid form opens the terms first; once they are accepted, registration continues and
        // the activation-sent dialog appears.
        tap(R.id.register_button);
        acceptTerms();
        assertOn(RegisterActivity.class);
        assertTrue(shows(R.string.register_message_activationSent, EMAIL));
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertOn(WelcomeActivity.class);
        // The account is not activated yet, so the server refuses sign-in.
        assertFalse(serverAccepts(PASSWORD));

        String link = server.lastMailTo(EMAIL);
        // The link last mailed to EMAIL, aimed explicitly at AccountActivationActivity; activation
        // signs the user in and opens main.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, AccountActivationActivity.class));
        assertOn(MainActivity.class);
        assertEquals(EMAIL, component().userSession().currentUserId());
    }

    @Test
    public void googleSignInWithThePhonesAccountOpensTheTripList() {
        component().appPreferences().setTutorialShown();
        StartupRoutingTest.launch(host);
        tap(R.id.button_google_login);
        acceptTerms();
        // Not signed in to the app before: silent sign-in needs a choice, so the phone's account choice opens.
        assertOn(SignInHubActivity.class);
        // The account row in the sign-in chooser, found by its text.
        tapText("elin.dahl@gmail.com");
        assertOn(MainActivity.class);
        assertEquals("elin.dahl@gmail.com", component().userSession().currentUserId());
        assertEquals(UserSession.LoginChannel.Google, component().userSession().getLoginChannel());
    }

    @Test
    public void facebookLoginAsThePhonesUserOpensTheTripList() {
        component().appPreferences().setTutorialShown();
        StartupRoutingTest.launch(host);
        tap(R.id.button_facebook_login);
        acceptTerms();
        assertOn(FacebookActivity.class);
        // Confirms in the login dialog through its button label.
        tapText("Continue as Jonas Ek");
        // The e-mail comes from the app's Graph "me" request.
        assertOn(MainActivity.class);
        assertEquals("jonas.ek@example.com", component().userSession().currentUserId());
        assertEquals(UserSession.LoginChannel.Facebook, component().userSession().getLoginChannel());
    }

    @Test
    public void forgottenPasswordIsReplacedThroughTheMailedLink() throws Exception {
        atWelcomeWithAccount();
        tap(R.id.button_login);
        tap(R.id.login_label_forgot_password);
        assertOn(ForgotPasswordActivity.class);

        // A malformed e-mail with a valid new password: only the e-mail field is flagged.
        type(R.id.forgot_password_email, "ada.example.com");
        type(R.id.forgot_password_new_password, NEW_PASSWORD);
        tap(R.id.forgot_password_button);
        assertTrue(shows(R.string.error_client_100101) && invalid(R.id.forgot_password_email));

        type(R.id.forgot_password_email, EMAIL);
        tap(R.id.forgot_password_button);
        // The confirmation names the address; after OK the flow goes back to login.
        assertTrue(shows(R.string.forgotPassword_message_emailSent, EMAIL));
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertOn(LoginActivity.class);

        String link = server.lastMailTo(EMAIL);
        // Opening the mailed link applies the new password and signs in, after which the server
        // takes NEW_PASSWORD and refuses PASSWORD.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, PasswordActivationActivity.class));
        assertOn(MainActivity.class);
        assertTrue(serverAccepts(NEW_PASSWORD));
        assertFalse(serverAccepts(PASSWORD));
    }

    @Test
    public void editProfileRenamesTheUserAndDeletesTheAccount() throws Exception {
        atMainLoggedIn();
        menu(R.id.main_menu_profile);
        assertOn(ProfileActivity.class);
        tap(R.id.settings_personal_info);
        assertOn(EditProfileActivity.class);
        // The form starts out filled with the signed-in user's first name.
        assertEquals("Ada", ((TextView) host.current().findViewById(R.id.edit_profile_first_name)).getText().toString());

        // An empty first name must be caught on the screen.
        type(R.id.edit_profile_first_name, "");
        tap(R.id.edit_profile_button_save);
        assertTrue(shows(R.string.error_client_100109) && invalid(R.id.edit_profile_first_name));

        type(R.id.edit_profile_first_name, "Astrid");
        type(R.id.edit_profile_last_name, "Lund");
        tap(R.id.edit_profile_button_save);
        assertTrue(shows(R.string.profile_message_profileUpdated));
        // The saved last name is read back from the session, so the update reached the stored user
        // info.
        assertEquals("Lund", component().userSession().getCurrentUserInfo().getLastName());

        // Confirming deletion ends the session and removes the server account, so the old password
        // no longer signs in.
        tap(R.id.edit_profile_button_delete_account);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertOn(WelcomeActivity.class);
        assertTrue(shows(R.string.profile_deleteaccount_success_message));
        assertFalse(component().userSession().isActive());
        assertFalse(serverAccepts(PASSWORD));
    }

    @Test
    public void changePasswordIsRefusedWithAWrongCurrentPassword() throws Exception {
        atMainLoggedIn();
        menu(R.id.main_menu_profile);
        tap(R.id.settings_change_password);
        assertOn(ChangePasswordActivity.class);

        // A wrong current password with a matching new pair: the server refuses, and the old
        // password still works.
        type(R.id.change_password_current, "Wrong-999");
        type(R.id.change_password_new, NEW_PASSWORD);
        type(R.id.change_password_confirm, NEW_PASSWORD);
        tap(R.id.change_password_button);
        assertTrue(shows(R.string.error_server_generic));
        assertTrue(serverAccepts(PASSWORD));

        // Only the current password changes; the new fields keep their text from the first
        // attempt.
        type(R.id.change_password_current, PASSWORD);
        tap(R.id.change_password_button);
        assertTrue(shows(R.string.changePassword_message_passwordChanged));
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertOn(ProfileActivity.class);
        assertTrue(serverAccepts(NEW_PASSWORD));
    }

    @Test
    public void settingsKeepTheChosenTemperatureUnit() throws Exception {
        atMainLoggedIn();
        menu(R.id.main_menu_settings);
        assertOn(SettingsActivity.class);
        // The value shown before any change, used to check that cancelling keeps it.
        String before = ((TextView) host.current().findViewById(R.id.settings_temperatureUnits_currentValue)).getText().toString();

        tap(R.id.settings_temperatureUnits_wrapper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().setItemChecked(0, true);
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(StartupRoutingTest.shows(host, before));

        tap(R.id.settings_temperatureUnits_wrapper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().setItemChecked(0, true);
        // Confirmed this time: item 0 is stored as C and, once settings is reopened, shown as
        // Celsius.
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("C", component().userPreferences().getTemperatureUnit());
        host.back();
        menu(R.id.main_menu_settings);
        assertTrue(shows(R.string.settings_temperature_celsius));
    }

    @Test
    public void aboutOpensTheTermsPrivacyAndFaqPagesOfTheServer() throws Exception {
        atMainLoggedIn();
        menu(R.id.main_menu_about);
        assertOn(AboutActivity.class);
        // Every expected page hangs off the server's base URL, so each link must build its address
        // from the configured server.
        String web = server.baseUrl() + "/cmtweb/";
        int[] links = {R.id.settings_terms_conditions, R.id.settings_privacy_policy, R.id.settings_faq};
        String[] pages = {web + "cmt/html/CMT/termsandcondition_en.html", web + "cmt/html/CMT/privacypolicy_en.html",
                web + "#/web-integration/faq-ext/"};
        // links and pages are paired by index; after each page, back must return to the about
        // screen before the next tap.
        for (int i = 0; i < links.length; i++) {
            tap(links[i]);
            WebView page = host.current().findViewById(R.id.web_integration_webview);
            assertEquals(pages[i], shadowOf(page).getLastLoadedUrl());
            host.back();
            assertOn(AboutActivity.class);
        }
    }
}
