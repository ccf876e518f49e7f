/*
 * Weather display helpers: forecast eligibility, day matching, accepted icon codes and units, and
 * Celsius/Fahrenheit conversion into a TemperatureBean holding value, unit and display text. Both
 * public formatting methods go through preferredTemperatureFormat and differ only in appending the
 * unit.
 */
package com.gartevik.util;

import com.gartevik.network.model.common.DateTime;
import com.gartevik.network.model.common.FlatDayWeatherForecast;
import com.gartevik.network.model.common.Location;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class WeatherUtils {

    public static final String DEGREE = "°";
    public static final String CELSIUS = "C";
    public static final String FAHRENHEIT = "F";

    /**
     * Marks String values expected to hold CELSIUS or FAHRENHEIT; it declares no members.
     */
    public @interface TemperatureUnit {

    }

    private WeatherUtils() {
    }

    /**
     * A non-null override date wins over startDate; the location needs a non-empty code or city
     * name, and a timestamp of -1 is rejected.
     */
    public static boolean isEligibleForWeatherForecast(Location locationData, DateTime startDate, DateTime overrideStartDate) {
        final DateTime dateTime = overrideStartDate != null ? overrideStartDate : startDate;
        return locationData != null //
                && (StringUtils.isNotNullOrEmpty(locationData.getCode()) || StringUtils.isNotNullOrEmpty(locationData.getCityName())) //
                && dateTime != null //
                && dateTime.getUtcTimestampMillis() != -1L;
    }

    /**
     * Not a calendar-day check: toDays truncates toward zero, so a forecast 23 hours before or
     * after now gives 0 and true, while 25 hours gives ±1 and false.
     */
    public static boolean isCurrentDay(FlatDayWeatherForecast flatDayWeatherForecast) {
        // let's calculate the difference with us
        final long timestampMillis = System.currentTimeMillis();
        final long timestampWeatherMillis = flatDayWeatherForecast.getDateTimeMillisUtc();
        // if the day difference from now is 0, it's the current day
        final long dayDiff = TimeUnit.MILLISECONDS.toDays(timestampMillis - timestampWeatherMillis);
        return dayDiff == 0;
    }

    /**
     * Accepts 1 through 44 except four listed values; null is rejected before unboxing.
     */
    public static boolean isSupportedIconCode(Integer iconCode) {
        return iconCode != null && iconCode > 0 && iconCode < 45 //
                && (iconCode != 9 && iconCode != 10 && iconCode != 27 && iconCode != 28);
    }

    /**
     * Only the max temperature unit is inspected, case-insensitively.
     */
    public static boolean hasValidUnit(FlatDayWeatherForecast flatDayWeatherForecast) {
        return CELSIUS.equalsIgnoreCase(flatDayWeatherForecast.getMaxTempUnit()) //
                || FAHRENHEIT.equalsIgnoreCase(flatDayWeatherForecast.getMaxTempUnit());
    }

    public static class TemperatureBean {

        private final float displayedValue;
        private final String displayedUnit;
        private final String formattedString;

        TemperatureBean(float displayedValue, String displayedUnit, String formattedString) {
            this.displayedValue = displayedValue;
            this.displayedUnit = displayedUnit;
            this.formattedString = formattedString;
        }

        public float getDisplayedValue() {
            return displayedValue;
        }

        public String getDisplayedUnit() {
            return displayedUnit;
        }

        public String getFormattedString() {
            return formattedString;
        }
    }

    /**
     * Given a temperature, its current unit and the preferred unit (UI), converts and gives the desired value.
     *
     * @param temperature    Temperature.
     * @param originUnit     Original unit.
     * @param interfaceUnit  Preferred unit (UI).
     * @return  Temperature with unit and degree sign, follows convention of TemperatureUnit.
     */
    public static TemperatureBean preferredTemperatureFormatWithUnit(float temperature, String originUnit, @TemperatureUnit String interfaceUnit) {
        return preferredTemperatureFormat(temperature, originUnit, interfaceUnit, true);
    }

    /**
     * Similar to `preferredTemperatureFormatWithUnit` but for free form text where unit is not appended.
     */
    public static TemperatureBean preferredTemperatureFormatNoUnit(float temperature, String originUnit, @TemperatureUnit String interfaceUnit) {
        return preferredTemperatureFormat(temperature, originUnit, interfaceUnit, false);
    }

    /**
     * The interface unit must equal "F" exactly; anything else, including null or "f", selects
     * Celsius. An origin naming neither unit passes through unconverted. Example: 20 from "c" to
     * "F" becomes 68, shown "68°F"; the bean keeps the unrounded value.
     */
    private static TemperatureBean preferredTemperatureFormat(float temperature, String originUnit, @TemperatureUnit String interfaceUnit, final boolean units) {
        String unit = "F";
        if (FAHRENHEIT.equals(interfaceUnit)) {
            // we have to go to F
            if (CELSIUS.equalsIgnoreCase(originUnit)) {
                temperature = convertCelsiusToFahrenheit(temperature);
            }
        } else {
            unit = "C";
            if (FAHRENHEIT.equalsIgnoreCase(originUnit)) {
                temperature = convertFahrenheitToCelsius(temperature);
            }
        }

        final String formattedString = units ?
                Math.round(temperature) + DEGREE + unit //
                : String.valueOf(Math.round(temperature));
        return new TemperatureBean(temperature, unit, formattedString);
    }

    @TemperatureUnit
    public static String getDefaultTemperatureUnitForLocale(Locale locale) {
        return isFahrenheitLocale(locale) ? FAHRENHEIT : CELSIUS;
    }

    private static boolean isFahrenheitLocale(Locale locale) {
        // Only the country is compared, so any language with country US maps to Fahrenheit.
        return Locale.US.getCountry().equals(locale.getCountry()); // so far we support just the US
    }

    /**
     * The argument is a timestamp subtracted from now; toMinutes truncates, so 120 minutes 59
     * seconds still passes, and a future timestamp returns true.
     */
    public static boolean is2hRecentInfo(long updatedAgoMillis) {
        final long timestampMillis = System.currentTimeMillis();
        final long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(timestampMillis - updatedAgoMillis);
        return diffMinutes <= 120; // 2h
    }

    static float convertCelsiusToFahrenheit(float celsius) {
        return (9f * celsius) / 5f + 32f;
    }

    /**
     * Example: 212 becomes 5 × 180 / 9 = 100.
     */
    static float convertFahrenheitToCelsius(float fahrenheit) {
        return (5f * (fahrenheit - 32f)) / 9f;
    }
}
