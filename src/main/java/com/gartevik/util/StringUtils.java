/*
 * Static string helpers: null-or-empty tests, capitalization, joining, a String-compatible hash,
 * Base64 round-trips, clipboard copy, splitting reference ids and email addresses, and building a
 * localized message that lists multi-passenger trips by title and getRecLoc value. Except where
 * isNotNullOrEmpty, the one-argument join and capitalize reuse sibling helpers, the methods are
 * independent and keep no state.
 */
package com.gartevik.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartevik.R;
import com.gartevik.network.model.common.TripWithTitle;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class StringUtils {

    private StringUtils() { }

    public static boolean isNullOrEmpty(@Nullable String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isNotNullOrEmpty(@Nullable String string) {
        return !isNullOrEmpty(string);
    }

    /**
     * Uppercases only the first character using the default locale, so the result can vary with
     * the device language; "paris" becomes "Paris". Null and "" come back unchanged.
     */
    public static String capitalize(String string) {
        if (isNullOrEmpty(string)) {
            return string;
        }
        return string.substring(0, 1).toUpperCase(Locale.getDefault()) + string.substring(1);
    }

    /**
     * Sets a plain-text clip with the given label as the primary clip, replacing the current one.
     */
    public static void copyToClipboard(@NonNull Context context, @NonNull String labelString, @NonNull String contentString) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(labelString, contentString);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Alternative implementation of {@link String#join(CharSequence, Iterable)}
     *
     * @param values the values to join together, must be non-null
     * @param delimiter A non-null string between each element
     * @return The joined string.
     */
    @NonNull
    public static String join(@NonNull Iterable<String> values, @NonNull String delimiter) {
        // These explicit checks back up the @NonNull annotations, which are not enforced at
        // runtime.
        if (values == null) {
            throw new IllegalArgumentException("Values cannot be null");
        }
        if (delimiter == null) {
            throw new IllegalArgumentException("Separator cannot be null");
        }

        StringBuilder result = new StringBuilder();
        Iterator<?> it = values.iterator();
        // The delimiter is appended only when another element follows, so there is never a
        // trailing delimiter: ["a","b","c"] with ", " gives "a, b, c", and empty input gives "". A
        // null element is appended as the text "null" by StringBuilder.
        while (it.hasNext()) {
            result.append(it.next());
            if (it.hasNext()) {
                result.append(delimiter);
            }
        }
        return result.toString();
    }

    /**
     * Concatenates the values with no delimiter.
     */
    @NonNull
    public static String join(@NonNull Iterable<String> collection) {
        return join(collection, "");
    }

    /**
     * Returns the same result as {@link String#hashCode()} for the given string.
     */
    public static int hashCode(String string) {
        // Uses the same recurrence as String.hashCode, h = 31·h + char, and int overflow wraps
        // silently; "ab" gives 31·97 + 98 = 3105. A null string throws NullPointerException at
        // length().
        int h = 0;
        int l = string.length();

        if (l > 0) {
            for (int i = 0; i < string.length(); i++) {
                h = 31 * h + string.charAt(i);
            }
        }

        return h;
    }

    /**
     * Encodes with the DEFAULT flags, and unwrapToBytes decodes with the same flags, so the two
     * round-trip.
     */
    @NonNull
    public static String wrapBytes(@NonNull byte[] value) {
        return Base64.encodeToString(value, Base64.DEFAULT);
    }

    @NonNull
    public static byte[] unwrapToBytes(@NonNull String value) {
        return Base64.decode(value, Base64.DEFAULT);
    }

    /**
     * Drops the last '-' and everything after it, so "a-b-c" becomes "a-b". An id without '-'
     * makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    @NonNull
    public static String getLoungeRecoRootRefId(@NonNull String referenceId) {
        return referenceId.substring(0, referenceId.lastIndexOf('-'));
    }

    @NonNull
    public static String getEmailPrefix(@NonNull String email) {
        return email.substring(0, email.indexOf("@")).trim().toLowerCase(Locale.US);
    }

    /**
     * Takes the part after the first '@', normalized the same way. Without '@', indexOf returns
     * -1, so the whole trimmed, lowercased string is returned.
     */
    @NonNull
    public static String getEmailSuffix(@NonNull String email) {
        return email.substring(email.indexOf("@") + 1).trim().toLowerCase(Locale.US);
    }

    /**
     * Assembles prefix, body and suffix. At least one trip is required: an empty list goes to the
     * single-trip branch, where trips.get(0) throws.
     */
    @NonNull
    public static String getMessageOnMultipaxRemoval(@NonNull Context context, @NonNull List<TripWithTitle> trips) {
        String firstPartMessage;
        String centralPart;
        String finalPartMessage;
        String suffixSeparator;
        if (trips.size() > 1) {
            firstPartMessage = context.getString(R.string.blocked_multipax_pnr_refresh_prefix_plural);
            // Numbers trips from 1 and separates entries with ",\n". A newline then precedes the
            // plural suffix, whereas the single-trip form joins body and suffix with ", ".
            centralPart = IntStream.range(0, trips.size())
                    .mapToObj(i -> context.getString(R.string.blocked_multipax_pnr_refresh_middle_multiple_trips, i+1, trips.get(i).getTitle(), trips.get(i).getRecLoc()))
                    .collect(Collectors.joining(",\n"));
            finalPartMessage = context.getString(R.string.blocked_multipax_pnr_message_suffix_multiple_trips);
            suffixSeparator = "\n";
        } else {
            firstPartMessage = context.getString(R.string.blocked_multipax_pnr_refresh_prefix);
            centralPart = context.getString(R.string.blocked_multipax_pnr_refresh_middle_single_trip, trips.get(0).getTitle(), trips.get(0).getRecLoc());
            finalPartMessage = context.getString(R.string.blocked_multipax_pnr_message_suffix_single_trip);
            suffixSeparator = ", ";
        }
        return firstPartMessage + "\n" + centralPart + suffixSeparator + finalPartMessage;
    }
}
