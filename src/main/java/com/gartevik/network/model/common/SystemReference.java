/*
 * Wraps one reference number string; Product keeps a list of these for each product.
 */
package com.gartevik.network.model.common;

public class SystemReference {

    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
