/*
 * Drives the Cordova plugins of a Robolectric-built activity through its plugin manager, passing
 * the service, action and JSON argument text a page script would send. Each test checks the
 * PluginResult status and message and the side effects seen through shadows: started intents,
 * content-resolver inserts, toasts, dialogs and native views. Every test gets a fresh activity
 * from start, launched with a VIEW intent whose data the Extras plugin reports back. Many tests
 * also pin which status a bad argument or an unsupported action yields.
 */
package com.dalrotia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.mobile.plugins.Photos;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Cordova screen's plugins, called through the activity's plugin manager as the page's script
 * calls them (service, action, JSON arguments).
 */
@RunWith(RobolectricTestRunner.class)
public class CordovaPluginsTest {

    private Activity activity;

    @Before
    public void start() {
        // The url extra points the web view at an empty page, so setup needs no network; the data
        // URI is what getInvokeUri must return.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("com.dalrotia.cmt.client.android://trip/42"))
                .putExtra("url", "about:blank");
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    private PluginResult exec(String service, String action, String args) {
        // cb1 is the callback id passed with every call; the tests read the returned PluginResult
        // directly.
        return activity.getPluginManager().exec(service, action, "cb1", args);
    }

    /** The reply's message as the page reads it. */
    private static Object message(PluginResult result) throws Exception {
        // JSONTokener.nextValue turns a quoted JSON string into a plain Java String, so string
        // replies compare against unquoted text.
        return new JSONTokener(result.getMessage()).nextValue();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void viewIntentGivesInvokeUriAndLoadedPageShows() throws Exception {
        // No arguments are needed; the reply is the data URI of the launching intent.
        PluginResult result = exec("Extras", "getInvokeUri", "[]");
        assertEquals(Status.OK, result.getStatus());
        assertEquals("com.dalrotia.cmt.client.android://trip/42", message(result));
        View page = activity.getAppView();
        // The web view starts INVISIBLE and becomes VISIBLE only after its client gets
        // onPageFinished, which the test fires by hand.
        assertEquals(View.INVISIBLE, page.getVisibility());
        shadowOf(activity.getAppView()).getWebViewClient().onPageFinished(activity.getAppView(), "about:blank");
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    /**
     * The fr-rCA qualifier sets the device locale to French for Canada, which the reply splits
     * into language and country.
     */
    @Test
    @Config(qualifiers = "fr-rCA")
    public void localeGetAnswersDeviceLocale() throws Exception {
        PluginResult result = exec("Locale", "get", "[]");
        assertEquals("{\"language\":\"fr\",\"country\":\"CA\",\"displayName\":\"fr_CA\"}", message(result));
        // Locale has no set action, so the plugin answers INVALID_ACTION rather than ERROR.
        assertEquals(Status.INVALID_ACTION, exec("Locale", "set", "[]").getStatus());
    }

    @Test
    public void preferencesSetThenGetGivesValuesBack() throws Exception {
        // An entry without a type is stored as a string; int and boolean entries keep their JSON
        // types.
        assertEquals(Status.OK, exec("Preferences", "set", "[{\"name\":\"unit\",\"value\":\"km\"},"
                + "{\"name\":\"count\",\"type\":\"int\",\"value\":3},{\"name\":\"alerts\",\"type\":\"boolean\",\"value\":true}]").getStatus());
        PluginResult result = exec("Preferences", "get", "[{\"name\":\"unit\"},{\"name\":\"count\",\"type\":\"int\"},"
                + "{\"name\":\"alerts\",\"type\":\"boolean\"},{\"name\":\"never\",\"type\":\"long\"}]");
        // Values come back in request order; the long key that was never set answers -1 instead of
        // null or an error.
        assertEquals("[\"km\",3,true,-1]", message(result));
    }

    @Test
    public void preferencesShowStartsTheNamedActivity() {
        // The single argument is an activity class name that is resolved at call time; a class
        // that does not exist gives ERROR below.
        assertEquals(Status.OK, exec("Preferences", "show", "[\"android.preference.PreferenceActivity\"]").getStatus());
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.preference.PreferenceActivity", started.intent.getComponent().getClassName());
        // The activity is started for result with this fixed request code.
        assertEquals(1567568832, started.requestCode);
        assertEquals(Status.ERROR, exec("Preferences", "show", "[\"com.dalrotia.NoSuchScreen\"]").getStatus());
    }

    @Test
    public void resourcesGetReadsTheLanguageFileWithEnglishFallback() throws Exception {
        // The first argument names the resource file and the second a locale; the French text
        // comes from the French file.
        assertEquals("{\"title\":\"Mes voyages\"}", message(exec("Resources", "get", "[\"labels\",\"fr_FR\"]")));
        // An unknown locale, here with an explicit json type, falls back to the English file, and
        // so does a call with no locale at all.
        assertEquals("{\"title\":\"My trips\"}", message(exec("Resources", "get", "[\"labels\",\"de_DE\",\"json\"]")));
        assertEquals("{\"title\":\"My trips\"}", message(exec("Resources", "get", "[\"labels\"]")));
        // A missing resource file is reported as IO_EXCEPTION, not ERROR.
        assertEquals(Status.IO_EXCEPTION, exec("Resources", "get", "[\"missing\",\"fr_FR\"]").getStatus());
    }

    @Test
    public void socialShareOpensChooserWithTheMessage() {
        assertEquals(Status.OK, exec("Social", "share", "[{\"message\":\"My trip\",\"shareDialogTitle\":\"Send\"}]").getStatus());
        // The share goes through a chooser started for result, titled by shareDialogTitle and
        // wrapping an intent whose text is the message.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My trip", send.getStringExtra(Intent.EXTRA_TEXT));
        // An empty message is refused with ERROR.
        assertEquals(Status.ERROR, exec("Social", "share", "[{\"message\":\"\"}]").getStatus());
    }

    @Test
    public void photosListGalleryAndTake() throws Exception {
        // Creates the folder and one empty file on the shadow external storage so that list has
        // something to return.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Trip");
        assertTrue(folder.mkdirs() && new File(folder, "a.jpg").createNewFile());
        // list takes a path relative to external storage and answers bare file names.
        assertEquals("[\"a.jpg\"]", message(exec("Photos", "list", "[\"DCIM/Trip\"]")));

        // take stores the image entry in the folder, then asks the camera to write it
        assertEquals(Status.OK, exec("Photos", "take", "[\"DCIM/Trip\",\"beach\"]").getStatus());
        ShadowContentResolver.InsertStatement entry = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        // The stored entry gets the folder as RELATIVE_PATH with a trailing slash, and the name
        // with .jpg appended.
        assertEquals("DCIM/Trip/", entry.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("beach.jpg", entry.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera is started for result with the plugin's own request code.
        assertEquals(Photos.TAKE_REQUEST_CODE, camera.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry.getUri());
        // a name that leaves the folder is refused before anything is stored
        assertEquals(Status.ERROR, exec("Photos", "take", "[\"DCIM/Trip\",\"../../beach\"]").getStatus());
        assertEquals(Status.OK, exec("Photos", "gallery", "[]").getStatus());
        // gallery opens the images collection of external storage.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, nextStarted().getData());
        // A path that climbs out of external storage is refused, as in take.
        assertEquals(Status.ERROR, exec("Photos", "list", "[\"../../..\"]").getStatus());
    }

    /** One calendar (id 7) in the calendar provider; returns the resolver that records inserts. */
    private ShadowContentResolver calendarWithOneCalendar() {
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList("_id"));
        // A one-column cursor with a single row whose _id is 7; the tests expect this id to come
        // back as calendar_id.
        calendars.setResults(new Object[][] {{7}});
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.setCursor(Uri.parse("content://com.android.calendar/calendars"), calendars);
        return resolver;
    }

    @Test
    public void calendarAddInsertsAnAllDayEvent() {
        ShadowContentResolver resolver = calendarWithOneCalendar();
        // startDate is epoch milliseconds and is copied into dtstart unchanged.
        PluginResult result = exec("Calendar", "add",
                "[{\"startDate\":1700000000000,\"title\":\"Flight\",\"description\":\"Gate 4\"}]");
        assertEquals(Status.OK, result.getStatus());
        ContentValues event = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(Uri.parse("content://com.android.calendar/events"), resolver.getInsertStatements().get(0).getUri());
        assertEquals("Flight", event.getAsString("title"));
        assertEquals("Gate 4", event.getAsString("description"));
        assertEquals(1700000000000L, (long) event.getAsLong("dtstart"));
        assertEquals(7, (int) event.getAsInteger("calendar_id"));
        // Events added this way are inserted as all-day events.
        assertEquals(1, (int) event.getAsInteger("allDay"));
        // Success is confirmed with a toast, and the progress dialog is dismissed by the time the
        // call returns.
        assertEquals("Completed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no event object the call fails with ERROR.
        assertEquals(Status.ERROR, exec("Calendar", "add", "[]").getStatus());
    }

    @Test
    public void calendarAddImportsEachEventOfAnIcsFile() throws Exception {
        ShadowContentResolver resolver = calendarWithOneCalendar();
        byte[] ics = ("BEGIN:VCALENDAR\nBEGIN:VEVENT\nDTSTART:20240301T100000\nSUMMARY:Flight\nLOCATION:Oslo\n"
                + "DESCRIPTION:Gate 4\nEND:VEVENT\nBEGIN:VEVENT\nDTSTART:20240302T100000\nSUMMARY:Hotel\n"
                + "LOCATION:Oslo\nDESCRIPTION:Room\nEND:VEVENT\nBEGIN:VEVENT\nDTSTART:20240303T100000Z\nSUMMARY:Train\n"
                + "DESCRIPTION:Car 5\nSTATUS:CONFIRMED\nEND:VEVENT\nEND:VCALENDAR\n").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port on the loopback address; the real port is read
        // back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/trip.ics", exchange -> {
            exchange.sendResponseHeaders(200, ics.length);
            exchange.getResponseBody().write(ics);
            exchange.close();
        });
        server.start();
        TimeZone zone = TimeZone.getDefault();
        // The default zone is swapped for the call and restored in finally, together with stopping
        // the server, so a failing assertion leaks neither to other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Oslo"));
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/trip.ics";
            // The only argument is a url, so the plugin fetches the file and inserts one event per
            // VEVENT.
            assertEquals(Status.OK, exec("Calendar", "add", "[{\"url\":\"" + url + "\"}]").getStatus());
        } finally {
            TimeZone.setDefault(zone);
            server.stop(0);
        }
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // Three VEVENT blocks give three inserts, in file order.
        assertEquals(3, inserts.size());
        assertEquals("Flight", inserts.get(0).getContentValues().getAsString("title"));
        assertEquals("Room", inserts.get(1).getContentValues().getAsString("description"));
        // an event with no location, whose description is followed by another property, at 10:00 UTC
        ContentValues train = inserts.get(2).getContentValues();
        assertEquals("Car 5", train.getAsString("description"));
        // The Z suffix marks UTC, so this value must not shift with the Oslo default zone set
        // above.
        assertEquals(1709460000000L, (long) train.getAsLong("dtstart"));
    }

    private static void release(View view) {
        // Only an ACTION_UP is dispatched, with down time 0 at (0,0); the controls tested here
        // react to it alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String item(int id, String title) {
        // One item with the given id and title; its action is the script the page runs when the
        // item is released.
        return "[{\"itemId\":" + id + ",\"icon\":\"logo\",\"title\":\"" + title + "\",\"action\":\"open(" + id + ")\"}]";
    }

    @Test
    public void nativeControlsNavigationBar() {
        assertEquals(Status.OK, exec("NativeControls", "createNavigation", "[{\"textColor\":\"#112233\"}]").getStatus());
        // The navigation bar is the first child of the root's first child; its first child holds
        // the left items and its second is the title.
        ViewGroup navigation = (ViewGroup) ((ViewGroup) activity.getRoot().getChildAt(0)).getChildAt(0);
        ViewGroup left = (ViewGroup) navigation.getChildAt(0);
        TextView title = (TextView) navigation.getChildAt(1);
        // The six-digit colour string gets full alpha, giving 0xff112233.
        assertEquals(0xff112233, title.getCurrentTextColor());

        assertEquals(Status.OK, exec("NativeControls", "createNavigationItem", item(1, "Back")).getStatus());
        assertEquals(1, left.getChildCount());
        release(left.getChildAt(0));
        // Releasing the item loads its action as a javascript: URL in the web view.
        assertEquals("javascript:open(1)", shadowOf(activity.getAppView()).getLastLoadedUrl());
        assertEquals(Status.OK, exec("NativeControls", "hideNavigationItem", "[\"left\"]").getStatus());
        // Hiding uses INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(Status.OK, exec("NativeControls", "showNavigationItem", "[\"left\"]").getStatus());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(Status.OK, exec("NativeControls", "updateNavigationTitle", "[\"My trips\"]").getStatus());
        assertEquals("My trips", title.getText().toString());
        // Without a title argument the update fails with ERROR.
        assertEquals(Status.ERROR, exec("NativeControls", "updateNavigationTitle", "[]").getStatus());
    }

    /**
     * hdpi fixes the screen density, so the pixel height of the wrapper checked below is the same
     * on every run.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void nativeControlsMenuWithOverflowAndHighlight() {
        assertEquals(Status.OK, exec("NativeControls", "createMenu", "[]").getStatus());
        ViewGroup wrapper = (ViewGroup) activity.getRoot().getChildAt(1);
        assertEquals(72 + 2 * 7, wrapper.getLayoutParams().height);
        for (int i = 1; i <= 5; i++) {
            assertEquals(Status.OK, exec("NativeControls", "createMenuItem", item(i, "Item " + i)).getStatus());
        }
        assertEquals(Status.OK, exec("NativeControls", "showMenuItems", "[\"1\",\"2\",\"3\",\"4\",\"5\"]").getStatus());
        ViewGroup menu = (ViewGroup) wrapper.getChildAt(0);
        assertEquals(5, menu.getChildCount());
        View overflow = activity.getRoot().getChildAt(2);
        // The overflow control stays INVISIBLE until onPrepareOptionsMenu runs, called here with a
        // null menu.
        assertEquals(View.INVISIBLE, overflow.getVisibility());
        activity.onPrepareOptionsMenu(null);
        assertEquals(View.VISIBLE, overflow.getVisibility());

        assertEquals(Status.OK, exec("NativeControls", "updateNavigationBar", "[\"home\"]").getStatus());
        // Switching the bar to home gives the first menu item this highlight background colour.
        assertEquals(0xcc33b5e5, ((android.graphics.drawable.ColorDrawable) menu.getChildAt(0).getBackground()).getColor());
        // Only the status is checked when an item is selected by its string id.
        assertEquals(Status.OK, exec("NativeControls", "selectMenuItem", "[\"2\"]").getStatus());
    }

    @Test
    public void nativeControlsLoadingSplashAndRestart() {
        assertEquals(Status.OK, exec("NativeControls", "showLoading", "[]").getStatus());
        // showLoading and hideLoading show and dismiss the same latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Status.OK, exec("NativeControls", "hideLoading", "[]").getStatus());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Status.OK, exec("NativeControls", "hideSplashScreen", "[]").getStatus());
        // After hiding, getSplashscreen returns null.
        assertNull(activity.getSplashscreen());
        assertEquals(Status.OK, exec("NativeControls", "restartApp", "[]").getStatus());
        // restartApp starts a new ACTION_MAIN intent.
        assertEquals(Intent.ACTION_MAIN, nextStarted().getAction());
        // showSplashScreen is not an action of this plugin and answers INVALID_ACTION.
        assertEquals(Status.INVALID_ACTION, exec("NativeControls", "showSplashScreen", "[]").getStatus());
    }
}
