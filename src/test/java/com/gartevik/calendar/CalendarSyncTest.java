/*
 * Exports a fetched trip to a calendar provider registered under the calendar authority. It then
 * appends a note to the exported event as a user would, refetches the trip from the server and
 * checks the event. The event must now show the server's hotel name, keep the appended note and
 * stay in the chosen calendar. The in-memory CalendarProvider serves only single-event URIs: it
 * takes the row id from the URI and ignores any selection and arguments passed in. setUp starts a
 * BackendServer and points Environment's server property at it, so the app's network calls reach
 * it, and tearDown stops it.
 */
package com.gartevik.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract.Events;

import com.gartevik.GarteVikApp;
import com.gartevik.common.Environment;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.network.model.common.HotelSegment;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.Trip;
import com.gartevik.standin.server.BackendServer;
import com.gartevik.ui.SignedInUser;
import com.gartevik.usecases.AddTripToCalendarUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A trip exported to the device calendar, kept in step by the session's CalendarSynchronizer when its details change. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncTest {

    /** Stands in for the system calendar provider: its events table in memory. */
    public static final class CalendarProvider extends ContentProvider {
        /**
         * An in-memory database created in onCreate; it lives as long as this provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Columns are named after the CalendarContract.Events fields, so reads and writes
            // keyed by Events constants land in this table.
            db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, eventLocation TEXT,"
                    + " description TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER, eventTimezone TEXT,"
                    + " eventEndTimezone TEXT, customAppPackage TEXT, customAppUri TEXT)");
            return true;
        }

        /**
         * Every operation targets only the row whose _id ends the URI.
         */
        private static String[] id(Uri uri) {
            return new String[] {String.valueOf(ContentUris.parseId(uri))};
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("Events", projection, "_id = ?", id(uri), null, null, null);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the event URI with the new row id appended; the app takes that id as the
            // exported event's id.
            return ContentUris.withAppendedId(uri, db.insert("Events", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Returns the number of rows changed, 0 when the id is not present.
            return db.update("Events", values, "_id = ?", id(uri));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("Events", "_id = ?", id(uri));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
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

    /**
     * Returns the first hotel segment of the trip, and fails the test with an AssertionError if
     * there is none.
     */
    private static HotelSegment hotel(Trip trip) {
        for (Segment segment : trip.getTripDetails().getSegments()) {
            if (segment instanceof HotelSegment) {
                return (HotelSegment) segment;
            }
        }
        throw new AssertionError("no hotel");
    }

    @Test
    public void changedSegmentOfAnExportedTripUpdatesItsEventAndKeepsTheUsersNotes() throws Exception {
        // Registers the provider under the calendar authority, so resolver calls on
        // Events.CONTENT_URI reach it.
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Signing in creates the user session that getUserComponent reads below.
        SignedInUser.logIn(server, "ada@example.com", "Ada", "Berg");
        ApplicationComponent component = GarteVikApp.get(app).getAppComponent();
        // Calendar sync is switched on, which the update after the refetch relies on.
        component.userPreferences().setCalendarSyncStatus(true);
        TripsRepository trips = GarteVikApp.get(app).getUserComponent().dataStore();
        DatabaseHelper db = GarteVikApp.get(app).getUserComponent().databaseHelper();
        // The fetched trip holds the server's hotel name, kept for the final check.
        Trip fetched = trips.addOrReplaceTripWithContext("QX7K2M", "Berg", null, null).blockingGet();
        String hotelName = hotel(fetched).getName();
        // The stored copy is older than the server's: another hotel, an earlier modification.
        Trip stored = db.fullTripById("QX7K2M");
        hotel(stored).setName("Hotel Old Name");
        // Moving the stored modification date back by 60000 ms makes the server's copy the newer
        // one when it is fetched again.
        stored.getLastModifiedDate().setUtcTimestampMillis(stored.getLastModifiedDate().getUtcTimestampMillis() - 60000);
        db.saveTrip(stored);
        AddTripToCalendarUseCase export = new AddTripToCalendarUseCase(new AndroidCalendars(), db,
                component.analyticsService(), new CalendarEntryGenerator());
        // Exports into calendar 3, read back later as CALENDAR_ID; the export uses the stored
        // copy, so it writes the old hotel name.
        assertEquals(AddTripToCalendarUseCase.AddToCalendarResult.SUCCESS, export.addTripToCalendar(app, "QX7K2M", 3).blockingGet());
        // The database maps each exported segment, by refId, to its calendar event id.
        long eventId = db.eventForSegment(hotel(stored).getRefId()).getEventId();
        Uri event = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
        String exported;
        try (Cursor c = app.getContentResolver().query(event, new String[] {Events.DESCRIPTION}, null, null, null)) {
            assertTrue(c.moveToFirst());
            exported = c.getString(0);
        }
        assertTrue(exported, exported.contains("Hotel Old Name"));
        ContentValues notes = new ContentValues();
        notes.put(Events.DESCRIPTION, exported + "\nBring the passport");
        // The note is written straight through the provider, outside the app, as a user editing
        // the event would.
        calendar.update(event, notes, null, null);

        // No wait follows this refetch, so the event must already be updated when it returns.
        trips.fullTripByIdNoScheduler("QX7K2M", true).blockingGet();

        try (Cursor c = app.getContentResolver().query(event, new String[] {Events.DESCRIPTION, Events.CALENDAR_ID}, null, null, null)) {
            assertTrue(c.moveToFirst());
            String updated = c.getString(0);
            // The server's hotel name must replace the old one, and the user's line must still end
            // the description.
            assertTrue(updated, updated.contains(hotelName) && updated.endsWith("\nBring the passport"));
            assertFalse(updated, updated.contains("Hotel Old Name"));
            // The event stays in the calendar it was exported to.
            assertEquals(3, c.getInt(1));
        }
    }
}
