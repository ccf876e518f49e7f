/*
 * Pairs an amount with its currency code; the amount is a BigDecimal, so decimal values keep their
 * exact digits, and either field may stay null.
 */
package com.gartevik.network.model.common.mla;

import java.math.BigDecimal;

public class Price {

    private BigDecimal amount;
    private String currencyCode;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
