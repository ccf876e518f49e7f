/*
 * Named URL attached to a trip, pointing back to its TripOverviewEntity.
 */
package com.gartevik.data.model;

abstract class AbstractAttachmentEntity {

    Integer id;
    String url;
    String name;
    TripOverviewEntity owner;
}
