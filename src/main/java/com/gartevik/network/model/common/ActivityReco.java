/*
 * Activity recommendation with an optional origin and destination Location. It is built with the
 * no-argument constructor and both places are filled through the setters; either stays null when
 * never set.
 */
package com.gartevik.network.model.common;

/**
 * Activity recommendation; the constructor fixes both product type and reco type.
 */
public class ActivityReco extends Reco {

    private Location fromLocation;
    private Location toLocation;

    public ActivityReco() {
        setType(ProductType.Reco);
        setRecoType(RecoType.Activity);
    }

    public Location getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(Location fromLocation) {
        this.fromLocation = fromLocation;
    }

    public Location getToLocation() {
        return toLocation;
    }

    public void setToLocation(Location toLocation) {
        this.toLocation = toLocation;
    }
}
