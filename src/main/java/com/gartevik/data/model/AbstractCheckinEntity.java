/*
 * Web and mobile check-in URLs, plus a duration in hours that can be null.
 */
package com.gartevik.data.model;

abstract class AbstractCheckinEntity {
    Integer id;
    String webUrl;
    String mobileUrl;
    Integer durationHrs;
}
