/*
 * Agency shown on a segment: name, address, logo, phone, website, email and two opening-hours
 * lines.
 */
package com.gartevik.data.model;

abstract class AbstractTravelAgencyEntity {
    Integer id;
    String name;
    String cityName;
    String countryName;

    String addressLine1;
    String addressLine2;

    String logoUrl;
    String phone;
    String website;
    String openingHours1;
    String openingHours2;

    String email;
}
