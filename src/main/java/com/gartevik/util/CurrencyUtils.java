/*
 * Formats money amounts as localized currency strings with a fixed maximum number of decimals, and
 * falls back to plain text when the currency code is not recognized. It also picks one of three
 * caller-supplied formats for an exchange rate, based on its size.
 */
package com.gartevik.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;

import timber.log.Timber;

public final class CurrencyUtils {
  private CurrencyUtils(){ }

  /**
   * The two public entry points differ only in the maximum number of fraction digits: 0 here and 2
   * below.
   */
  public static String formatCurrencyForAirhelp(float amount, String currencyCode) { return formatCurrency(amount,currencyCode,0); }
  public static String formatCurrencyForReco(float amount, String currencyCode) { return formatCurrency(amount,currencyCode,2); }

  private static String formatCurrency(float amount, String currencyCode, int max) {
    String ret;
    Currency currency = currencyFromCode(currencyCode);
    if(currency != null){
      // The formatter follows the default locale for symbol placement and separators. Only the
      // currency and the decimal count are overridden.
      NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
      currencyFormatter.setCurrency(currency);
      currencyFormatter.setMaximumFractionDigits(max);
      ret = currencyFormatter.format(amount);
    } else {
      // For an unknown or null code the amount is printed unrounded, e.g. 12.5f with "XYZ" gives
      // "12.5 XYZ".
      ret = amount + " " + currencyCode;
    }
    return ret;
  }

  private static Currency currencyFromCode(String currencyCode) {
    Currency currency = null;
    try{
      currency = Currency.getInstance(currencyCode);
    } catch (NullPointerException e) {
      Timber.e(e, "Failed to decode currency code %s", currencyCode);
    } catch (IllegalArgumentException e) {
      Timber.e(e, "Failed to decode currency code %s", currencyCode); //Illegal argument exception is thrown when there is no such currency code
    }
    // Returns null on either failure, which formatCurrency treats as an unrecognized code.
    return currency;
  }

  public static String formatCurrencyForExchangeRate(BigDecimal value, DecimalFormat bigFormat,
                                             DecimalFormat lowFormat, DecimalFormat veryLowFormat) {
    double dval = value.doubleValue();
    // intValue truncates, so 100.9 uses bigFormat while 99.99 goes on to lowFormat. Values at or
    // below 0.1, including zero and negatives, use veryLowFormat.
    if(value.intValue() >= 100){
      return bigFormat.format(dval);
    } else if(dval > 0.1 ){
      return lowFormat.format(dval);
    } else {
      return veryLowFormat.format(dval);
    }
  }


}
