/*
 * Money value paired with its currency code; the value is held as a float, which keeps only about
 * seven significant digits.
 */
package com.gartevik.network.model.common;

public class Amount {

    private float amount;
    private String currencyCode;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
