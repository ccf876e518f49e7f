/*
 * Rate between two currency codes, stored as a string with a long timestamp.
 */
package com.gartevik.data.model;

abstract class AbstractExchangeRateEntity {

    String sourceCurrencyCode;

    String targetCurrencyCode;

    String rate;

    long timestamp;
}
