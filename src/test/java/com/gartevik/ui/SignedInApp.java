package com.gartevik.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.UserManager;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.network.AccountService;
import com.gartevik.network.model.request.ActivateAccountRequest;
import com.gartevik.network.model.request.RegisterAccountRequest;
import com.gartevik.standin.device.Host;
import com.gartevik.standin.server.BackendServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The app on the stand-in server with a user registered, activated with the mailed key and logged in through the
 * app's UserManager (wired as ApplicationModule does), showing the trip list in MainActivity.
 */
public final class SignedInApp {

    public final BackendServer server = BackendServer.start();
    public final Host host;

    public SignedInApp(String email, String firstName, String lastName) {
        System.setProperty("gartevik.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        ApplicationComponent c = GarteVikApp.get(app).getAppComponent();
        AccountService accounts = AccountService.Factory.makeAccountService(c.httpClient(), c.userSession(),
                c.analyticsService(), c.environment());
        UserManager users = new UserManager(app, accounts, c.userSession(), c.analyticsService(),
                new AnalyticsUserProfile(c.analyticsService()));
        String password = "Secret-123";
        RegisterAccountRequest register = new RegisterAccountRequest(email, password);
        register.setFirstName(firstName);
        register.setLastName(lastName);
        assertTrue(users.register(register).blockingGet().isSuccess());
        Uri link = Uri.parse(server.lastMailTo(email));
        assertTrue(users.activate(new ActivateAccountRequest(link.getQueryParameter("USER_ID"), password,
                link.getQueryParameter("ACTIVATION_KEY"))).blockingGet().isSuccess());
        assertTrue(users.signIn(new UserCredentials(email, password)).blockingGet().isSuccess());
        host = new Host();
        host.start(new Intent(app, MainActivity.class));
    }

    /** From the trip list: the add-trip menu, "by reservation number", the form filled and sent. */
    public void importTrip(String reservationNumber, String lastName) {
        host.current().findViewById(R.id.add_trip_button).performClick();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class)
                .performItemClick(null, 0, 0);
        host.settle();
        Activity add = host.current();
        ((TextView) add.findViewById(R.id.add_trip_reservation_number)).setText(reservationNumber);
        ((TextView) add.findViewById(R.id.add_trip_last_name)).setText(lastName);
        ((TextView) add.findViewById(R.id.add_trip_first_name)).setText("");
        add.findViewById(R.id.add_trip_button).performClick();
    }

    /** Settles until the condition holds: the app's background replies come at their own pace. */
    public void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        do {
            host.settle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        assertTrue(done.getAsBoolean());
    }

    /** The texts the view shows, in order, each followed by "|". */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
