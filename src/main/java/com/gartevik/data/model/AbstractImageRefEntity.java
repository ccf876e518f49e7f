/*
 * Image URLs and size, with separate back-references for a company, an airline, or an
 * accommodation's images or logos.
 */
package com.gartevik.data.model;

abstract class AbstractImageRefEntity {
    Integer id;
    String urls;
    String size;

    CompanyEntity company;
    AirlineEntity airline;
    AccommodationSegmentEntity accommodationSegmentHotelImages;
    AccommodationSegmentEntity accommodationSegmentHotelLogos;
}
