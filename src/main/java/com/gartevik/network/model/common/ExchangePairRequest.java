/*
 * Request to convert an amount from a source currency code to a target currency code. The amount
 * is a BigDecimal, unlike the float in Amount, so a value such as 19.99 is carried exactly; all
 * three fields stay null until set.
 */
package com.gartevik.network.model.common;

import java.math.BigDecimal;

public class ExchangePairRequest {

    private String sourceCurrencyCode;
    private String targetCurrencyCode;
    private BigDecimal amount;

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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
