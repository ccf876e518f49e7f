/*
 * Reco product of a trip with its type, parameter string, group id, layover flag, time window,
 * endpoints and provider, plus taxi availabilities or an activity.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.RecoType;

import java.util.List;

abstract class AbstractRecoEntity extends AbstractProductEntity {

    TripDetailsEntity owner;

    RecoType recoType;

    String parameters;

    int recoGroupId;
    boolean inLayover;
    DateTimeEntity windowStartDateTime;
    DateTimeEntity windowEndDateTime;
    CompanyEntity provider;
    LocationEntity startLocation;

    LocationEntity endLocation;

    Integer nip;

    List<String> recoRefIds;

    List<RecoAvailabilityEntity> taxiAvailabilities;

    MlaActivityEntity activity;

}
