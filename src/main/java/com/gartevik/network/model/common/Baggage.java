package com.gartevik.network.model.common;

/**
 * unitCode is "PC" for pieces, "K" for kilograms or "L" for pounds.
 */
public class Baggage {

    /**
     * A count in unitCode units: 2 with "PC" is two pieces, 23 with "K" is 23 kilograms.
     */
    private int quantity;
    private String unitCode;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }
}
