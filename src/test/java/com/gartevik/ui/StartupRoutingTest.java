/*
 * Checks which screen the app lands on once the splash is gone: the tutorial on a first run, then
 * the welcome screen on later starts, and the trip list when a user exists and has a stored trip.
 * Each test starts its own BackendServer and publishes its base URL as a system property before
 * the Host is created. The static launch and shows helpers are package-visible.
 */
package com.gartevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.common.Environment;
import com.gartevik.data.UserManagerTest;
import com.gartevik.standin.device.Host;
import com.gartevik.standin.server.BackendServer;
import com.gartevik.ui.tutorial.TutorialActivity;
import com.gartevik.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Where SplashActivity sends each start, through the real Application, its component and the
 * stand-in backend. The tutorial path passes through Branch's initSession, whose stand-in answers
 * that no link opened the app, which the splash treats as a plain start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupRoutingTest {

    private BackendServer server;
    private Host host;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Set before the Host is created, so the app it starts can read this server's address.
        System.setProperty(Environment.SERVER_PROPERTY, server.baseUrl());
        host = new Host();
    }

    @After
    public void tearDown() {
        // Only the server is stopped; the Host needs no teardown here.
        server.stop();
    }

    /** Starts the app from its icon and waits until it has left the splash screen. */
    static Activity launch(Host host) {
        host.launch();
        // At most 20 settles; if the splash never leaves, the splash activity itself is returned
        // and the caller's instanceof check fails.
        for (int i = 0; i < 20 && host.current() instanceof com.gartevik.ui.splash.SplashActivity; i++) {
            host.settle();
        }
        return host.current();
    }

    /** Whether a shown view of the top screen or of its open dialog has this text. */
    static boolean shows(Host host, String text) {
        // Only the most recent dialog is looked at, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return shows(host.current().getWindow().getDecorView(), text)
                || (dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text));
    }

    private static boolean shows(View view, String text) {
        // A hidden view hides its whole subtree, so text inside it never counts as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The whole text must equal the wanted string; a substring does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstRunShowsTheTutorialThenTheWelcomeScreenOnEveryLaterStart() {
        Activity tutorial = launch(host);
        assertTrue(tutorial instanceof TutorialActivity);
        // After two clicks the button must carry the get-started label, and the third click leaves
        // the tutorial for the welcome screen.
        TextView next = tutorial.findViewById(R.id.tutorial_next);
        next.performClick();
        next.performClick();
        assertEquals(tutorial.getString(R.string.tutorial_button_getStarted), next.getText().toString());
        next.performClick();
        host.settle();
        assertTrue(host.current() instanceof WelcomeActivity);

        // A second launch, with the tutorial already finished, must skip it.
        assertTrue(launch(host) instanceof WelcomeActivity);
    }

    @Test
    public void aLoggedInUserGetsTheTripListOnEveryStart() throws Exception {
        // Prepares a user on this server through UserManagerTest's helper, then stores trip QX7K2M
        // for last name Berg in the user component's data store, blocking until it is saved.
        UserManagerTest.activatedUser(server);
        GarteVikApp.get(RuntimeEnvironment.getApplication()).getUserComponent().dataStore()
                .addOrReplaceTripWithContext("QX7K2M", "Berg", null, null).blockingGet();

        assertTrue(launch(host) instanceof MainActivity);
        assertTrue(shows(host, "Weekend in Paris"));

        // Backing out of the trip list and launching again checks the routing on a fresh start as
        // well as the first.
        host.back();
        assertTrue(launch(host) instanceof MainActivity);
        assertTrue(shows(host, "Weekend in Paris"));
    }
}
