/*
 * Base for air, accommodation, car, train, Etr and layover segments: branding and creation-source
 * flags, travel agency, daily weather with its last refresh time, and service and system
 * references.
 */
package com.gartevik.data.model;

import java.util.List;
import java.util.Set;

abstract class AbstractSegmentEntity extends AbstractProductEntity {

    boolean hasDynamicBranding;

    boolean manuallyCreated;

    boolean createdViaMailParserFlow;

    TravelAgencyEntity travelAgency;

    List<FlatDayWeatherForecastEntity> listWeatherForecast;

    long weatherLastUpdatedMillisUtc;

    List<String> serviceRefIds;

    Set<SystemReferenceEntity> systemRefIds;
}
