/*
 * Robolectric tests that drive the web screens of a signed-in app against a local backend server.
 * They check which address each screen loads, what script it runs and how it handles messages from
 * its pages. Pages are not rendered. Instead a test calls the WebViewClient callbacks itself,
 * reads the last loaded URL and last evaluated script from ShadowWebView, and calls the bridge's
 * postMessage by reflection, as a page script would. Several tests first act as a page of another
 * site, to check that it gets no user data or token and that its messages change nothing. setUp
 * creates a fresh signed-in app for each test, and tearDown stops its server.
 */
package com.gartevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.standin.device.Chooser;
import com.gartevik.standin.device.Host;
import com.gartevik.standin.server.BackendServer;
import com.gartevik.ui.carrental.CarRentalActivity;
import com.gartevik.ui.covid19.Covid19Activity;
import com.gartevik.ui.covid19.StartOptionsCovid19;
import com.gartevik.ui.etrmgmt.EtrManagementActivity;
import com.gartevik.ui.etrmgmt.StartOptions;
import com.gartevik.ui.flightcheckin.FlightCheckinActivity;
import com.gartevik.ui.lounges.LoungePassActivity;
import com.gartevik.ui.parkvia.ParkviaActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /** Another site's page, which a link inside a screen's page opened in the same view. */
    private static final String OTHER_SITE = "https://other.example.org/";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in setUp for every test. server and host come from it.
     */
    private SignedInApp signedIn;
    private BackendServer server;
    private Host host;

    @Before
    public void setUp() {
        // Signs in a user whose email and names later show up in the scripts the pages receive.
        signedIn = new SignedInApp("anna@example.com", "Anna", "Berg");
        server = signedIn.server;
        host = signedIn.host;
    }

    @After
    public void tearDown() {
        // Stops the server after every test, including failed ones.
        server.stop();
    }

    @Test
    public void createTripPageGetsTheUserAndItsTripCreatedMessageStoresTheTripAndOpensIt() throws Exception {
        host.current().findViewById(R.id.add_trip_button).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Picks the second entry (position 1) of the add menu; the assertions below expect the
        // create trip flow.
        SignedInApp.find(popup.getContentView(), ListView.class).performItemClick(null, 1, 1);
        host.settle();
        Activity etr = host.current();
        WebView web = etr.findViewById(R.id.etr_management_webview);
        ShadowWebView page = shadowOf(web);
        // The create trip flow loads its landing route under the backend's base URL.
        assertEquals(server.baseUrl() + "/cmtweb/#/web-integration/etrMgmtLanding/", page.getLastLoadedUrl());
        // A page of another site, which a link opened, gets no user or token.
        page.getWebViewClient().onPageStarted(web, OTHER_SITE, null);
        // No script has run yet, so null proves that the other site's page start injected nothing.
        assertNull(page.getLastEvaluatedJavascript());
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        String auth = page.getLastEvaluatedJavascript();
        // Only fields inside the script are checked, not its whole text.
        assertTrue(auth, auth.contains("firstName: \"Anna\"") && auth.contains("userId: \"anna@example.com\""));
        assertTrue(auth.contains("token: \"" + component().userSession().getAccessToken() + "\""));

        // The page saves the trip on the server and hands it back in its flow-success message.
        long start = System.currentTimeMillis() + 10 * 86_400_000L;
        // start is ten days ahead (10 × 86,400,000 ms), and the segment ends 28,800,000 ms, or
        // eight hours, later, so the trip lies in the future.
        String saved = post("saveTrip", "{\"trip\":{\"title\":\"Lisbon conference\",\"segments\":[{\"refId\":\"M1\","
                + "\"type\":\"Meeting\",\"title\":\"Harbour forum\",\"location\":{\"code\":\"LIS\",\"cityName\":\"Lisbon\"},"
                + "\"startDate\":{\"hasTime\":true,\"offsetMinutes\":0,\"utcTimestampMillis\":" + start + "},"
                + "\"endDate\":{\"hasTime\":true,\"offsetMinutes\":0,\"utcTimestampMillis\":" + (start + 28_800_000L) + "}}]}}");
        // The server's reply nests the saved trip under model.trip. It is sent back unchanged as
        // the message's mdwDataModel.
        JsonObject trip = JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("model").getAsJsonObject("trip");
        String tripId = trip.get("tripId").getAsString();
        String created = "{\"type\":\"flowSuccessEvent\",\"flow\":\"createTrip\",\"mdwDataModel\":" + trip + "}";
        // The same message from another site's page is not handled.
        String landing = page.getLastLoadedUrl();
        // Makes webView.getUrl() report the other site, since the bridge sends that address with
        // each message.
        page.pushEntryToHistory(OTHER_SITE);
        postMessage(web, created);
        host.settle();
        // The screen is still current, so the other site's message finished nothing.
        assertEquals(etr, host.current());
        // With the landing address current again, the same message completes the flow and returns
        // to the main screen.
        page.pushEntryToHistory(landing);
        postMessage(web, created);
        signedIn.await(() -> host.current() instanceof MainActivity);

        // The trip was saved in the local database under the id the server assigned.
        assertEquals("Lisbon conference", GarteVikApp.get(app).getUserComponent().databaseHelper().fullTripByIdOrNull(tripId).getTitle());
        signedIn.await(() -> SignedInApp.texts(host.current().getWindow().getDecorView()).contains("Harbour forum|"));
    }

    @Test
    public void editSegmentPageNamesTheSegmentAndAMissingTripEndsTheFlowWithAnError() {
        // Imports a trip by booking reference and last name. The edit address below contains both.
        signedIn.importTrip("TR9B5C", "Rossi");
        // Request code 3 is the edit segment flow, built directly by etrIntent.
        Activity found = host.start(etrIntent(3, "TR9B5C-TR1", "TR9B5C"));
        WebView web = found.findViewById(R.id.etr_management_webview);
        signedIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The route holds the trip id, the booking last name and the segment ref, in that order.
        assertEquals(server.baseUrl() + "/cmtweb/#/web-integration/etrMgmtEditTrain/TR9B5C/Rossi/TR9B5C-TR1",
                shadowOf(web).getLastLoadedUrl());
        host.back();

        // NOPE42 is not among the imported trips, so no page loads and an error dialog opens.
        Activity edit = host.start(etrIntent(3, "TR9B5C-TR1", "NOPE42"));
        signedIn.await(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(shadowOf((WebView) edit.findViewById(R.id.etr_management_webview)).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The trip could not be loaded.|OK|", SignedInApp.texts(dialog.getWindow().getDecorView()));
        // Only OK finishes the screen, because the dialog cannot be cancelled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Either state passes, since which one holds depends on how far finishing has got.
        assertTrue(edit.isFinishing() || edit.isDestroyed());
        // RESULT_CANCELED was set before the dialog showed, so it holds after OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
    }

    @Test
    public void checkinPageIsTheAirlinesWithTheTravellersValuesAndItsLoadInjectsThePrefillScript() {
        signedIn.importTrip("QX7K2M", "Berg");
        FlightCheckinActivity.start(host.current(), "QX7K2M", "QX7K2M-A1");
        host.settle();
        WebView web = host.current().findViewById(R.id.checkin_webview);
        ShadowWebView page = shadowOf(web);
        signedIn.await(() -> page.getLastLoadedUrl() != null);
        // The booking reference and last name of the imported trip go into the check-in address as
        // query values.
        assertEquals("https://m.checkin.airline.example/AF?pnr=QX7K2M&last=Berg", page.getLastLoadedUrl());
        // Simulates the end of the load, which shows the page and runs the prefill script.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        signedIn.await(() -> web.getVisibility() == View.VISIBLE);
        String script = page.getLastEvaluatedJavascript();
        // The value and kw pairs come from the traveller's data and are compared exactly as
        // written.
        assertTrue(script, script.startsWith("(function(){window.smartPrefillInit=") && script.endsWith("smartPrefillInit(["
                + "{\"value\":\"QX7K2M\", \"kw\":3},{\"value\":\"1275\", \"kw\":5},{\"value\":\"Anna\", \"kw\":1},"
                + "{\"value\":\"Oslo\", \"kw\":4},{\"value\":\"Berg\", \"kw\":2},{\"value\":\"FB1234567\", \"kw\":8},"
                + "{\"value\":\"0572301234567\", \"kw\":7}]);"));

        // A trip that is not in the list opens no page.
        FlightCheckinActivity.start(host.current(), "NOPE42", "NOPE42-A1");
        host.settle();
        // The new screen's WebView has loaded nothing.
        assertNull(shadowOf((WebView) host.current().findViewById(R.id.checkin_webview)).getLastLoadedUrl());
    }

    @Test
    public void checkInOnAFlightInItsCheckinWindowOpensTheCheckinPage() {
        signedIn.importTrip("CK5L2N", "Lind");
        // Waits until the imported trip's check-in button is on screen.
        signedIn.await(() -> host.current().findViewById(R.id.button_checkin) != null);
        View checkin = host.current().findViewById(R.id.button_checkin);
        // Enabled, because the flight is inside its check-in window.
        assertTrue(checkin.isEnabled());
        checkin.performClick();
        signedIn.await(() -> host.current() instanceof FlightCheckinActivity);
        ShadowWebView page = shadowOf((WebView) host.current().findViewById(R.id.checkin_webview));
        signedIn.await(() -> page.getLastLoadedUrl() != null);
        // The check-in address carries this trip's reference and last name.
        assertEquals("https://m.checkin.airline.example/SK?pnr=CK5L2N&last=Lind", page.getLastLoadedUrl());
    }

    @Test
    public void aPassDownloadedOnTheCheckinPageIsKeptInDownloadAndOfferedToOpen() throws Exception {
        signedIn.importTrip("CK5L2N", "Lind");
        signedIn.await(() -> host.current().findViewById(R.id.button_checkin) != null);
        host.current().findViewById(R.id.button_checkin).performClick();
        signedIn.await(() -> host.current() instanceof FlightCheckinActivity);
        // Feeds the download listener a data URL with the PDF bytes Base64-encoded, the way a
        // page's download link would.
        shadowOf((WebView) host.current().findViewById(R.id.checkin_webview)).getDownloadListener().onDownloadStart(
                "data:application/pdf;base64," + Base64.getEncoder().encodeToString(SignedInApp.PDF), "", null,
                "application/pdf", 0);
        signedIn.await(() -> host.current() instanceof Chooser);
        File[] downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Exactly one file, named boarding_pass_ followed by digits and .pdf, lands in the public
        // Download folder.
        assertEquals(1, downloads.length);
        assertTrue(downloads[0].getName(), downloads[0].getName().matches("boarding_pass_\\d+\\.pdf"));
        // The chooser carries the view intent in EXTRA_INTENT, which must open the same PDF bytes.
        SignedInApp.assertOpensInAViewer(host.current().getIntent().getParcelableExtra(Intent.EXTRA_INTENT),
                SignedInApp.PDF);
    }

    @Test
    public void travelRestrictionsPageFollowsItsTouchPointAndShowsTheErrorViewOnAPageError() throws Exception {
        // The TRIP_DETAILS touch point with a route loads the web integration base followed by
        // that route.
        Activity covid = host.start(new Intent(app, Covid19Activity.class).putExtra("START_OPTIONS",
                new StartOptionsCovid19(StartOptionsCovid19.TouchPoint.TRIP_DETAILS, "restrictions/FR")));
        WebView web = covid.findViewById(R.id.covid19_webview);
        ShadowWebView page = shadowOf(web);
        assertEquals(server.baseUrl() + "/cmtweb/#/web-integration/restrictions/FR", page.getLastLoadedUrl());
        page.getWebViewClient().onPageStarted(web, OTHER_SITE, null);
        // The other site's start got no script. The screen's own start gets one that carries the
        // booking last name.
        assertNull(page.getLastEvaluatedJavascript());
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        assertTrue(page.getLastEvaluatedJavascript().contains("lastName: \"Berg\""));
        // A navigationEvent message sets the toolbar title to its title field.
        postMessage(web, "{\"type\":\"navigationEvent\",\"title\":\"France\"}");
        host.settle();
        assertEquals("France", ((AppCompatActivity) covid).getSupportActionBar().getTitle());

        // A host lookup error on the main frame swaps the page for the error pane.
        page.getWebViewClient().onReceivedError(web, mainFrame(page.getLastLoadedUrl()), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        host.settle();
        assertEquals(View.VISIBLE, covid.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // From the trip list with no route, the restrictions search route is loaded.
        Activity fromList = host.start(new Intent(app, Covid19Activity.class).putExtra("START_OPTIONS",
                new StartOptionsCovid19(StartOptionsCovid19.TouchPoint.TRIP_LIST, null)));
        assertEquals(server.baseUrl() + "/cmtweb/#/web-integration/restrictions-search",
                shadowOf((WebView) fromList.findViewById(R.id.covid19_webview)).getLastLoadedUrl());
    }

    @Test
    public void taxiPageGetsTheUsersTokenAndItsConfirmedBookingJoinsTheTripsButAnotherSitesPageGetsNeither() throws Exception {
        // The taxi screen opens from a view intent for a cmt: address and shows its page in
        // taxi_view.
        Activity main = host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("cmt://taxi")));
        WebView web = main.findViewById(R.id.taxi_view);
        ShadowWebView page = shadowOf(web);
        String taxi = page.getLastLoadedUrl();
        // The whole address, query included, must match exactly.
        assertEquals("https://demo.transferbookingengine.com/cmttest/?language=en&countryCode=US"
                + "&touchpoint=CMT_TAXI_RECO_PUSH&PNR=NULL", taxi);
        // A confirmation whose booking reference, TX4P8R, is the one looked up in the database.
        String confirmed = "{\"step\":\"displayConfirmation\",\"bookingData\":"
                + "{\"recloc\":\"TX4P8R\",\"firstName\":\"Anna\",\"lastName\":\"Berg\"}}";

        // A link inside the page opened another site in the same view.
        page.getWebViewClient().onPageStarted(web, OTHER_SITE, null);
        page.getWebViewClient().onPageFinished(web, OTHER_SITE);
        // The taxi bridge takes the sending page's address as a second argument. Here it is the
        // other site, so the message is ignored.
        postMessage(web, confirmed, OTHER_SITE);
        host.settle();
        assertNull(page.getLastEvaluatedJavascript());
        // Nothing was stored for the other site's confirmation.
        assertNull(GarteVikApp.get(app).getUserComponent().databaseHelper().fullTripByIdOrNull("TX4P8R"));

        page.getWebViewClient().onPageStarted(web, taxi, null);
        page.getWebViewClient().onPageFinished(web, taxi);
        host.settle();
        // Once its own page has finished, the taxi page gets the token through window.setCmtToken.
        assertEquals("window.setCmtToken('" + component().userSession().getAccessToken() + "')",
                page.getLastEvaluatedJavascript());
        postMessage(web, confirmed, taxi);
        // The confirmation from the taxi page's own address is saved as a trip.
        signedIn.await(() -> GarteVikApp.get(app).getUserComponent().databaseHelper().fullTripByIdOrNull("TX4P8R") != null);
    }

    @Test
    public void partnerPagesLoadTheirAddressAndCarRentalGetsTheUsersToken() {
        // showMyBookings true opens the bookings page. clearTask false keeps the current task.
        CarRentalActivity.start(host.current(), new StartOptionsTaxiCar(StartOptionsTaxiCar.TouchPoint.CMT_CAR_EMAIL, null, null), true, false);
        host.settle();
        WebView car = host.current().findViewById(R.id.car_rental_webview);
        assertEquals("https://demo-cmt.carsbookingengine.com/en_GB/my-bookings?embedded=true&touchpoint=CMT_CAR_EMAIL",
                shadowOf(car).getLastLoadedUrl());
        // A finished page at another site's address gets no token script.
        shadowOf(car).getWebViewClient().onPageFinished(car, OTHER_SITE);
        host.settle();
        assertNull(shadowOf(car).getLastEvaluatedJavascript());
        // The car rental page's own address gets the token.
        shadowOf(car).getWebViewClient().onPageFinished(car, shadowOf(car).getLastLoadedUrl());
        host.settle();
        assertEquals("window.setCmtToken('" + component().userSession().getAccessToken() + "')",
                shadowOf(car).getLastEvaluatedJavascript());
        // a link into another app (an intent: link) opens that app
        assertTrue(shadowOf(car).getWebViewClient().shouldOverrideUrlLoading(car,
                "intent://details?id=com.example.maps#Intent;scheme=market;end"));
        host.settle();
        List<String> sent = host.externalIntents();
        // The last intent sent outside the app names the address given in the intent: link.
        assertEquals("market://details?id=com.example.maps", sent.get(sent.size() - 1));

        // The last two screens are checked only for the address they load.
        ParkviaActivity.start(host.current(), false);
        host.settle();
        assertEquals("https://amadeus.parkvia.com/en-GB",
                shadowOf((WebView) host.current().findViewById(R.id.parkvia_webview)).getLastLoadedUrl());

        LoungePassActivity.start(host.current(), "airport=NCE", false);
        host.settle();
        // The query string is appended after the lounges route.
        assertEquals(server.baseUrl() + "/cmtweb/#/web-integration/lounges?airport=NCE",
                shadowOf((WebView) host.current().findViewById(R.id.lounge_pass_webview)).getLastLoadedUrl());
    }

    /**
     * Builds the start intent the way startForResult does, without a calling fragment, so any
     * request code can be launched directly.
     */
    private Intent etrIntent(int requestCode, String segment, String tripId) {
        StartOptions options = new StartOptions(requestCode);
        options.setTripId(tripId);
        options.setSegmentRefId(segment);
        return new Intent(app, EtrManagementActivity.class).putExtra("START_OPTIONS", options);
    }

    private ApplicationComponent component() {
        // The app-wide component, which supplies the user session and the HTTP client.
        return GarteVikApp.get(app).getAppComponent();
    }

    /** What the page's script does: a trips call on the server with the user's token. */
    private String post(String endpoint, String data) throws Exception {
        // Sends the JSON as the form field data, authorised with the user's bearer token.
        Request request = new Request.Builder().url(server.baseUrl() + "/api/trips/" + endpoint)
                .header("Authorization", "Bearer " + component().userSession().getAccessToken())
                .post(new FormBody.Builder().add("data", data).build()).build();
        // Returns the raw reply for the caller to parse.
        return component().httpClient().newCall(request).execute().body().string();
    }

    /** What the page's script sends through window.android.postMessage (the message, and the taxi page's address). */
    private static void postMessage(WebView web, String... args) throws Exception {
        // The object registered as "android" is the screen's private JsInterface, so its method is
        // found by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // One String parameter per argument: one argument picks the single-argument postMessage,
        // two pick the message-and-address form.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method post = bridge.getClass().getDeclaredMethod("postMessage", types);
        // The inner class is private, so access checks are switched off before the call.
        post.setAccessible(true);
        post.invoke(bridge, (Object[]) args);
    }

    private static WebResourceRequest mainFrame(String url) {
        // The screens' onReceivedError reads only isForMainFrame, so the remaining values are
        // fixed.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
