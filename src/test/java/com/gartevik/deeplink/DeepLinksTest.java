/*
 * Opens external links as VIEW intents through a Host and checks which screen each one lands on,
 * using BackgroundJobsTest.screen to name it. Before each test a BackendServer is started, its URL
 * is put in the app's server system property, and a user is signed in before the Host is created,
 * so links resolve against a live session. The server is stopped after each test.
 */
package com.gartevik.deeplink;

import static com.gartevik.notifications.BackgroundJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartevik.R;
import com.gartevik.common.Environment;
import com.gartevik.standin.device.Host;
import com.gartevik.standin.server.BackendServer;
import com.gartevik.ui.SignedInUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Links opened from outside the app, resolved through the manifest's filters to DeepLinkActivity and on to their screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

    /**
     * Started anew for each test; its base URL also forms the expected page address in the
     * restrictions test.
     */
    private BackendServer server;
    private Host host;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Points the app's Environment at this test's server through the property it names; this
        // happens before sign-in, which talks to the server.
        System.setProperty(Environment.SERVER_PROPERTY, server.baseUrl());
        SignedInUser.logIn(server, "ada@example.com", "Ada", "Berg");
        // Created after sign-in, so the screens it starts see a signed-in user.
        host = new Host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The intent names no target class, so it reaches an activity only through intent filters; the
     * result is "details <id>" for visible trip details, otherwise a fragment's or the activity's
     * simple name.
     */
    private String open(String link) throws ReflectiveOperationException {
        return screen(host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
    }

    @Test
    public void eachLinkFormReachesItsScreen() throws Exception {
        // Each row pairs a link with its expected label. The trip web links put the reference in
        // the path or in R, with the name after it or in N; their expected label is the details
        // for that reference, so the trip must be imported from the server and opened.
        String[][] links = {
                {"cmt://taxi", "TaxiFragment"},
                {"cmt://parking", "ParkviaActivity"},
                {"cmt://activities", "ActivitiesFragment"},
                {"cmt://loungerecopush", "LoungePassActivity"},
                {"cmt://travelrestrictionsrecopush", "Covid19Activity"},
                {"https://www.carsbookingengine.com/bookings", "CarRentalActivity"},
                {"https://www.travel-hub.example/retrieve/QX7K2M/Berg", "details QX7K2M"},
                {"https://travel-hub.example/en/retrieve/TR9B5C/Rossi", "details TR9B5C"},
                {"https://travel-hub.example/sms/LM4TR8/Nakamura", "details LM4TR8"},
                {"https://travel-hub.example/cmtservlet?R=GRP5Z2&N=Larsen", "details GRP5Z2"},
        };
        for (String[] link : links) {
            // The link itself is the failure message, so a mismatch names the form that failed;
            // the loop stops at the first one.
            assertEquals(link[0], link[1], open(link[0]));
        }
    }

    @Test
    public void travelRestrictionsPushWithoutCountriesOpensTheSearch() throws Exception {
        open("cmt://travelrestrictionsrecopush");
        WebView page = host.current().findViewById(R.id.covid19_webview);
        // getLastLoadedUrl is Robolectric's record of the WebView's last load; with no countries
        // in the link it must be the bare search route under the server's base URL.
        assertEquals(server.baseUrl() + "/cmtweb/#/web-integration/restrictions-search", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void linkForAnUnknownTripLeavesTheTripListWithAnError() throws Exception {
        // The server knows no trip ZZ9ZZ9, so the import fails and the main screen stays; screen
        // skips the trip list fragments and returns the activity name.
        assertEquals("MainActivity", open("https://travel-hub.example/retrieve/ZZ9ZZ9/Nobody"));
        // The Material snackbar's text view, looked up in whatever activity is now current.
        View snackbar = host.current().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("The trip could not be imported. Please try again.", ((TextView) snackbar).getText().toString());
    }
}
