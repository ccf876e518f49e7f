/*
 * Summary of one trip in a user's list: title, booker name, route and dates, flags, access right,
 * product stats, attachments, calendar id and the full TripDetailsEntity.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.AccessRight;

import java.util.List;
import java.util.Set;

abstract class AbstractTripOverviewEntity {
    String tripId;

    String title;

    String bookingFirstName;
    String bookingLastName;

    boolean isAirhelpEligible;

    long airhelpLastUpdatedMillisUtc;

    /**
     * These Boolean wrappers can be null, unlike the primitive boolean above, which reads false
     * when unset.
     */
    Boolean isFolder;

    Boolean isGroupPnr;

    Boolean isPdr;

    UserInfoWithTriplistEntity owner;

    AccessRight accessRight;

    TripDetailsEntity tripDetails;

    ProductStatsEntity productStats;

    Set<AttachmentEntity> attachments;

    LocationEntity fromLocation;

    LocationEntity toLocation;

    DateTimeEntity startDate;

    DateTimeEntity endDate;

    DateTimeEntity creationDate;

    DateTimeEntity lastModifiedDate;

    String calendarId;

    List<String> associatedRecords;
}
