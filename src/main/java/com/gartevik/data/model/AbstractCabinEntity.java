/*
 * Booking class as a code and display name, used by air segments.
 */
package com.gartevik.data.model;

abstract class AbstractCabinEntity {
    Integer id;
    String code;
    String name;
}
