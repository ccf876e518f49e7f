package com.gartevik.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CurrencyUtilsTest {

    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        // Pins the default locale so separators don't follow the machine's; tearDown restores it.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void airHelpShowsWholeUnitsAndRecoShowsCents() {
        assertEquals("€250", CurrencyUtils.formatCurrencyForAirhelp(250.4f, "EUR"));
        assertEquals("$12.50", CurrencyUtils.formatCurrencyForReco(12.5f, "USD"));
    }

    @Test
    public void unknownOrMissingCurrencyFallsBackToPlainText() {
        assertEquals("12.5 XYZ", CurrencyUtils.formatCurrencyForReco(12.5f, "XYZ"));
        // The fallback prints the float as Java does (3f gives "3.0") and a null code as "null".
        assertEquals("3.0 null", CurrencyUtils.formatCurrencyForAirhelp(3f, null));
    }

    @Test
    public void exchangeRatePicksFormatByMagnitude() {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat big = new DecimalFormat("0", symbols);
        DecimalFormat low = new DecimalFormat("0.00", symbols);
        DecimalFormat tiny = new DecimalFormat("0.0000", symbols);
        // 123.456 takes the no-decimals format, 1.2345 the two-decimal one, and 0.1 the
        // four-decimal one.
        assertEquals("123", CurrencyUtils.formatCurrencyForExchangeRate(new BigDecimal("123.456"), big, low, tiny));
        assertEquals("1.23", CurrencyUtils.formatCurrencyForExchangeRate(new BigDecimal("1.2345"), big, low, tiny));
        assertEquals("0.1000", CurrencyUtils.formatCurrencyForExchangeRate(new BigDecimal("0.1"), big, low, tiny));
    }
}
