package com.gartevik.network.model.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AirHelp compensation found for one segment of a trip.
 */
public class SegmentCompensation {

    /**
     * Marker list for "no AirHelp answer". Callers compare it by reference, so it is its own
     * instance and not Collections.emptyList(), which other code may return.
     */
    public static final List<SegmentCompensation> NOT_AVAILABLE = Collections.unmodifiableList(new ArrayList<>());

    private String refId;

    /**
     * Free text as received; nothing here maps it to a fixed set of reasons.
     */
    private String disruptionReason;

    private String url;

    /**
     * Null until set. This list holds amounts for one segment; NOT_AVAILABLE is a list of
     * segments, so its type keeps it out of this field.
     */
    private List<PotentialCompensation> potentialCompensations;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getDisruptionReason() {
        return disruptionReason;
    }

    public void setDisruptionReason(String disruptionReason) {
        this.disruptionReason = disruptionReason;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<PotentialCompensation> getPotentialCompensations() {
        return potentialCompensations;
    }

    public void setPotentialCompensations(List<PotentialCompensation> potentialCompensations) {
        this.potentialCompensations = potentialCompensations;
    }

}
