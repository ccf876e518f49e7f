/*
 * Taxi recommendation: start and end locations, passenger count, provider and a parameters string.
 * Every instance reports RecoType.Taxi, which lets code holding a Reco tell that it is a taxi
 * before casting.
 */
package com.gartevik.network.model.common;

/**
 * Taxi recommendation; the constructor fixes both product type and reco type.
 */
public class TaxiReco extends Reco {

    private Location startLocation;
    private Location endLocation;
    private Integer nip;
    private Company provider;
    /**
     * Kept as one opaque string; nothing in this class parses or splits it.
     */
    private String parameters;

    public TaxiReco() {
        setType(ProductType.Reco);
        // Runs in the only constructor, so every instance carries both tags, however it was built.
        setRecoType(RecoType.Taxi);
    }

    public Location getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
    }

    public Location getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(Location endLocation) {
        this.endLocation = endLocation;
    }

    public Integer getNip() {
        return nip;
    }

    public void setNip(Integer nip) {
        this.nip = nip;
    }

    public Company getProvider() {
        return provider;
    }

    public void setProvider(Company provider) {
        this.provider = provider;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
}
