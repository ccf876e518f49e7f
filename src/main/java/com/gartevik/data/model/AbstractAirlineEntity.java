/*
 * Carrier as a code and name, with its set of logo images.
 */
package com.gartevik.data.model;

import java.util.Set;

abstract class AbstractAirlineEntity {
    Integer id;
    String code;
    String name;

    Set<ImageRefEntity> logos;
}
