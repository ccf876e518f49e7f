/*
 * Exercises UserManager, as the application graph wires it, against BackendServer. It covers
 * registration, activation from the mailed link, sign-in that restores the trip list, and a
 * refused password that opens no session. Its public static helpers (app, userManager,
 * registration, activatedUser, ids) are also used by TripsRepositoryTest. Each test starts its own
 * server and points Environment's server property at it.
 */
package com.gartevik.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.gartevik.GarteVikApp;
import com.gartevik.common.Environment;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.request.ActivateAccountRequest;
import com.gartevik.network.model.request.RegisterAccountRequest;
import com.gartevik.network.model.response.LoginResponse;
import com.gartevik.notifications.PushRegistrationIntentService;
import com.gartevik.standin.server.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UserManager as the application graph wires it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * Used for registration and for sign-in; stored user ids are expected to equal this email.
     */
    public static final String EMAIL = "ada@example.com";
    public static final String PASSWORD = "Secret-123";

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        System.setProperty(Environment.SERVER_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static ApplicationComponent app() {
        return GarteVikApp.get(RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** The graph exposes UserManager only through injection; a service it injects hands it over. */
    public static UserManager userManager() throws ReflectiveOperationException {
        // A service freshly injected from the graph carries the UserManager; reflection then reads
        // its private userManager field, so renaming that field makes this throw
        // NoSuchFieldException.
        PushRegistrationIntentService service = new PushRegistrationIntentService();
        app().inject(service);
        Field field = PushRegistrationIntentService.class.getDeclaredField("userManager");
        field.setAccessible(true);
        return (UserManager) field.get(service);
    }

    public static RegisterAccountRequest registration() {
        RegisterAccountRequest request = new RegisterAccountRequest(EMAIL, PASSWORD);
        request.setFirstName("Ada");
        request.setLastName("Berg");
        return request;
    }

    /** Registers, then activates with the mailed key, which starts the user session. */
    public static UserManager activatedUser(BackendServer server) throws ReflectiveOperationException {
        UserManager users = userManager();
        assertTrue(users.register(registration()).blockingGet().isSuccess());
        // The server keeps the last mail sent to each address; the activation link's USER_ID and
        // ACTIVATION_KEY query parameters feed the activation request.
        Uri link = Uri.parse(server.lastMailTo(EMAIL));
        assertTrue(users.activate(new ActivateAccountRequest(link.getQueryParameter("USER_ID"), PASSWORD,
                link.getQueryParameter("ACTIVATION_KEY"))).blockingGet().isSuccess());
        return users;
    }

    /**
     * Keeps the trips' order, so callers comparing against lists depend on the order the source
     * returns.
     */
    public static List<String> ids(List<Trip> trips) {
        List<String> ids = new ArrayList<>();
        for (Trip trip : trips) {
            ids.add(trip.getTripId());
        }
        return ids;
    }

    @Test
    public void signInBringsTheTripListIntoTheStoreAndClearDropsIt() throws Exception {
        UserManager users = activatedUser(server);
        // Stores a trip for the activated user, so the server has a trip list to send back at
        // sign-in.
        GarteVikApp.get(RuntimeEnvironment.getApplication()).getUserComponent().dataStore()
                .addOrReplaceTripWithContext("QX7K2M", "Berg", null, null).blockingGet();
        DatabaseHelper db = app().userSession().getUserComponent().databaseHelper();
        assertEquals(List.of("QX7K2M"), ids(db.trips(false)));
        // Clearing empties both trips and user info, so anything found after sign-in was written
        // by sign-in.
        db.clear();
        assertTrue(db.trips(false).isEmpty());
        assertNull(db.getUserInfo());

        LoginResponse response = users.signIn(new UserCredentials(EMAIL, PASSWORD)).blockingGet();

        assertTrue(response.isSuccess());
        assertEquals(List.of("QX7K2M"), ids(response.getUser().getTriplist().getTrips()));
        // The helper is read from the session again after sign-in rather than reusing db.
        DatabaseHelper stored = app().userSession().getUserComponent().databaseHelper();
        assertEquals(List.of("QX7K2M"), ids(stored.trips(false)));
        assertEquals(EMAIL, stored.getUserInfo().getUserId());
        // currentUser reports the signed-in account by the same id.
        assertEquals(EMAIL, users.currentUser().getUserId());
    }

    @Test
    public void wrongPasswordIsRefusedAndStartsNoSession() throws Exception {
        // Registered but never activated; the wrong password is all that the refusal needs.
        UserManager users = userManager();
        assertTrue(users.register(registration()).blockingGet().isSuccess());

        LoginResponse response = users.signIn(new UserCredentials(EMAIL, "wrong")).blockingGet();

        assertFalse(response.isSuccess());
        // The server refuses with the single error code "777902".
        assertEquals(List.of("777902"), response.getErrorCodes());
        assertFalse(app().userSession().isActive());
    }
}
