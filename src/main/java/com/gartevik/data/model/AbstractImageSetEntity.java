/*
 * Image URLs and size for a location, with a nullable default flag.
 */
package com.gartevik.data.model;

abstract class AbstractImageSetEntity {

    int id;

    String urls;

    String size;

    Boolean isDefault;

    LocationEntity owner;
}
