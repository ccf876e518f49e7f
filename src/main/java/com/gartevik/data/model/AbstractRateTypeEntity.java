/*
 * Rate type as a code and description, used by accommodation segments.
 */
package com.gartevik.data.model;

abstract class AbstractRateTypeEntity {
    Integer id;
    String code;
    String description;
}
