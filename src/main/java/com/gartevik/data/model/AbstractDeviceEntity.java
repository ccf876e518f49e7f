/*
 * Token string and system name for one device of a ProfileEntity.
 */
package com.gartevik.data.model;

abstract class AbstractDeviceEntity {
    Integer id;

    String token;

    String system;

    ProfileEntity owner;
}
