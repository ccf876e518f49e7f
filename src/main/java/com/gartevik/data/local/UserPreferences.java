/*
 * Keeps the signed-in user's identity, login state, tokens and app settings in a private
 * SharedPreferences file, passing the password and access token through a Cryptor before they are
 * stored and after they are read. The access token, temperature unit and AirHelp trip sets are
 * cached in fields after their first read, so later reads skip storage and decryption, and save
 * methods update the cache and the file together. Every write goes through apply(), so the
 * SharedPreferences object shows the change at once while the disk write is queued. clear()
 * empties the file and resets the cached token, temperature unit and profile timestamp.
 */
package com.gartevik.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartevik.data.TriplistRange;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.util.StringUtils;
import com.gartevik.util.WeatherUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class UserPreferences {

    private static final String GARTEVIK_ALIAS = "GarteVik";

    /**
     * Used only for the password and access token; every other value is stored as plain text.
     */
    private final Cryptor cryptor;
    /**
     * Null means not loaded yet. Filled by getAccessToken() or saveAccessToken(), and set back to
     * null by clear().
     */
    private String inMemoryAccessToken;

    /**
     * Null until getTemperatureUnit() or saveTemperatureUnit() fills it.
     */
    @WeatherUtils.TemperatureUnit private String inMemoryPreferredTemperatureUnit;

    /**
     * Loaded from storage on the first AirHelp check for that event, then changed in place and
     * written back whenever a trip is added.
     */
    private Set<String> inMemoryAirHelpClickedTrips;
    private Set<String> inMemoryAirHelpDisplayedTrips;

    /**
     * Event codes for shouldTrackAirHelpEvent(); any code other than EVENT_AIRHELP_DISPLAY selects
     * the click set.
     */
    private static final int EVENT_AIRHELP_DISPLAY = 1;
    private static final int EVENT_AIRHELP_CLICK = 2;

    /**
     * User preferences file name and field keys
     */
    static final String PREF_FILE_NAME = "cmt_user_preferences";
    static final String PREF_KEY_USER_ID = "userId";
    static final String PREF_KEY_LOGIN_CHANNEL = "loginChannel";
    static final String PREF_KEY_USER_STATUS = "userStatus";
    static final String PREF_KEY_ACCESS_TOKEN_RECEIVED = "accessTokenReceivedTimestamp";
    static final String PREF_KEY_ACCESS_TOKEN = "accessToken";
    static final String PREF_KEY_PASSWORD = "password";
    static final String PREF_KEY_NOTIFICATION_TOKEN = "notificationToken";
    static final String PREF_KEY_TEMPERATURE_UNIT = "temperatureUnit";
    static final String PREF_KEY_AIRHELP_DISPLAYED_TRIPS = "airhelpDisplayedTrips";
    static final String PREF_KEY_AIRHELP_CLICKED_TRIPS = "airhelpClickedTrips";

    static final String PREF_KEY_CALENDAR_SYNC = "calendarSync";

    /**
     * Both timestamps are in milliseconds since the epoch, and 0 means the trips were never
     * fetched for that range.
     */
    static final String PREF_TRIPS_LAST_UPDATED_TIMESTAMP_MILLIS_UTC = "tripsLastUpdated";
    static final String PREF_FUTURE_TRIPS_LAST_UPDATED_TIMESTAMP_MILLIS_UTC = "tripsFutureLastUpdated";

    private static final String PREF_KEY_MULTIPAXPNR_UNLINKED_FUTURE = "isMultipaxPNRsUnlinkedFuture";
    private static final String PREF_KEY_MULTIPAXPNR_UNLINKED_PAST = "isMultipaxPNRsUnlinkedPast";
    private static final String PREF_KEY_MULTIPAXPNR_SAVE_MESSAGE = "getMultipaxPNRRemovalMsg";

    private final SharedPreferences preferences;

    // Kept in memory only; reset on clear()
    private AtomicLong profileUpdatedTimestamp = new AtomicLong(0);

    /**
     * Values are encrypted under the GarteVik key alias. The second constructor lets a
     * different Cryptor be passed in.
     */
    public UserPreferences(Context context) {
        this(context, new CryptorImpl(context, GARTEVIK_ALIAS));
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app. A Cryptor can be passed in here in
     * place of the default one.
     */
    UserPreferences(Context context, Cryptor cryptor) {
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        this.cryptor = cryptor;
    }

    /**
     * A temporary user is stored with PendingActivation status and the Email channel, so
     * currentUserStatus() can tell it apart from an active account.
     */
    void saveTemporaryUser(String userId, String password) {
        preferences.edit()
                .putString(PREF_KEY_USER_ID, userId)
                .putString(PREF_KEY_PASSWORD, cryptor.encrypt(password))
                .putString(PREF_KEY_USER_STATUS, UserSession.UserStatus.PendingActivation.name())
                .putString(PREF_KEY_LOGIN_CHANNEL, UserSession.LoginChannel.Email.name())
                .apply();
    }

    void saveUserLoggedInWithEmail(String userId, String password) {
        preferences.edit()
                .putString(PREF_KEY_USER_ID, userId)
                .putString(PREF_KEY_PASSWORD, cryptor.encrypt(password))
                .putString(PREF_KEY_USER_STATUS, UserSession.UserStatus.Active.name())
                .putString(PREF_KEY_LOGIN_CHANNEL, UserSession.LoginChannel.Email.name())
                .apply();
    }

    void updatePassword(String password) {
        preferences.edit()
                .putString(PREF_KEY_PASSWORD, cryptor.encrypt(password))
                .apply();
    }

    /**
     * No password is written here, so a password saved by an earlier email login stays in the
     * file.
     */
    void saveUserLoggedInWithSocial(String userId, UserSession.LoginChannel channel) {
        preferences.edit()
                .putString(PREF_KEY_USER_ID, userId)
                .putString(PREF_KEY_USER_STATUS, UserSession.UserStatus.Active.name())
                .putString(PREF_KEY_LOGIN_CHANNEL, channel.name())
                .apply();
    }

    void saveAccessToken(String accessToken) {
        // The cache is set before the write so getAccessToken() returns the new token without
        // decrypting it again.
        inMemoryAccessToken = accessToken;
        preferences.edit()
                .putString(PREF_KEY_ACCESS_TOKEN, cryptor.encrypt(accessToken))
                .putLong(PREF_KEY_ACCESS_TOKEN_RECEIVED, System.currentTimeMillis())
                .apply();
    }

    long getAccessTokenReceivedAt() {
        return preferences.getLong(PREF_KEY_ACCESS_TOKEN_RECEIVED, 0);
    }

    /**
     * Only setTripsUpdatedNow(ALL) writes this key, so a fetch of future trips alone leaves this
     * false.
     */
    boolean werePastTripsEverFetched() {
        return preferences.getLong(PREF_TRIPS_LAST_UPDATED_TIMESTAMP_MILLIS_UTC, 0) > 0;
    }

    long getTripsLastUpdatedReceivedAt(TriplistRange tripsRange) {
        // Every range other than FUTURE_OR_ONGOING reads the all-trips timestamp.
        if (tripsRange ==  TriplistRange.FUTURE_OR_ONGOING) {
            return preferences.getLong(PREF_FUTURE_TRIPS_LAST_UPDATED_TIMESTAMP_MILLIS_UTC, 0);
        }
        else {
            return preferences.getLong(PREF_TRIPS_LAST_UPDATED_TIMESTAMP_MILLIS_UTC, 0);
        }
    }

    void setTripsUpdatedNow(TriplistRange tripsRange) {
        final long nowUtc = System.currentTimeMillis();
        // The future timestamp is written for every range because an ALL fetch also covers future
        // trips. For example, a FUTURE_OR_ONGOING refresh at time t sets only the future key,
        // while ALL sets both keys to t.
        SharedPreferences.Editor editor =
                preferences.edit().putLong(PREF_FUTURE_TRIPS_LAST_UPDATED_TIMESTAMP_MILLIS_UTC, nowUtc);
        if (tripsRange == TriplistRange.ALL) {
            editor.putLong(PREF_TRIPS_LAST_UPDATED_TIMESTAMP_MILLIS_UTC, nowUtc);
        }
        editor.apply();
    }

    String currentUserId() {
        return preferences.getString(PREF_KEY_USER_ID, null);
    }

    UserCredentials currentUserCredentials() {
        String userId = currentUserId();
        // Null or empty means no user is logged in, so null is returned before any decryption.
        if (StringUtils.isNullOrEmpty(userId)) {
            return null; // User not logged in
        }

        String encryptedPassword = preferences.getString(PREF_KEY_PASSWORD, "");
        UserCredentials credentials =
                new UserCredentials(userId, cryptor.decrypt(encryptedPassword));
        // Each save method that writes a user id also writes the login channel. A stored user id
        // therefore comes with a channel, and valueOf never gets null here.
        credentials.setLoginChannel(UserSession.LoginChannel.valueOf(
                preferences.getString(PREF_KEY_LOGIN_CHANNEL, null)));
        credentials.setAccessToken(getAccessToken()); // Would also fill inMemoryAccessToken
        return credentials;
    }

    /**
     * Returns null when no channel is stored, instead of passing null to valueOf.
     */
    UserSession.LoginChannel currentUserLoginChannel() {
        String loginChannel = preferences.getString(PREF_KEY_LOGIN_CHANNEL, null);
        return loginChannel != null ? UserSession.LoginChannel.valueOf(loginChannel) : null;
    }

    /**
     * @return - the stored access token, decrypted and cached in memory after the first read
     */
    public String getAccessToken() {
        // If decryption yields null, the cache stays null and the next call reads and decrypts
        // again.
        if (inMemoryAccessToken == null) {
            String encryptedAccessToken = preferences.getString(PREF_KEY_ACCESS_TOKEN, null);
            inMemoryAccessToken = cryptor.decrypt(encryptedAccessToken);
        }
        return inMemoryAccessToken;
    }

    UserSession.UserStatus currentUserStatus() {
        String value = preferences.getString(PREF_KEY_USER_STATUS, null);
        return value != null ? UserSession.UserStatus.valueOf(value) : null;
    }

    String getNotificationToken() {
        return preferences.getString(PREF_KEY_NOTIFICATION_TOKEN, null);
    }

    void saveNotificationToken(String notificationToken) {
        preferences.edit()
                .putString(PREF_KEY_NOTIFICATION_TOKEN, notificationToken)
                .apply();
    }

    @WeatherUtils.TemperatureUnit
    public String getTemperatureUnit() {
        // When nothing is stored, the default for the current locale is cached but not saved to
        // the file.
        if (inMemoryPreferredTemperatureUnit == null) {
            inMemoryPreferredTemperatureUnit = preferences.getString(
                    PREF_KEY_TEMPERATURE_UNIT,
                    WeatherUtils.getDefaultTemperatureUnitForLocale(Locale.getDefault()));
        }
        return inMemoryPreferredTemperatureUnit;
    }

    public void saveTemperatureUnit(@WeatherUtils.TemperatureUnit String unit) {
        // Only "F" and "C" are accepted. Any other value throws before the cache or the file is
        // changed.
        if (!"F".equals(unit) && !"C".equals(unit)) {
            throw new IllegalArgumentException("Wrong unit passed to saveTemperatureUnit!, unit=" + unit);
        }
        inMemoryPreferredTemperatureUnit = unit;
        preferences.edit()
                .putString(PREF_KEY_TEMPERATURE_UNIT, unit)
                .apply();
    }

    boolean shouldTrackAirHelpDisplay(String tripId) {
        return shouldTrackAirHelpEvent(EVENT_AIRHELP_DISPLAY, tripId);
    }

    boolean shouldTrackAirHelpClick(String tripId) {
        return shouldTrackAirHelpEvent(EVENT_AIRHELP_CLICK, tripId);
    }

    private boolean shouldTrackAirHelpEvent(int event, String tripId) {
        String prefKey;
        Set<String> set;
        if (event == EVENT_AIRHELP_DISPLAY) {
            prefKey = PREF_KEY_AIRHELP_DISPLAYED_TRIPS;
            if (inMemoryAirHelpDisplayedTrips == null) {
                // Copied into a new HashSet so that later additions change this copy and not the
                // set returned by SharedPreferences.
                inMemoryAirHelpDisplayedTrips = new HashSet<>(
                        preferences.getStringSet(PREF_KEY_AIRHELP_DISPLAYED_TRIPS, Collections.emptySet()));
            }
            set = inMemoryAirHelpDisplayedTrips;
        } else {
            prefKey = PREF_KEY_AIRHELP_CLICKED_TRIPS;
            if (inMemoryAirHelpClickedTrips == null) {
                inMemoryAirHelpClickedTrips = new HashSet<>(
                        preferences.getStringSet(PREF_KEY_AIRHELP_CLICKED_TRIPS, Collections.emptySet()));
            }
            set = inMemoryAirHelpClickedTrips;
        }

        // A trip is tracked only the first time it is seen for each event type; later calls
        // return false, and the set is saved as soon as a trip is added.
        boolean shouldTrack = !set.contains(tripId);
        if (shouldTrack) {
            set.add(tripId);
            preferences.edit()
                    .putStringSet(prefKey, set)
                    .apply();
        }
        return shouldTrack;
    }

    public void clear() {
        // The AirHelp trip caches are not reset here, so they keep what was loaded before the
        // clear.
        inMemoryAccessToken = null;
        inMemoryPreferredTemperatureUnit = null;
        // A new AtomicLong replaces the old one, so the timestamp reads 0 again until
        // setProfileUpdatedNow() runs.
        profileUpdatedTimestamp = new AtomicLong(0);
        preferences.edit()
                .clear()
                .apply();
    }

    /**
     * This time lives only in memory: it is 0 after a process restart, and it is never written to
     * the file.
     */
    void setProfileUpdatedNow() {
        profileUpdatedTimestamp.set(System.currentTimeMillis());
    }

    long getProfileUpdatedTimestamp() {
        return profileUpdatedTimestamp.get();
    }

    public boolean isCalendarSyncEnabled() {
        // Calendar sync is off until setCalendarSyncStatus(true) is called.
        return preferences.getBoolean(PREF_KEY_CALENDAR_SYNC, false);
    }

    public void setCalendarSyncStatus(boolean enabled) {
        preferences.edit()
                .putBoolean(PREF_KEY_CALENDAR_SYNC, enabled)
                .apply();
    }

    public boolean isMultiPaxUnlinkedFuture() {
        // Both multipax flags are false until they are set, and each is stored under its own key
        // for future and past trips.
        return preferences.getBoolean(PREF_KEY_MULTIPAXPNR_UNLINKED_FUTURE, false);
    }

    public void setIsMultiPaxUnlinkedFuture(boolean status) {
        preferences.edit()
                .putBoolean(PREF_KEY_MULTIPAXPNR_UNLINKED_FUTURE, status)
                .apply();
    }

    public boolean isMultiPaxUnlinkedPast() {
        return preferences.getBoolean(PREF_KEY_MULTIPAXPNR_UNLINKED_PAST, false);
    }

    public void setIsMultiPaxUnlinkedPast(boolean status) {
        preferences.edit()
                .putBoolean(PREF_KEY_MULTIPAXPNR_UNLINKED_PAST, status)
                .apply();
    }

    public String getMultipaxRemovalMsg() {
        // Null until setMultipaxRemovalMessage() stores a message. Storing null later removes the
        // key, as SharedPreferences does for null strings.
        return preferences.getString(PREF_KEY_MULTIPAXPNR_SAVE_MESSAGE, null);
    }

    public void setMultipaxRemovalMessage(String message) {
        preferences.edit()
                .putString(PREF_KEY_MULTIPAXPNR_SAVE_MESSAGE, message)
                .apply();
    }
}
