/*
 * Aircraft type as a code and display name, referenced by flights.
 */
package com.gartevik.data.model;

abstract class AbstractAircraftEntity {
    Integer id;
    String code;
    String name;
}
