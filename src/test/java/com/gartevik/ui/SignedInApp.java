package com.gartevik.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevik.R;
import com.gartevik.standin.device.Host;
import com.gartevik.standin.server.BackendServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The app on the stand-in server with a user logged in (SignedInUser), showing the trip list in MainActivity. */
public final class SignedInApp {

    /** A boarding pass, as a PDF file. */
    public static final byte[] PDF = "%PDF-1.4\n% boarding pass SK815\n".getBytes(StandardCharsets.US_ASCII);

    public final BackendServer server = BackendServer.start();
    public final Host host;

    public SignedInApp(String email, String firstName, String lastName) {
        // Set before the login and the first screen, since both make server calls.
        System.setProperty("gartevik.server", server.baseUrl());
        SignedInUser.logIn(server, email, firstName, lastName);
        host = new Host();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** From the trip list: the add-trip menu, "by reservation number", the form filled and sent. */
    public void importTrip(String reservationNumber, String lastName) {
        host.current().findViewById(R.id.add_trip_button).performClick();
        // The add-trip button opens a popup menu. Its row at position 0 is "by reservation
        // number"; position 1 opens the create-trip web page.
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
        // The deadline is 20 s of wall-clock time. settle runs at least once, even when the
        // condition already holds.
        long end = System.currentTimeMillis() + 20000;
        do {
            host.settle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // Checked again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Picks an app or a file, by its label, from the phone's chooser on the screen. */
    public void choose(String label) {
        ListView choices = find(host.current().getWindow().getDecorView(), ListView.class);
        int i = 0;
        // The label must be in the chooser: nothing stops the loop at the end of the list.
        while (!label.equals(choices.getItemAtPosition(i))) {
            i++;
        }
        // The row view is taken as child i, which matches position i only while the list shows its
        // first row at the top.
        choices.performItemClick(choices.getChildAt(i), i, i);
        host.settle();
    }

    /** The app's intent to open a pass: a viewer finds its type and reads it with the permission granted. */
    public static void assertOpensInAViewer(Intent view, byte[] content) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Masked, so other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals("application/pdf", app.getContentResolver().getType(view.getData()));
        try (InputStream in = app.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    /** The texts the view shows, in order, each followed by "|". */
    public static String texts(View view) {
        // An INVISIBLE or GONE view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Subclasses such as Button count as texts, and the walk stops there. A title with an
            // OK button gives "Title|OK|".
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

    /**
     * Depth-first, in child order. Returns the view itself when it matches, and null when nothing
     * does. Unlike texts, hidden views are searched too.
     */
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
