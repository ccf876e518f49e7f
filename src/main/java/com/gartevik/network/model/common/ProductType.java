/*
 * Twenty-one product kinds; subclasses such as MeetingSegment and TaxiSegment pick one in their
 * constructors through setType.
 */
package com.gartevik.network.model.common;

public enum ProductType {
    Air,
    Hotel,
    SleepMisc,
    Car,
    Train,
    Excursion,
    Meeting,
    Parking,
    ShowAndEvent,
    Cruise,
    Activity,
    MoveMisc,
    Taxi,
    Transfer,
    Urban,
    Layover,
    Reco,
    Visa,
    Insurance,
    ServiceMisc,
    ProductService,
}
