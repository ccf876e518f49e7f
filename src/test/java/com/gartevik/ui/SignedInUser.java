/*
 * Sets up a signed-in session for screen tests by running register, activate and sign-in against a
 * BackendServer, blocking on each reply and asserting it succeeded. Activation needs the user id
 * and key from the server's last mail to that address, so the three steps must run in this order.
 */
package com.gartevik.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.gartevik.GarteVikApp;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.UserManager;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.network.AccountService;
import com.gartevik.network.model.request.ActivateAccountRequest;
import com.gartevik.network.model.request.RegisterAccountRequest;
import com.gartevik.standin.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

/** Registers, activates (with the mailed key) and logs in a user through the app's UserManager, as the module wires it. */
public final class SignedInUser {

    private SignedInUser() {
    }

    public static void logIn(BackendServer server, String email, String firstName, String lastName) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationComponent c = GarteVikApp.get(app).getAppComponent();
        // The service and the manager are given the same userSession, analytics and environment
        // from the running application's component.
        AccountService accounts = AccountService.Factory.makeAccountService(c.httpClient(), c.userSession(),
                c.analyticsService(), c.environment());
        UserManager users = new UserManager(app, accounts, c.userSession(), c.analyticsService(),
                new AnalyticsUserProfile(c.analyticsService()));
        // One fixed password is used for registering, activating and signing in, so the three
        // requests agree.
        String password = "Secret-123";
        RegisterAccountRequest register = new RegisterAccountRequest(email, password);
        register.setFirstName(firstName);
        register.setLastName(lastName);
        assertTrue(users.register(register).blockingGet().isSuccess());
        // The link comes from the server's last mail to this address, which exists only after
        // register succeeds; its USER_ID and ACTIVATION_KEY query parameters feed the activation
        // request.
        Uri link = Uri.parse(server.lastMailTo(email));
        assertTrue(users.activate(new ActivateAccountRequest(link.getQueryParameter("USER_ID"), password,
                link.getQueryParameter("ACTIVATION_KEY"))).blockingGet().isSuccess());
        assertTrue(users.signIn(new UserCredentials(email, password)).blockingGet().isSuccess());
    }
}
