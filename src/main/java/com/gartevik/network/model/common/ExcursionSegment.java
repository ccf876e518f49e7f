/*
 * A StaySegment whose constructor tags its product type as Excursion.
 */
package com.gartevik.network.model.common;

public class ExcursionSegment extends StaySegment {

    public ExcursionSegment() {
        setType(ProductType.Excursion);
    }

}
