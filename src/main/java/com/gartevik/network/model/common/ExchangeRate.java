package com.gartevik.network.model.common;

import java.math.BigDecimal;

/**
 * Conversion rate from one currency to another at the given timestamp.
 */
public class ExchangeRate {

    /**
     * Marker rate for a pair the server could not convert. Callers compare it by reference, so
     * use this instance, never an equal value.
     */
    public static final BigDecimal RATE_NOT_AVAILABLE = new BigDecimal("-1");

    private long timestamp;

    private String sourceCurrencyCode;

    private String targetCurrencyCode;

    /**
     * May hold RATE_NOT_AVAILABLE; test with == before multiplying, since using -1 as a rate turns
     * 100 into -100 instead of failing.
     */
    private BigDecimal rate;

    public ExchangeRate() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSourceCurrencyCode() {
        return sourceCurrencyCode;
    }

    public void setSourceCurrencyCode(String sourceCurrencyCode) {
        this.sourceCurrencyCode = sourceCurrencyCode;
    }

    public String getTargetCurrencyCode() {
        return targetCurrencyCode;
    }

    public void setTargetCurrencyCode(String targetCurrencyCode) {
        this.targetCurrencyCode = targetCurrencyCode;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

}
