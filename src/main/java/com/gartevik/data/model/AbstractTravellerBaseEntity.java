/*
 * Name, title code and contact fields shared by air, train and other travellers.
 */
package com.gartevik.data.model;

abstract class AbstractTravellerBaseEntity {

    String firstName; //given name

    String middleName;

    String lastName; //surname

    String titleCode;

    String email;

    String phone;
}
