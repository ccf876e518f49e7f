/*
 * Ticket number, issuing company, status text and issuance date.
 */
package com.gartevik.data.model;

abstract class AbstractTicketEntity {

    Integer id;
    String status;
    DateTimeEntity issuanceDate;
    String company;
    String number;

}
