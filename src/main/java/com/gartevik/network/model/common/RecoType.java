/*
 * Five recommendation kinds, chosen by Reco subclasses through setRecoType.
 */
package com.gartevik.network.model.common;

public enum RecoType {

    Hotel,

    Taxi,

    Activity,

    Lounge,

    Parking

}
