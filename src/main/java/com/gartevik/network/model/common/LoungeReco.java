/*
 * Recommendation whose constructor sets product type Reco and reco type Lounge, adding a Location.
 */
package com.gartevik.network.model.common;

public class LoungeReco extends Reco {

    private Location location;

    public LoungeReco() {
        setType(ProductType.Reco);
        setRecoType(RecoType.Lounge);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

}
