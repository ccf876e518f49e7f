/*
 * Reads and writes device calendars through the CalendarContract content provider: it lists
 * visible calendars with certain access levels, inserts, reads, updates and deletes events by ID,
 * and finds the calendar an event belongs to. CalendarEntry values become event columns in one
 * place, entryToContentValues, which both insert and update use. Updates keep user notes written
 * after a dashed marker line in the stored description by appending them to the new description.
 * Calendar column names are looked up through an EnumMap built per instance. Each query closes its
 * cursor in a finally block, and a missing cursor or row yields -1, null, an empty list or no
 * change.
 */
package com.gartevik.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.gartevik.network.model.common.DateTime;
import com.gartevik.util.DateTimeUtils;
import com.gartevik.util.StringUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class AndroidCalendars {

    /**
     * DOTALL lets the dots span lines. Group 2 is everything after the newline that follows a
     * marker such as ---Notes---; the greedy leading .+ makes the last marker in the text win and
     * requires at least one character before it. Example: "Trip\n---Notes---\nGate B" gives group
     * 2 "Gate B".
     */
    private static final Pattern DESCRIPTION_PATTERN = Pattern.compile(".+(---[\\w\\s]+---)\\n(.+)", Pattern.DOTALL);
    /**
     * Maps each KeyIndex to its CalendarContract column name; every constant is filled in, so
     * getKey never returns null.
     */
    private final EnumMap<KeyIndex, String> calendarKeys;

    public AndroidCalendars() {
        this.calendarKeys = initContentProviderKeys();
    }

    /**
     * Returns the list of active Android calendars
     * <p>
     * A calendar is active if it has the visibility flag active and the access level to WRITE/READ it.
     *
     * @param context the context
     * @return a list of Android Calendars.
     */
    public final List<AndroidCalendar> getActiveCalendars(Context context) {
        final List<AndroidCalendar> list = new ArrayList<>();
        // Selects calendars whose visible flag is 1 and whose access level equals one of the four
        // other values in WHAT_FOR; the five arguments bind to the five placeholders in order.
        final String WHERE = getKey(KeyIndex.CALENDARS_VISIBLE) +
                "= ? AND (calendar_access_level= ? OR calendar_access_level= ? OR calendar_access_level= ? OR calendar_access_level= ?)";
        final String[] WHAT_FOR = {String.valueOf(1),
                String.valueOf(500),
                String.valueOf(600),
                String.valueOf(700),
                String.valueOf(800)};
        final String[] projection = new String[]{
                getKey(KeyIndex.CALENDARS_ID),
                getKey(KeyIndex.CALENDARS_NAME),
                getKey(KeyIndex.CALENDARS_DISPLAY_NAME)};
        Cursor cursor = queryCalendars(context, projection, WHERE, WHAT_FOR, null);
        // No cursor gives an empty list rather than null.
        if (cursor == null) {
            return list;
        }

        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(getKey(KeyIndex.CALENDARS_ID)));
                // The display name, not the NAME column, becomes the AndroidCalendar name.
                String displayName = cursor.getString(cursor.getColumnIndex(getKey(KeyIndex.CALENDARS_DISPLAY_NAME)));
                list.add(new AndroidCalendar(id, displayName));
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Inserts a {@link CalendarEntry} into an Android Calendar.
     *
     * @param context    the context.
     * @param calendarId the calendar id
     * @return -1 if an error occurred otherwise the event id will be returned
     */
    public long insertEventIntoCalendar(Context context, CalendarEntry entry, int calendarId) {
        ContentResolver cr = context.getContentResolver();
        final ContentValues values = entryToContentValues(context, entry, calendarId);
        // The provider returns the new event's content URI, or null when the insert fails, which
        // is reported as -1.
        final Uri uri = cr.insert(Events.CONTENT_URI, values);
        if (uri != null) {
            // get the event ID that is the last element in the Uri
            return Long.parseLong(uri.getLastPathSegment());
        }
        return -1;
    }

    /**
     * Returns the CALENDAR_ID of the event's first row, or -1 when the query yields no cursor or
     * no row.
     */
    public int calendarIdOfEvent(Context context, long eventId) {
        ContentResolver cr = context.getContentResolver();
        String[] projection = {Events.CALENDAR_ID};
        Cursor cursor = cr.query(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), projection, null, null, null);
        if (cursor == null) {
            return -1;
        }

        try {
            if (cursor.moveToNext()) {
                return cursor.getInt(cursor.getColumnIndex(Events.CALENDAR_ID));
            }
        } finally {
            cursor.close();
        }

        return -1;
    }

    /**
     * Builds the columns for both insert and update, so a change here affects both paths.
     */
    private ContentValues entryToContentValues(Context context, CalendarEntry entry, int calendarId) {
        final ContentValues values = new ContentValues();
        values.put(Events.TITLE, entry.getTitle());
        values.put(Events.EVENT_LOCATION, entry.getLocation());
        values.put(Events.DESCRIPTION, entry.getDescription());
        values.put(Events.DTSTART, entry.getStartDate().getUtcTimestampMillis());
        values.put(Events.DTEND, entry.getEndDate().getUtcTimestampMillis());
        // All-day events are stored in UTC, as the calendar provider expects for them; timed
        // events get separate start and end zones derived from each date's UTC offset, so an event
        // crossing zones keeps both.
        if (entry.isAllDayEvent()) {
            values.put(Events.ALL_DAY, 1);
            values.put(Events.EVENT_TIMEZONE, "UTC");
        } else {
            values.put(Events.ALL_DAY, 0);
            String startTzId = DateTimeUtils.getTimeZoneIdFromUtcOffset(entry.getStartDate().getOffsetMinutes());
            String endTzId = DateTimeUtils.getTimeZoneIdFromUtcOffset(entry.getEndDate().getOffsetMinutes());
            values.put(Events.EVENT_TIMEZONE, startTzId);
            values.put(Events.EVENT_END_TIMEZONE, endTzId);
        }
        values.put(Events.CALENDAR_ID, String.valueOf(calendarId));

        // Placeholder values for the custom app package and uri
        values.put(Events.CUSTOM_APP_PACKAGE, context.getPackageName());
        values.put(Events.CUSTOM_APP_URI, "cmt://dummy");
        return values;
    }

    /**
     * The number of deleted rows is not checked, so deleting an absent event returns without
     * notice.
     */
    public void deleteEvent(Context context, long eventId) {
        context.getContentResolver().delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), null, null);
    }

    /*
     Updates the existing event in place, keeping the user's notes found after the marker
     in the old description.
     */
    public void updateEvent(Context context, CalendarEntry entry, long eventId) {
        final Uri eventUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
        final ContentResolver cr = context.getContentResolver();
        final String[] projection = {Events.DESCRIPTION, Events.CALENDAR_ID};
        // Reads the current description and calendar, so the update keeps the event in the
        // calendar it is in now.
        final Cursor cursor = cr.query(eventUri, projection, null, null, null);

        if (cursor == null) {
            Timber.w("No Cursor for event URI which should exist. Probably user deleted it manually?");
            return;
        }

        try {
            // An ID URI yields at most one row, which is read and then updated inside the loop.
            while (cursor.moveToNext()) {
                String description = cursor.getString(cursor.getColumnIndex(Events.DESCRIPTION));
                int calendarId = cursor.getInt(cursor.getColumnIndex(Events.CALENDAR_ID));
                // A null description is matched as empty, which never finds a marker, so no notes
                // are carried over.
                final Matcher matcher = DESCRIPTION_PATTERN.matcher(description == null ? "" : description);
                if (matcher.find()) {
                    String userNotes = matcher.group(2);
                    if (StringUtils.isNotNullOrEmpty(userNotes)) {
                        // This changes the caller's entry. Example: a new description "Trip" and
                        // notes "Gate B" become "Trip\nGate B".
                        entry.setDescription(entry.getDescription() + "\n" + userNotes);
                    }
                }
                // An update touching zero rows is only logged.
                int rows = cr.update(eventUri, entryToContentValues(context, entry, calendarId), null, null);
                if (rows == 0) Timber.w("Failed to update event in the calendar.");
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Called once from the constructor; queries name columns through KeyIndex constants instead of
     * literal strings.
     */
    private EnumMap<KeyIndex, String> initContentProviderKeys() {
        EnumMap<KeyIndex, String> map = new EnumMap<>(KeyIndex.class);
        map.put(KeyIndex.CALENDARS_ID, CalendarContract.Calendars._ID);
        map.put(KeyIndex.CALENDARS_NAME, CalendarContract.Calendars.NAME);
        map.put(KeyIndex.CALENDARS_DISPLAY_NAME, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME);
        map.put(KeyIndex.CALENDARS_VISIBLE, CalendarContract.Calendars.VISIBLE);
        map.put(KeyIndex.EVENTS_ID, CalendarContract.Events._ID);
        map.put(KeyIndex.EVENTS_CALENDAR_ID, Events.CALENDAR_ID);
        map.put(KeyIndex.EVENTS_DESCRIPTION, Events.DESCRIPTION);
        map.put(KeyIndex.EVENTS_LOCATION, Events.EVENT_LOCATION);
        map.put(KeyIndex.EVENTS_SUMMARY, Events.TITLE);
        map.put(KeyIndex.EVENTS_START, Events.DTSTART);
        map.put(KeyIndex.EVENTS_END, Events.DTEND);
        map.put(KeyIndex.EVENTS_RRULE, Events.RRULE);
        map.put(KeyIndex.EVENTS_ALL_DAY, Events.ALL_DAY);
        return map;
    }

    private String getKey(KeyIndex index) {
        return calendarKeys.get(index);
    }

    /**
     * A null sort order leaves the provider's default order.
     */
    private Cursor queryCalendars(Context context, String[] projection, String where, String[] whatFor, String sortOrder) {
        ContentResolver cr = context.getContentResolver();
        return cr.query(CalendarContract.Calendars.CONTENT_URI, projection, where, whatFor, sortOrder);
    }

    /**
     * Retrieves the value of an event Id. The keys that will be retrieved are the ones needed to build a {@link CalendarEntry} object.
     *
     * @param context the context
     * @param eventId the calendar event id
     * @return a CalendarEntry, or null if the event can't be found
     */
    CalendarEntry eventById(Context context, long eventId) {
        ContentResolver cr = context.getContentResolver();
        final String[] EVENT_PROJECTION = {
                Events.DESCRIPTION,
                Events.DTSTART,
                Events.DTEND,
                Events.TITLE,
                Events.EVENT_LOCATION
        };

        // Only the first row is read and returned; no row yields null.
        Cursor cursor = cr.query(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), EVENT_PROJECTION, null, null, null);
        if (cursor == null) {
            return null;
        }
        // The entry is created before the loop but returned only when a row exists.
        CalendarEntry calendarEntry = new CalendarEntry();
        try {
            while (cursor.moveToNext()) {
                // Get the field values
                calendarEntry.setLocation(cursor.getString(cursor.getColumnIndex(Events.EVENT_LOCATION)));
                calendarEntry.setDescription(cursor.getString(cursor.getColumnIndex(Events.DESCRIPTION)));

                // DTSTART and DTEND hold UTC milliseconds, so both dates get offset 0 and are
                // marked as having a time, even for all-day events, since ALL_DAY is not read.
                DateTime startDate = new DateTime();
                startDate.setUtcTimestampMillis(cursor.getLong(cursor.getColumnIndex(Events.DTSTART)));
                startDate.setHasTime(true);
                startDate.setOffsetMinutes(0);

                calendarEntry.setStartDate(startDate);

                DateTime endDate = new DateTime();
                endDate.setUtcTimestampMillis(cursor.getLong(cursor.getColumnIndex(Events.DTEND)));
                endDate.setHasTime(true);
                endDate.setOffsetMinutes(0);
                calendarEntry.setEndDate(endDate);

                calendarEntry.setTitle(cursor.getString(cursor.getColumnIndex(Events.TITLE)));
                return calendarEntry;
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Holds a calendar ID and display name and can be passed between components as a Parcelable.
     */
    public static final class AndroidCalendar implements Parcelable {
        final int id;
        final String name;

        AndroidCalendar(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Reads fields in the order writeToParcel writes them, int then string; changing one side
         * needs the same change on the other.
         */
        protected AndroidCalendar(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public static final Creator<AndroidCalendar> CREATOR = new Creator<AndroidCalendar>() {
            @Override
            public AndroidCalendar createFromParcel(Parcel in) {
                return new AndroidCalendar(in);
            }

            @Override
            public AndroidCalendar[] newArray(int size) {
                return new AndroidCalendar[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }
    }

    /**
     * Keys for calendarKeys; each constant maps to exactly one CalendarContract column.
     */
    private enum KeyIndex {
        CALENDARS_ID,
        CALENDARS_NAME,
        CALENDARS_VISIBLE,
        CALENDARS_DISPLAY_NAME,
        EVENTS_ID,
        EVENTS_CALENDAR_ID,
        EVENTS_DESCRIPTION,
        EVENTS_LOCATION,
        EVENTS_SUMMARY,
        EVENTS_START,
        EVENTS_END,
        EVENTS_RRULE,
        EVENTS_ALL_DAY,
    }
}
