/*
 * Per-trip container holding one list per segment kind plus services and recos, pointing back to
 * its TripOverviewEntity; each listed item points back through its own owner field.
 */
package com.gartevik.data.model;

import java.util.List;

abstract class AbstractTripDetailsEntity {
    Integer id;

    String fakeString;

    TripOverviewEntity owner;

    List<AirSegmentEntity> airSegments;
    List<AccommodationSegmentEntity> accommodationSegments;
    List<CarSegmentEntity> carSegments;
    List<TrainSegmentEntity> trainSegments;
    List<EtrSegmentEntity> etrSegments;
    List<LayoverSegmentEntity> layoverSegments;
    List<ServiceEntity> services;
    List<RecoEntity> recos;
}
