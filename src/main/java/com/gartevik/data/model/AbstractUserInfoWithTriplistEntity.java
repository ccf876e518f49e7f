/*
 * User id with profile and set of trips, each trip pointing back through its owner field.
 */
package com.gartevik.data.model;

import java.util.Set;

abstract class AbstractUserInfoWithTriplistEntity {
    String userId;

    ProfileEntity profile;

    Set<TripOverviewEntity> trips;
}
