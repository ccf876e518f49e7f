/*
 * Exercises the trip screens of a signed-in app against a BackendServer: importing trips by
 * reservation number, the cards each trip shows, deleting, ungrouping, sharing and attaching a
 * boarding pass. Each test starts from a new SignedInApp and reuses its server and host. Server
 * replies arrive at their own pace, so the helpers wait through SignedInApp.await for lists to
 * fill or screens to change before reading them. Results are checked on up to three sides: what
 * the screen shows, what the local database holds via stored, and what the server answers via a
 * TripsService built from the app component.
 */
package com.gartevik.ui.triplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.network.TripsService;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.request.DeleteTripRequest;
import com.gartevik.notifications.BackgroundJobsTest;
import com.gartevik.standin.device.Chooser;
import com.gartevik.standin.device.Host;
import com.gartevik.standin.server.BackendServer;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.SignedInApp;
import com.gartevik.ui.addtrip.AddTripActivity;
import com.gartevik.ui.boardingpass.BoardingPassActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TripScreensTest {

    private SignedInApp signedIn;
    private BackendServer server;
    private Host host;

    @Before
    public void setUp() {
        // Each test starts its own server and signs in a new user through SignedInApp, landing on
        // the trip list.
        signedIn = new SignedInApp("kim@example.com", "Kim", "Holm");
        server = signedIn.server;
        host = signedIn.host;
    }

    @After
    public void tearDown() {
        // Only the server is stopped.
        server.stop();
    }

    @Test
    public void importedTripsShowACardOfEachKindWithTheServersValues() {
        signedIn.importTrip("LM4TR8", "Nakamura");
        // Cards are keyed by view holder class and the texts of cards of the same kind are joined,
        // so each contains check matches any card of that kind.
        Map<String, String> cards = shownList(R.id.trip_products);
        // Passing cards.toString() as the message prints the whole map when the check fails.
        assertTrue(cards.toString(), cards.get("AirViewHolder").contains("Lufthansa|LH920|"));
        assertTrue(cards.get("AirViewHolder").contains("London - New York|Confirmation number|LM4TR8|"));
        assertTrue(cards.get("CarViewHolder").contains("Hertz at JFK|Confirmation number|K99812|Hertz|"));
        assertTrue(cards.get("AccommodationViewHolder").contains("Hudson Park Hotel|Confirmation number|HP-310044|"));
        assertTrue(cards.get("AccommodationViewHolder").contains("5 nights|"));
        assertTrue(cards.containsKey("LayoverViewHolder"));
        // Back returns to the trip list so the next import starts from its add-trip menu.
        host.back();
        signedIn.importTrip("TR9B5C", "Rossi");
        cards = shownList(R.id.trip_products);
        assertTrue(cards.toString(), cards.get("TrainViewHolder").contains("Milan - Rome|Confirmation number|TR9B5C|Trenitalia|"));
        assertTrue(cards.get("AccommodationViewHolder").contains("Albergo del Sole|Confirmation number|ADS-2291|"));
        host.back();
        signedIn.importTrip("QX7K2M", "Berg");
        cards = shownList(R.id.trip_products);
        assertTrue(cards.toString(), cards.get("AirViewHolder").contains("Air France|AF1275|"));
        // Its taxi and activity recos are in their display window: cards with the server's offers.
        assertTrue(cards.toString(), cards.get("TaxiRecoViewHolder").contains("to Hotel Lumière|Book now for $59.40|"));
        assertTrue(cards.get("ActivityRecoViewHolder").contains("Seine river cruise at sunset|Book for $37.80|"));
        host.back();
        // The list shows the trips to come; the past New York trip waits behind "Show past trips".
        String trips = shownList(R.id.triplist_recycler_view).get("TripViewHolder");
        // Titles are matched with their separators around them, so a longer title containing the
        // same words cannot match.
        assertTrue(trips, trips.contains("|Rome meeting|") && trips.contains("|Weekend in Paris|"));
        assertFalse(trips.contains("New York"));
    }

    @Test
    public void anUnknownReservationNumberKeepsTheFormWithTheServersError() {
        // ZZ9ZZ9 has no trip on this server; the test waits for the error text, then requires the
        // add-trip form to still be on top.
        signedIn.importTrip("ZZ9ZZ9", "Berg");
        signedIn.await(() -> SignedInApp.texts(host.current().getWindow().getDecorView()).contains("The request could not be completed."));
        assertTrue(host.current() instanceof AddTripActivity);
    }

    @Test
    public void deletingATripTakesItOffTheServerAndTheList() {
        signedIn.importTrip("TR9B5C", "Rossi");
        // Waits for the trip details, so the delete menu item is clicked on that screen.
        shownList(R.id.trip_products);
        shadowOf(host.current()).clickMenuItem(R.id.tripMenu_deleteTrip);
        confirmDialog();
        Map<String, String> list = shownList(R.id.triplist_recycler_view);
        // With its only trip gone, the list falls back to the welcome card.
        assertTrue(list.toString(), list.containsKey("WelcomeCardViewHolder") && !list.containsKey("TripViewHolder"));
        // The trip must be gone locally, and a second delete of the same id on the server must no
        // longer succeed.
        assertNull(stored("TR9B5C"));
        assertFalse(tripsService().deleteTrip(new DeleteTripRequest("TR9B5C")).blockingGet().isSuccess());
    }

    @Test
    public void deletingATripTheServerNoLongerHasShowsAnErrorAndKeepsIt() {
        signedIn.importTrip("TR9B5C", "Rossi");
        shownList(R.id.trip_products);
        // Another device of the user deletes it first.
        assertTrue(tripsService().deleteTrip(new DeleteTripRequest("TR9B5C")).blockingGet().isSuccess());
        shadowOf(host.current()).clickMenuItem(R.id.tripMenu_deleteTrip);
        // The confirmation dialog is kept so await can wait for a different, newer dialog, which
        // must be the error.
        Dialog confirm = confirmDialog();
        signedIn.await(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("The trip could not be deleted. Please try again.|OK|",
                SignedInApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The failed delete leaves the trip both on screen and in the database with its title.
        assertTrue(shownList(R.id.trip_products).containsKey("TrainViewHolder"));
        assertEquals("Rome meeting", stored("TR9B5C").getTitle());
    }

    @Test
    public void ungroupingAGroupedTripSplitsItIntoOneTripPerBooking() {
        signedIn.importTrip("HX3P9L", "Berg");
        shownList(R.id.trip_products);
        shadowOf(host.current()).clickMenuItem(R.id.tripMenu_ungroupTrip);
        // Waits for the ungroup preview screen before matching its texts.
        signedIn.await(() -> SignedInApp.texts(host.current().getWindow().getDecorView()).contains("Ungroup trip|"));
        // The preview: one trip with the two flights, one with the hotel.
        assertTrue(SignedInApp.texts(host.current().getWindow().getDecorView()).matches(
                "Trip 1\\|[^|]*\\|Oslo - Barcelona\\|Barcelona - Oslo\\|Trip 2\\|[^|]*\\|Hotel Mar Blau\\|Ungroup trip\\|.*"));
        host.current().findViewById(R.id.button_confirm_trip_ungroup).performClick();
        signedIn.await(() -> host.current() instanceof MainActivity);
        String trips = shownList(R.id.triplist_recycler_view).get("TripViewHolder");
        // split with limit -1 keeps trailing empty pieces, so the count is matches plus one: two
        // trips titled Barcelona holiday give three pieces, and the assertion gets 2.
        assertEquals(2, trips.split("\\|Barcelona holiday\\|", -1).length - 1);
        // The grouped trip's id no longer resolves, while HX3P9M, one of the split trips, carries
        // the title.
        assertNull(stored("G7HD2K9QWA"));
        assertEquals("Barcelona holiday", stored("HX3P9M").getTitle());
    }

    @Test
    public void sharingATripOpensTheChooserWithItsTextAndLinkAndTracksTheAppChosen() throws Exception {
        signedIn.importTrip("QX7K2M", "Berg");
        shownList(R.id.trip_products);
        shadowOf(host.current()).clickMenuItem(R.id.tripMenu_shareTrip);
        // Sharing opens the chooser activity, whose own intent holds the share intent as
        // EXTRA_INTENT.
        signedIn.await(() -> host.current() instanceof Chooser);
        Intent chooser = host.current().getIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link leads to the web page of the share that the server made.
        assertTrue(text, text.matches("My trip to Weekend in Paris\n" + Pattern.quote(server.baseUrl()
                + "/cmtweb/?channel=inAppShare&feature=inAppShare#/cmt/trip-details/") + "[0-9a-f]{12}"));

        // The phone's mail app is picked from the chooser, which tells the app's callback.
        signedIn.choose("Mail");
        Application app = RuntimeEnvironment.getApplication();
        // Polls the analytics events logged so far until a trip_shared event with channel mail
        // appears.
        BackgroundJobsTest.await(() -> FirebaseAnalytics.getInstance(app).getLoggedEvents().stream().anyMatch(
                e -> e.getName().equals("trip_shared") && "mail".equals(e.getParams().getString("channel"))));
    }

    @Test
    public void aBoardingPassPickedFromThePhonesFilesStaysWithItsTravellerAndOpensInAViewer() throws Exception {
        // The PDF is written into the public Downloads folder, which is where the chooser later
        // offers it as Download/pass.pdf.
        File pass = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pass.pdf");
        pass.getParentFile().mkdirs();
        Files.write(pass.toPath(), SignedInApp.PDF);
        signedIn.importTrip("CK5L2N", "Lind");
        // The boarding pass screen is opened only after the trip details are shown, so the
        // imported trip is in place.
        signedIn.await(() -> host.current().findViewById(R.id.trip_products) != null);
        BoardingPassActivity.start(host.current(), "CK5L2N-A1");
        host.settle();
        // The first row of the passenger list; its texts show whether a pass is attached yet.
        View row = ((ViewGroup) host.current().findViewById(R.id.boarding_pass_list)).getChildAt(0);
        assertEquals("Erik Lind|9C|Add boarding pass|", SignedInApp.texts(row));
        row.performClick();
        signedIn.await(() -> host.current() instanceof Chooser);
        signedIn.choose("Download/pass.pdf");

        // The row is read again from the list after the pick rather than reusing the earlier
        // reference.
        row = ((ViewGroup) host.current().findViewById(R.id.boarding_pass_list)).getChildAt(0);
        assertEquals("Erik Lind|9C|Open boarding pass|", SignedInApp.texts(row));
        row.performClick();
        signedIn.await(() -> host.current() instanceof Chooser);
        // The chooser's inner intent is the one that must open the PDF in a viewer.
        SignedInApp.assertOpensInAViewer(host.current().getIntent().getParcelableExtra(Intent.EXTRA_INTENT),
                SignedInApp.PDF);
    }

    private TripsService tripsService() {
        // Built from the same component parts as the app, to ask the server directly, apart from
        // any screen.
        ApplicationComponent c = GarteVikApp.get(host.current()).getAppComponent();
        return TripsService.Factory.makeTripsService(c.httpClient(), c.userSession(), c.analyticsService(), c.environment());
    }

    private Trip stored(String tripId) {
        // Reads the full trip from the signed-in user's local database, or null when it is not
        // there.
        return GarteVikApp.get(host.current()).getUserComponent().databaseHelper().fullTripByIdOrNull(tripId);
    }

    private Dialog confirmDialog() {
        // The first settle lets the dialog opened by the menu click appear; the second runs what
        // the positive button started.
        host.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        return dialog;
    }

    /** Waits until the screen shows the list with that id filled, and gives its rows. */
    private Map<String, String> shownList(int id) {
        signedIn.await(() -> {
            RecyclerView list = host.current().findViewById(id);
            // Ready once the list exists, is shown with all its ancestors visible, and has at
            // least one item.
            return list != null && list.isShown() && list.getAdapter().getItemCount() > 0;
        });
        return rows(host.current().findViewById(id));
    }

    /** Each card kind on the trip details list, with the texts it shows. */
    private static Map<String, String> rows(RecyclerView list) {
        // Laid out at 1080 by 60000 pixels so the RecyclerView binds as many items as fit that
        // height as child views, not only those a phone screen would hold; cards below that height
        // would not be read.
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(width, View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        Map<String, String> cards = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // merge with String::concat joins the texts of several cards of the same view holder
            // class in list order.
            cards.merge(list.getChildViewHolder(card).getClass().getSimpleName(), SignedInApp.texts(card), String::concat);
        }
        return cards;
    }
}
