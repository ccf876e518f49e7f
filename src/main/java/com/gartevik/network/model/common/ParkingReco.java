/*
 * Recommendation whose constructor sets product type Reco and reco type Parking, adding a
 * Location.
 */
package com.gartevik.network.model.common;

public class ParkingReco extends Reco {

    private Location location;

    public ParkingReco() {
        setType(ProductType.Reco);
        setRecoType(RecoType.Parking);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

}
