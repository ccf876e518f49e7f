/*
 * Stand-in for the phone's calendar (the system's calendar content provider, authority
 * com.android.calendar): its calendars and events tables in an in-memory SQLite database, with two
 * visible, writable calendars of the phone's own account. The app queries, inserts, updates and
 * deletes through content://com.android.calendar/calendars and /events, with or without a row id.
 */
package com.gartevik.standin.device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

public final class CalendarProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The tables live in memory only, so every calendar and event is gone when the app's
        // process ends, unlike the phone's calendar, which keeps them.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT, calendar_displayName TEXT,"
                + " visible INTEGER, calendar_access_level INTEGER, account_name TEXT, account_type TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER NOT NULL, title TEXT,"
                + " eventLocation TEXT, description TEXT, dtstart INTEGER NOT NULL, dtend INTEGER, allDay INTEGER,"
                + " eventTimezone TEXT NOT NULL, eventEndTimezone TEXT, rrule TEXT, customAppPackage TEXT,"
                + " customAppUri TEXT)");
        for (String name : new String[] {"Personal", "Work"}) {
            ContentValues calendar = new ContentValues();
            calendar.put(Calendars.NAME, name);
            calendar.put(Calendars.CALENDAR_DISPLAY_NAME, name);
            calendar.put(Calendars.VISIBLE, 1);
            calendar.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
            calendar.put(Calendars.ACCOUNT_NAME, "phone");
            calendar.put(Calendars.ACCOUNT_TYPE, "LOCAL");
            db.insert("calendars", null, calendar);
        }
        return true;
    }

    /** The table a URI names: its first path segment. */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        // Only calendars and events are served here; other tables of the system's calendar
        // provider, such as instances, reminders or attendees, throw.
        if (!table.equals("calendars") && !table.equals("events")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    /** The selection, narrowed to the row when the URI ends in its id. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A column outside those created above, such as duration or hasAlarm, makes insertOrThrow
        // throw, though the system's events table takes it.
        long id = db.insertOrThrow(table(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, where the system's calendar provider gives a MIME type.
        return null;
    }

    /** Prints each event with its calendar's name, for the device's "events" command. */
    static void print(ContentResolver resolver) {
        Map<Long, String> calendars = new HashMap<>();
        try (Cursor c = resolver.query(Calendars.CONTENT_URI,
                new String[] {Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME}, null, null, null)) {
            while (c.moveToNext()) {
                calendars.put(c.getLong(0), c.getString(1));
            }
        }
        try (Cursor c = resolver.query(Events.CONTENT_URI, new String[] {Events._ID, Events.CALENDAR_ID,
                Events.TITLE, Events.DTSTART, Events.DTEND, Events.EVENT_LOCATION}, null, null, Events.DTSTART)) {
            while (c.moveToNext()) {
                System.out.println("event " + c.getLong(0) + " in " + calendars.get(c.getLong(1)) + ": " + c.getString(2)
                        + ", " + Instant.ofEpochMilli(c.getLong(3)) + " - " + Instant.ofEpochMilli(c.getLong(4))
                        + (c.getString(5) == null ? "" : ", " + c.getString(5)));
            }
        }
    }
}
