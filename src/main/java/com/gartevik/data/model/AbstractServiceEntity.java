/*
 * Service product of a trip with code, provider, location and dates, linked to segments through
 * segmentRefIds and carrying system references and a confirmation number.
 */
package com.gartevik.data.model;

import java.util.List;
import java.util.Set;

abstract class AbstractServiceEntity extends AbstractProductEntity {

    TripDetailsEntity owner;

    String code;

    CompanyEntity provider;

    LocationEntity location;

    DateTimeEntity startDate;

    DateTimeEntity endDate;

    List<String> segmentRefIds;

    Set<SystemReferenceEntity> systemRefIds;

    List<String> referenceIds;

    String confirmationNumber;
}
