package com.gartevik.network.model.common;

import java.util.List;

/**
 * Products of one trip, split by kind. Each list keeps the subclasses the deserializers picked.
 */
public class TripDetails {

    /**
     * None of the three lists is created here. Each stays null until its setter runs, and the
     * setter keeps the given list itself rather than a copy.
     */
    private List<Segment> segments;
    private List<Service> services;
    private List<Reco> recos;

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public List<Reco> getRecos() {
        return recos;
    }

    public void setRecos(List<Reco> recos) {
        this.recos = recos;
    }
}
