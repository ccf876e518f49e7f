/*
 * Money value as a float amount paired with its currency code.
 */
package com.gartevik.data.model;

abstract class AbstractAmountEntity {
    Integer id;
    float amount;
    String currencyCode;
}
