package com.gartevik.data.model;

import java.util.Set;

/**
 * Place described by code, city, country, state, postal and street address, coordinates and local
 * currency, with a set of image sets that point back to it.
 */
abstract class AbstractLocationEntity {

    Integer id;

    String code;
    String name;
    String cityCode;
    String cityName;

    String countryCode;
    String countryName;

    String stateCode;

    String zip;
    String addressLine1;
    String addressLine2;
    String latitude;
    String longitude;
    String currencyCode;
    String currencyName;

    Set<ImageSetEntity> imageSet;
}
