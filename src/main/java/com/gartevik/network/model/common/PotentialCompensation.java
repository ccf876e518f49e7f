/*
 * One compensation amount with its currency, as listed by SegmentCompensation; amount is a boxed
 * Integer and may be null, so check it before unboxing.
 */
package com.gartevik.network.model.common;

public class PotentialCompensation {

    private Integer amount;
    private String currencyCode;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
