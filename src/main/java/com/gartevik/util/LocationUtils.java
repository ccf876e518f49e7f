package com.gartevik.util;

import android.location.Location;

import androidx.core.util.Pair;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Util class to provide common functionality regarding {@link Location} objects
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * Format a double as string in degrees, replacing the decimal separator of the given {@link Locale}
     * with '.'
     *
     * @param locale  Current app {@link Locale}
     * @param decimal Value to format
     * @return Formatted {@link String} with '.' as decimal separator
     */
    public static String convertToDegrees(Locale locale, double decimal) {
        // Location.convert formats using the default locale, so its decimal separator may be a
        // comma.
        String convertedLocationValue = Location.convert(decimal, Location.FORMAT_DEGREES);
        NumberFormat format = NumberFormat.getInstance(locale);
        // The separator of the given locale is swapped for '.'. Example: 48,8566 under a French
        // locale becomes 48.8566.
        if (format instanceof DecimalFormat) {
            char decimalSeparator = ((DecimalFormat) format).getDecimalFormatSymbols().getDecimalSeparator();
            convertedLocationValue = convertedLocationValue.replace(decimalSeparator, '.');
        }

        return convertedLocationValue;
    }

    /**
     * Parse location position represented as {@link Pair} into {@link com.gartevik.network.model.common.Location}
     *
     * @param locale   {@link Locale} to be used when store decimal
     * @param position {@link Pair} representing latitude/longitude as decimal fraction
     * @return a reference to a valid {@link com.gartevik.network.model.common.Location} if latitude/longitude is not null; null otherwise
     */
    public static com.gartevik.network.model.common.Location createLocationFromPosition(Locale locale,
            Pair<Double, Double> position) {
        com.gartevik.network.model.common.Location locationReference = null;

        if (position.first != null && position.second != null) {
            locationReference = new com.gartevik.network.model.common.Location();
            locationReference.setLatitude(convertToDegrees(locale, position.first));
            locationReference.setLongitude(convertToDegrees(locale, position.second));
        }

        return locationReference;
    }
}
